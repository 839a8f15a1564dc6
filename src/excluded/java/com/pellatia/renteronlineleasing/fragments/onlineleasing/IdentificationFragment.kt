/*
 * Collects an online-leasing applicant's identification: date of birth, ID type with its issuing
 * state or country, a state ID number, a government ID number and a photo of the ID. Typed numbers
 * are not kept in the fragment's fields. When a field loses focus, a masked display string is
 * built locally and the raw text is sent to the view model for a token; on success the field's
 * text is replaced by the mask. initView loads ID types, wires the spinners and listeners, copies
 * stored tokens and masks from the application, and then populateFields shows each mask or fetches
 * a missing one from its token. saveData writes the tokens, the last four characters of each mask,
 * the chosen type, the issuer and the photo token back into the application. All server calls go
 * through the view model taken in onAttach, so attachment must come before any of them.
 */
package com.pellatia.renteronlineleasing.fragments.onlineleasing

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import com.google.android.material.textfield.TextInputLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import com.pellatia.renteronlineleasing.OnlineLeasingActivity
import com.pellatia.renteronlineleasing.R
import com.pellatia.renteronlineleasing.datamodels.IdentificationViewModel
import com.pellatia.renteronlineleasing.fragments.BaseOnlineLeasingFragment
import com.pellatia.renteronlineleasing.models.GovernmentIdTokenResponse
import com.pellatia.renteronlineleasing.models.IdTypeListResponse
import com.pellatia.renteronlineleasing.models.MaskedTokenResponse
import com.pellatia.renteronlineleasing.models.PersonalIdentification
import com.pellatia.shared.activities.BaseToolbarActivity
import com.pellatia.shared.utils.MaskTextWatcher
import com.pellatia.shared.utils.PhotoFileUtils
import unnamed.IdentificationType
import unnamed.btn
import java.io.File
import java.io.IOException

/*
    Used for gathering user's ID information
 */

class IdentificationFragment : BaseOnlineLeasingFragment() {

    companion object {

    }

    /**
     * Each of these getters looks the view up again on every access and casts the result to a
     * non-null type, so reading one while the fragment has no view throws.
     */
    private val spinnerIdType get() = view?.findViewById<Spinner>(R.id.id_type_spinner) as Spinner

    private val spinnerStateIssued get() = view?.findViewById<Spinner>(R.id.state_issued_spinner) as Spinner

    private val spinnerCountryIssued get() = view?.findViewById<Spinner>(R.id.country_issued_spinner) as Spinner

    private val cbNotHaveGovernmentId get() = view?.findViewById<CheckBox>(R.id.cb_not_have_government_id) as CheckBox

    private val tilGovernmentId get() = view?.findViewById<TextInputLayout>(R.id.til_government_id) as TextInputLayout

    private val tilDateOfBirth get() = view?.findViewById<TextInputLayout>(R.id.til_date_of_birth) as TextInputLayout

    private val tilId get() = view?.findViewById<TextInputLayout>(R.id.til_id) as TextInputLayout

    private val tvNotHaveSSNOrITINMsg get() = view?.findViewById<TextView>(R.id.tv_not_have_government_id) as TextView

    private val tvUploadPhoto get() = view?.findViewById<TextView>(R.id.tv_upload_photo) as TextView

    private val cbFileReceived get() = view?.findViewById<CheckBox>(R.id.cb_file_received) as CheckBox

    private val etDateOfBirth get() = view?.findViewById<EditText>(R.id.et_date_of_birth) as EditText

    private val etStateId get() = view?.findViewById<EditText>(R.id.et_state_id) as EditText

    private val etGovernmentId get() = view?.findViewById<EditText>(R.id.et_government_id) as EditText

    /**
     * Holds the applicant's stored identification, assigned in initView. It is lateinit, so
     * populateFields, updateIdTypeSelectionView and getIdTypeIndex may only run after that
     * assignment.
     */
    private lateinit var identification: PersonalIdentification

    /**
     * Built in setupSpinners. findSpinnerPosition reads it for the state case, so setupSpinners
     * must run before any state lookup.
     */
    private lateinit var stateAdapter: ArrayAdapter<String>

    /**
     * The file the camera writes into. launchCamera creates it, and onActivityResult reads it for
     * request code 2.
     */
    private var photoFile: File? = null

    /**
     * Each number field has a display mask and a server token. The mask is what the field shows,
     * and the token stands for the raw value. Both are seeded from the application in initView and
     * are then changed by the focus listener and the network callbacks.
     */
    private lateinit var dateOfBirthMask: String

    private lateinit var dateOfBirthToken: String

    private lateinit var stateIDToken: String

    private lateinit var stateIDMask: String

    private lateinit var governmentIdToken: String

    private lateinit var governmentIdMask: String

    /**
     * Set from the upload response. saveData treats any non-empty value as meaning a photo has
     * been uploaded.
     */
    private lateinit var photoToken: String

    /**
     * Taken from the hosting activity in onAttach, so this fragment shares that activity's view
     * model.
     */
    private lateinit var viewModel: IdentificationViewModel

    @SuppressLint("CheckResult")
    private val focusChangeListener = object : View.OnFocusChangeListener {
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            // Nothing happens if the fragment is detached or the text is empty or already shows a
            // mask, so a field that displays its mask is never sent again.
            if (isAdded && !hasFocus && !isMaskedOrEmpty((view as EditText).text.toString())) {
                val value = (view as EditText).text.toString()
                when(view.id) {
                    R.id.et_date_of_birth -> {
                        // Only a complete 10-character date with no error is tokenized. For
                        // example, "04/12/1990" gives substring(6,10) = "1990".
                        if (view.error == null && value.isNotEmpty() && value.length == 10) {

                            val year = value.substring(6,10)


                            // The mask is set before the server answers. onSuccess then shows it,
                            // and onError in fetchMaskedTokenFromServer clears it.
                            dateOfBirthMask = "**/**/$year"

                            fetchMaskedTokenFromServer(5, value)
                        }
                    }
                    R.id.et_state_id -> {
                        // At least four characters are needed because maskAllButLast4 keeps the
                        // last four. For example, "D1234567" becomes "****4567".
                        if(value.length >= 4) {
                            stateIDMask = maskAllButLast4(value)

                            fetchMaskedTokenFromServer(6, value)
                        }
                    }
                    R.id.et_government_id -> {
                        // Only exactly nine characters are tokenized. For example, "123456789"
                        // keeps "6789" and shows "*****6789".
                        if(value.length == 9) {
                            val str = value.substring(value.length - 4)

                            governmentIdMask = "*****$str"

                            fetchMaskedTokenFromServer(7, value)
                        }
                    }
                }
            }
        }
    }

    /**
     * These are parallel lists filled by loadIdTypes: index i of the country spinner shows
     * idTypeNames[i] and maps to idTypeValues[i]. saveData and findSpinnerPosition both rely on
     * that pairing.
     */
    val idTypeNames = mutableListOf<String>()
    val idTypeValues = mutableListOf<String>()

    override fun getTitleResId(): Int {
        return R.string.online_leasing_identification_title
    }

    /**
     * Checks to see if it is okay to move to the next page
     */
    override fun canContinue(): Boolean {
        //will trigger the focus listener below if a field is focused without having a mask
        return validateFocusedField() && tilDateOfBirth.h() == null
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_identification
    }

    /**
     * The order matters here. The spinners and listeners are set up before populateFields writes
     * into the views, so the checkbox and spinner listeners react to the restored values.
     * loadIdTypes also calls updateIdTypeSelectionView again when its result arrives, because the
     * country spinner has no adapter until then.
     */
    override fun initView(rootView: View?) {
        rootView?.let {
            loadIdTypes()
            setupSpinners()
            setupListeners()

            this.identification = application.applicant.identification

            dateOfBirthMask = identification.dateOfBirthMask
            dateOfBirthToken = identification.dateOfBirthToken
            stateIDMask = identification.stateIdMask
            stateIDToken = identification.stateIdToken
            governmentIdMask = identification.governmentIdMask
            governmentIdToken = identification.governmentIdToken
            photoToken = identification.photoIdFileUploadToken

            // Runs last, after the identification, the tokens and the masks have all been
            // assigned.
            populateFields()
        }

    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The cast throws a ClassCastException if the host is not an OnlineLeasingActivity.
        viewModel = (context as OnlineLeasingActivity).viewModel
    }

    private fun populateFields() {
        // The view getters throw without a view, so this method returns early instead.
        if (view == null) {
            return
        }

        // Maps the stored type back to a spinner position, which is the inverse of
        // getSelectedIdType. Any type not listed in getIdTypeIndex lands on position 0.
        spinnerIdType.setSelection(getIdTypeIndex())

        updateIdTypeSelectionView()

        // If only a token is stored, the mask is asked for from the server and the text is filled
        // when it arrives. Otherwise the stored mask, possibly empty, is shown as it is. The next
        // two fields follow the same rule.
        if (dateOfBirthMask.isEmpty() && dateOfBirthToken.isNotEmpty()) {
            fetchMaskedValue(5, dateOfBirthToken)
        } else {
            etDateOfBirth.setText(dateOfBirthMask)
        }

        if (stateIDMask.isEmpty() && stateIDToken.isNotEmpty()) {
            fetchMaskedValue(6, stateIDToken)
        } else {
            etStateId.setText(stateIDMask)
        }

        if (governmentIdMask.isEmpty() && governmentIdToken.isNotEmpty()) {
            fetchMaskedValue(7, governmentIdToken)
        } else {
            etGovernmentId.setText(governmentIdMask)
        }

        // A stored upload shows the received checkbox in place of the upload link.
        if (identification.hasPhotoIdUploaded) {
            showPhotoPreviewView()
        }

        // The checked-change listener is already attached, so restoring true runs it: the
        // government ID field is hidden and governmentIdToken and governmentIdMask are cleared.
        cbNotHaveGovernmentId.isChecked = identification.noGovernmentId
    }

    /**
     * Show the appropriate view depending on the id type
     */
    private fun updateIdTypeSelectionView() {
        // The state type selects a position in the states list and shows the state spinner. Any
        // other type except UNSPECIFIED looks its stored value up in idTypeValues and shows the
        // country spinner. UNSPECIFIED leaves both spinners unchanged.
        if (identification.idType == IdentificationType.STATE_LICENSE_ID_CARD.idType) {
            spinnerStateIssued.setSelection(findSpinnerPosition(identification.state, identification.idType == IdentificationType.STATE_LICENSE_ID_CARD.idType))
            spinnerStateIssued.visibility = View.VISIBLE
            spinnerCountryIssued.visibility = View.GONE
        } else if (identification.idType != IdentificationType.UNSPECIFIED.idType) {
            spinnerCountryIssued.setSelection(findSpinnerPosition(identification.state, identification.idType == IdentificationType.STATE_LICENSE_ID_CARD.idType))
            spinnerCountryIssued.visibility = View.VISIBLE
            spinnerStateIssued.visibility = View.GONE
        }
    }

    override fun saveData() {
        // Position 0 is the state license, whose issuer is the selected state name. For other
        // types the value comes from idTypeValues at the country spinner position; getOrElse gives
        // "" when that index is missing, for example -1 or a list not yet loaded.
        val idState = if(spinnerIdType.selectedItemPosition == 0) {
            spinnerStateIssued.selectedItem.toString()
        } else {
            idTypeValues.getOrElse(spinnerCountryIssued.selectedItemPosition) { "" }
        }
        application = application.withIdentification(PersonalIdentification(dateOfBirthToken, if(dateOfBirthMask.length >= 4) dateOfBirthMask.substring(dateOfBirthMask.length-4) else "", getSelectedIdType().idType,
                stateIDToken, if(stateIDMask.length >= 4) stateIDMask.substring(stateIDMask.length-4) else "",  idState, governmentIdToken, if(governmentIdMask.length >= 4) governmentIdMask.substring(governmentIdMask.length-4) else "", cbNotHaveGovernmentId.isChecked,
                photoToken, photoToken.isNotEmpty()))

        // The application is replaced first, so the base class handles the updated copy.
        super.saveData()
    }

    /**
     * Sets the adapter for each spinner to allow for custom design
     */
    private fun setupSpinners() {

        // The positions of this fixed array must match the order used by getSelectedIdType and
        // getIdTypeIndex, which is state license, passport, defense, immigration, other.
        val idTypes = context.resources.getStringArray(R.array.id_type_array)
        val idTypesAdapter = ArrayAdapter(context, R.layout.custom_spinner_item, idTypes)
        idTypesAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
        spinnerIdType.adapter = idTypesAdapter

        val states = context.resources.getStringArray(R.array.states_array)
        stateAdapter = ArrayAdapter(context, R.layout.custom_spinner_item, states)
        stateAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
        spinnerStateIssued.adapter = stateAdapter
    }

    private fun setupListeners() {

        // Checking the box hides the input, clears its text and drops the government token and
        // mask, so saveData then sends empty values. Unchecking only shows the input again and
        // does not restore the old token.
        cbNotHaveGovernmentId.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                tilGovernmentId.visibility = View.GONE
                tvNotHaveSSNOrITINMsg.visibility = View.VISIBLE
                etGovernmentId.setText("")
                governmentIdToken = ""
                governmentIdMask = ""
            } else {
                tilGovernmentId.visibility = View.VISIBLE
                tvNotHaveSSNOrITINMsg.visibility = View.GONE
            }
        }

        tvUploadPhoto.setOnClickListener {
            showPhotoSourceDialog()
        }

        // The date field gets the mask watcher as well as the shared focus listener. The other two
        // fields get only the focus listener.
        etDateOfBirth.addTextChangedListener(MaskTextWatcher(etDateOfBirth))
        etDateOfBirth.onFocusChangeListener = focusChangeListener

        etStateId.onFocusChangeListener = focusChangeListener

        etGovernmentId.onFocusChangeListener = focusChangeListener
        // Pressing done tokenizes as if focus had been lost. Returning false leaves the action
        // unconsumed, so the keyboard's default handling still runs.
        etGovernmentId.setOnEditorActionListener { view, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_DONE) {
                focusChangeListener.onFocusChange(view, false)
            }
            false
        }

        // Position 0 is the state license and shows the state spinner. Every other position shows
        // the country spinner.
        spinnerIdType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if(position != 0) {
                    spinnerCountryIssued.visibility = View.VISIBLE
                    spinnerStateIssued.visibility = View.GONE
                } else {
                    spinnerCountryIssued.visibility = View.GONE
                    spinnerStateIssued.visibility = View.VISIBLE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Validates the current focused EditText since
     * it does not trigger errors from the text input layouts
     */
    private fun validateFocusedField() : Boolean {
        // Only an EditText that has focus is checked. Any other focused view, or none, passes.
        val view = activity.currentFocus

        if (view is EditText) {
            val value = view.text.toString()

            // A focused field still holding raw text is sent for a token and blocks continuing.
            // The user can move on once its mask is shown.
            return if (!isMaskedOrEmpty(value)) {
                focusChangeListener.onFocusChange(view, false)
                false
            } else {
                true
            }
        }

        return true
    }

    private fun isMaskedOrEmpty(str: String) : Boolean {
        // The stateIDMask comparison covers short state IDs whose mask has fewer than two stars.
        // For example, "1234" masks to "1234" and "12345" masks to "*2345", so neither contains
        // "**".
        return str.contains("**") || str.isEmpty() || str == stateIDMask
    }

    /**
     * The value must have at least four characters, or substring throws. Each character except the
     * last four becomes a star.
     */
    private fun maskAllButLast4(value: String) : String{
        var stars = ""
        for(char in 0 until (value.length-4)) {
            stars += "*"
        }
        return stars + value.substring(value.length-4)
    }

    private fun showPhotoSourceDialog() {
        // A translucent full-screen dialog offering camera or gallery. Each choice starts its
        // permission flow and then dismisses the dialog.
        val photoSelectionDialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)
        photoSelectionDialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        photoSelectionDialog.setTitle(null)
        photoSelectionDialog.setContentView(R.layout.custom_selection_dialog)
        photoSelectionDialog.setCancelable(true)

        (photoSelectionDialog.findViewById<View>(R.id.tv_capture_from_camera) as TextView).setOnClickListener {
            requestCameraPermissionsFlow()

            photoSelectionDialog.dismiss()
        }

        (photoSelectionDialog.findViewById<View>(R.id.tv_select_from_gallery) as TextView).setOnClickListener {
            requestStoragePermissionFlow()

            photoSelectionDialog.dismiss()
        }

        photoSelectionDialog.show()
    }

    private fun requestStoragePermissionFlow() {
        // Request code 4 is matched in onRequestPermissionsResult, where it leads to
        // launchGallery.
        if ( ContextCompat.checkSelfPermission( context, android.Manifest.permission.READ_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions( activity, arrayOf( android.Manifest.permission.READ_EXTERNAL_STORAGE ), 4)
        } else {
            launchGallery()
        }
    }

    private fun requestCameraPermissionsFlow() {
        // All three permissions are requested together under code 3 if any one is missing. The
        // gallery path needs only read access.
        if ( ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA ) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission( context, android.Manifest.permission.READ_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission( context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions( activity, arrayOf( android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE ), 3)
        } else {
            launchCamera()
        }
    }

    @SuppressLint("WrongThread")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Code 1 is the gallery pick. The returned content URI is resolved to a file path and
        // uploaded. Nothing happens when no data comes back.
        if (requestCode == 1) {
            data?.let {
                val uri = data.data
                val filePath = getPathFromUri( uri )
                val fileFromStorage = File( filePath )
                uploadPhoto( fileFromStorage )
            }

        } else if (requestCode == 2 && resultCode != Activity.RESULT_CANCELED) {
            // Code 2 is the camera. The target file is created again only if the field is null.
            if(photoFile == null) {
                photoFile = createImageFile()
            }

            // The file the camera was given is used, unless the result intent carries its own URI.
            var uri = Uri.fromFile(photoFile)
            if (data?.data != null) {
                uri = data.data
            }

            uploadPhoto(File(uri.path))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when(requestCode) {
            3 -> {
                // Only the first result is checked, which for code 3 is the camera permission.
                if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera()
                }
            }
            4 -> {
                if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchGallery()
                }
            }
        }
    }

    /**
     * Returns a file to store in the filesystem
     */
    private fun createImageFile() : File? {
        // Returns null when PhotoFileUtils throws an IOException. launchCamera then starts
        // nothing.
        var file : File? = null

        try {
            file = PhotoFileUtils.createImageFile()
        } catch (ex: IOException) { /* ignore */
        }

        return file
    }

    /**
     * Gets the absolute path of the file name from the uri
     */
    private fun getPathFromUri(uri : Uri) : String {
        var filePath = ""
        // Falls back to the URI's own path when there is no cursor, no row or no DATA column. The
        // cursor is closed once it has been read.
        val cursor = activity.contentResolver.query( uri, null, null, null, null)

        if( cursor == null ) {
            filePath = uri.path
        } else {
            val hasRow = cursor.moveToFirst()
            val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            filePath = if (hasRow && index >= 0) cursor.getString(index) else uri.path
            cursor.close()
        }
        return filePath
    }

    /**
     * Starts action to create a photo that will be stored as a file
     */
    private fun launchCamera() {
        // A new target file is made for each capture. No activity starts if the file or the intent
        // is null.
        photoFile = createImageFile()

        photoFile?.let {
            val intent = PhotoFileUtils.createCameraIntent(context, it)

            if ( intent != null ) {
                startActivityForResult( intent, 2 )
            }
        }

    }

    /**
     * Starts action to open device gallery
     */
    private fun launchGallery() {
        // Request code 1 routes the picked image to the gallery branch of onActivityResult.
        startActivityForResult( Intent( Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI ), 1 )
    }

    /**
     * Used both when restoring a stored upload and after a successful upload.
     */
    private fun showPhotoPreviewView() {
        tvUploadPhoto.visibility = View.GONE
        cbFileReceived.visibility = View.VISIBLE
    }

    private fun getSelectedIdType() : IdentificationType {
        // A position outside 0 to 4, such as -1 when nothing is selected, gives UNSPECIFIED.
        return when(spinnerIdType.selectedItemPosition) {
            0 -> {
                IdentificationType.STATE_LICENSE_ID_CARD
            }
            1 -> {
                IdentificationType.PASSPORT
            }
            2 -> {
                IdentificationType.DEPARTMENT_DEFENSE_ID
            }
            3 -> {
                IdentificationType.IMMIGRATION_ID
            }
            4 -> {
                IdentificationType.OTHER
            }
            else -> {
                IdentificationType.UNSPECIFIED
            }
        }
    }

    private fun getIdTypeIndex() : Int {
        // Position 0 doubles as the default, so the state type, UNSPECIFIED and unknown types all
        // select the state license row.
        return if (identification.idType == IdentificationType.PASSPORT.idType) {
            1
        } else if (identification.idType == IdentificationType.DEPARTMENT_DEFENSE_ID.idType) {
            2
        } else if (identification.idType == IdentificationType.IMMIGRATION_ID.idType) {
            3
        } else if (identification.idType == IdentificationType.OTHER.idType) {
            4
        } else {
            0
        }
    }

    /**
     * Returns -1 when the value is absent from the states adapter or from idTypeValues.
     */
    private fun findSpinnerPosition(id: String?, isState: Boolean) : Int {
        val position: Int
        if (isState) {
            position = stateAdapter.getPosition(id)
        } else {
            position = idTypeValues.indexOf(id)
        }

        return position
    }

    /**
     * kind selects the field: 5 date of birth, 6 state ID, 7 government ID. On an error the field
     * keeps the raw text and the token stays as it was; the new mask is dropped, so saveData keeps
     * the old token with no mask (populateFields fetches its mask), and the error is shown.
     */
    private fun fetchMaskedTokenFromServer(kind: Int, value: String) {
        // The host must be a BaseToolbarActivity. The subscription is handed to that activity's
        // disposables rather than kept by this fragment.
        val disposables = (activity as BaseToolbarActivity).disposables
        val disposable = viewModel.fetchToken(value)
                .c(object : btn<MaskedTokenResponse>() {
                    // The token is stored, and the field's raw text is replaced by the mask that
                    // the focus listener computed earlier. The mask contains stars, so the next
                    // focus loss skips it.
                    override fun onSuccess(response: MaskedTokenResponse) {
                        when(kind) {
                            5 -> {
                                dateOfBirthToken = response.token
                                etDateOfBirth.setText(dateOfBirthMask)
                            }
                            6 -> {
                                stateIDToken = response.token
                                etStateId.setText(stateIDMask)
                            }
                            7 -> {
                                governmentIdToken = response.token
                                etGovernmentId.setText(governmentIdMask)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        when(kind) {
                            5 -> dateOfBirthMask = ""
                            6 -> stateIDMask = ""
                            7 -> governmentIdMask = ""
                        }
                        Toast.makeText(context, "Error while getting data", Toast.LENGTH_LONG).show()
                    }
                })
        disposables.a(disposable)

    }

    /**
     * Unlike the token call, this one checks isAdded first and returns if the fragment is
     * detached.
     */
    private fun fetchMaskedValue(kind: Int, value: String) {
        if (!isAdded) return
        val disposables = (activity as BaseToolbarActivity).disposables
        val disposable = viewModel.fetchMaskedValue(value)
                .c(object : btn<GovernmentIdTokenResponse>() {
                    // The server mask is stored and shown as returned by the server. On error the
                    // mask stays empty and the field keeps whatever it showed.
                    override fun onSuccess(response: GovernmentIdTokenResponse) {
                        when (kind) {
                            5 -> {
                                dateOfBirthMask = response.mask
                                etDateOfBirth.setText(dateOfBirthMask)
                            }
                            6 -> {
                                stateIDMask = response.mask
                                etStateId.setText(stateIDMask)
                            }
                            7 -> {
                                governmentIdMask = response.mask
                                etGovernmentId.setText(governmentIdMask)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        Toast.makeText(context, "Error while getting data", Toast.LENGTH_LONG).show()
                    }
                })
        disposables.a(disposable)
    }

    /**
     * The image file is sent through the view model. The token from the response becomes
     * photoToken and the received checkbox is shown.
     */
    private fun uploadPhoto(file: File) {
        val disposables = (activity as BaseToolbarActivity).disposables
        val disposable = viewModel.uploadPhoto(file)
                .c(object : btn<MaskedTokenResponse>() {
                    override fun onSuccess(response: MaskedTokenResponse) {
                        photoToken = response.token

                        showPhotoPreviewView()
                    }

                    // On failure photoToken keeps its previous value, so any earlier upload still
                    // counts in saveData.
                    override fun onError(e: Throwable) {
                        Toast.makeText(context, "Error uploading Image", Toast.LENGTH_LONG).show()
                    }
                })
        disposables.a(disposable)
    }

    /**
     * Fetches the ID type list that fills the country spinner.
     */
    private fun loadIdTypes() {
        val disposables = (activity as BaseToolbarActivity).disposables
        val disposable = viewModel.fetchIdTypes()
                .c(object : btn<IdTypeListResponse>() {
                    override fun onSuccess(response: IdTypeListResponse) {
                        // Both lists are cleared and refilled together so their indices stay
                        // paired.
                        idTypeNames.clear()
                        idTypeValues.clear()
                        response.idTypes.forEach {
                            idTypeNames.add(it.name)
                            idTypeValues.add(it.value)
                        }
                        val adapter = ArrayAdapter(context, R.layout.custom_spinner_item, idTypeNames)
                        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
                        // The country spinner gets its adapter only here, which is why the saved
                        // selection is reapplied right after.
                        spinnerCountryIssued.adapter = adapter

                        //check if idtype is selected and display appropriate view
                        updateIdTypeSelectionView()
                    }

                    // On failure both lists and the country spinner are left unchanged.
                    override fun onError(e: Throwable) {
                    }
                })
        disposables.a(disposable)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
