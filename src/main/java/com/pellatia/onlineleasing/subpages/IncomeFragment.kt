/*
 * Shows and edits the income part of a leasing form: an annual income field, a comments field and
 * a list of attached proof-of-income files. Field values flow both ways. setUpValues copies them
 * from IncomeViewModel into the views when the view is created, and setValuesInViewModel copies
 * them back on pause or when updateIncomeData emits true. Files are picked through the hosting
 * OnlineLeasingActivity. onActivityResult checks the file's MIME type, fetches an encrypt token on
 * the IO dispatcher and hands a new ProofOfIncomeDetailsItem to the view model, whose list the
 * inner Adapter displays. The owner calls checkForErrors and updateComments to validate, and must
 * assign viewModel before onViewCreated, since setup reads it at once.
 */
package com.pellatia.onlineleasing.subpages

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.R
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.ecom.models.ProofOfIncomeDetailsItem
import com.pellatia.onlineleasing.pages.YourDetailsFragment
import com.pellatia.onlineleasing.subpages.viewmodels.IncomeViewModel
import com.pellatia.onlineleasing.ui.utils.inflate
import com.pellatia.onlineleasing.utils.DecimalNumberMaskedTextWatcher
import com.pellatia.onlineleasing.utils.ResourceManager
import com.pellatia.repository.afterTextChanged
import com.google.android.material.textfield.TextInputLayout
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IncomeFragment : Fragment() {
    //region MemberVariables
    private var etAnnualIncome: EditText? = null
    private var etIncomeComments: EditText? = null
    private var txtTextCount: TextView? = null
    private var tilTotalAnnualIncome: TextInputLayout? = null
    private var tilIncomeComments: TextInputLayout? = null
    private var tvAddFiles: TextView? = null
    private var attachedFilesRecycler: RecyclerView? = null
    private var tvErrorUploadMsg: AppCompatTextView? = null
    private var btnRemoveAll: TextView? = null
    private var btnClearComments: TextView? = null
    private var tvSubPageTitle: TextView? = null
    /**
     * Never assigned in this class; if it is still unset when setUpViewVariables reads it, Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: IncomeViewModel
    private var adapter: Adapter? = null
    /**
     * Held weakly so the fragment keeps no strong reference to the activity; every use reads it
     * through get().
     */
    internal var onlineLeasingActivity: WeakReference<OnlineLeasingActivity>? = null
    /**
     * Set by the owner; here it is only used to scroll the page to the income section after
     * layout.
     */
    var parentFragment: YourDetailsFragment? = null
    var fragmentView: View? = null
    /**
     * When true at view creation, the runnable posted in onViewCreated asks parentFragment to
     * scroll to this section.
     */
    var scrollToParentSection: Boolean = false

    /**
     * Runs setValuesInViewModel when updateIncomeData emits true; false emissions are ignored.
     */
    private val updateDataObserver = Observer<Boolean> {
        if (it) setValuesInViewModel()
    }

    /**
     * Reacts to false: a false emission from errorInAnnualIncomeData runs showErrors, which reads
     * the error state from hashMapErrors.
     */
    private val showErrorObserver = Observer<Boolean> {
        if (!it) showErrors()
    }
    /**
     * Display name of the last accepted attachment, written on the main thread just before the
     * upload coroutine starts.
     */
    internal var fileName = ""
    /**
     * Tag id of the most recent attachment, refreshed from viewModel.getNextTagId() for each
     * upload.
     */
    internal var tag = 0
    //endregion

    //region Companion
    companion object {
        val TAG: String = IncomeFragment::class.java.simpleName
        /**
         * Request code passed to ActivityCompat.requestPermissions when the camera and storage
         * permissions are requested together.
         */
        const val PERMISSION_REQUEST_CODE = 123
        /**
         * Once 10 files are attached, the add button shows tvErrorUploadMsg instead of opening the
         * chooser.
         */
        const val MAX_FILES_LIMIT = 10
    }

    /**
     * Self-reference set in onViewCreated; the Adapter's delete dialog passes it to
     * ResourceManager with !!, so it must be set before any row is clicked.
     */
    private var fragment: IncomeFragment? = null
    //endregion

    //region LifeCycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_your_income, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view
        // Posted so the scroll runs after the first layout pass, when the section's position is
        // known.
        view.post {
            if (scrollToParentSection)
                parentFragment?.scrollToIncome()
        }
        onlineLeasingActivity = WeakReference(activity as OnlineLeasingActivity)
        fragment = this

        // ResourceManager is initialised here only when both permissions are already granted;
        // otherwise the Add files click requests them.
        if (checkPermission()) {
            ResourceManager.init(this)
        }

        // setUpViewVariables must run first, because it builds the adapter the other steps use.
        // setUpValues runs before setUpListener, so the text set from the view model is not passed
        // through the currency mask watcher or the character counter.
        setUpViewVariables(view)
        setUpObservers()
        setUpValues()
        setUpListener()
        setUpTitle()
    }

    override fun onPause() {
        super.onPause()
        // Saves the current field text to the view model each time the page leaves the foreground,
        // so edits survive navigation.
        setValuesInViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result is handled only while the activity and its application context are available
        // and resultCode is RESULT_OK; any other result is dropped without feedback.
        onlineLeasingActivity?.get()?.let { onlineLeasingActivity ->
            onlineLeasingActivity.applicationContext?.let { applicationContext ->
                if (resultCode == Activity.RESULT_OK) {
                    if (requestCode == ResourceManager.Actions.Camera.requestCode) {
                        // Camera results carry no data; the captured file is looked up by request code.
                    } else if (data == null || data.data == null) {
                        // A non-camera result without a content Uri cannot be resolved to a file,
                        // so an error toast is shown and nothing is attached.
                        LoggingUtility.d(TAG, "Error uploading Image")
                        Toast.makeText(requireContext(), R.string.ol_generic_error, Toast.LENGTH_LONG)
                            .show()
                        return
                    }

                    // For camera results, data may be null here; ResourceManager resolves the file
                    // from the request code, and if none is found the elvis branch below shows a
                    // generic error toast.
                    ResourceManager.dismissDialog()
                    val file = ResourceManager.getFileForRequestCode(requestCode, data, applicationContext)
                    file?.let {
                        val mType =
                            ResourceManager.getMimeType(data?.data, file, applicationContext, requestCode)
                        // The MIME type must equal one of ResourceManager.allowedFiles exactly. On
                        // the first match the upload starts and the method returns, so the
                        // allowed-files toast below shows only when no type matched.
                        for (type in ResourceManager.allowedFiles) {
                            if (type == mType) {
                                fileName =
                                    ResourceManager.getFileName(data?.data, file, applicationContext, requestCode)
                                // The token request is network work, so it runs on Dispatchers.IO
                                // in the fragment's lifecycleScope and is cancelled when the
                                // fragment is destroyed.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    val response =
                                        ApplicationService.olService.getFileEncryptToken(file, mType)
                                    response?.let {
                                        // An empty token adds nothing; only a non-empty token
                                        // produces a new list entry.
                                        if (it.token != "") {
                                            // The id comes from the view model and is incremented
                                            // before being stored on the item; for example, a next
                                            // id of 3 gives the item a tagId of 4.
                                            tag = viewModel.getNextTagId()
                                            val proofOfIncomeDetail = ProofOfIncomeDetailsItem(
                                                it.token, fileName, tagId = tag
                                            )
                                            tag++
                                            proofOfIncomeDetail.tagId = tag
                                            viewModel.addProofOfIncomeDetails(proofOfIncomeDetail)
                                            // UI work is switched back to the main thread; the
                                            // adapter itself gets no notify call on this path.
                                            withContext(Dispatchers.Main) {
                                                this@IncomeFragment.onlineLeasingActivity?.get()?.showYourDetailsPage()
                                            }
                                        }
                                    }
                                }
                                return
                            }
                        }
                        // Reached only when the file resolved but its MIME type matched none of
                        // the allowed types.
                        Toast.makeText(
                            requireContext(),
                            R.string.online_leasing_attachment_allowed_files,
                            Toast.LENGTH_LONG
                        ).show()
                    } ?: Toast.makeText(
                        requireContext(),
                        R.string.online_leasing_generic_error,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
    //endregion

    //region Private Methods
    /*
    ** This function sets listeners on each of the views.
    */
    private fun setUpListener() {
        // The watcher is given the field, its layout and the currency mask pattern, and formats
        // the income as the user types.
        etAnnualIncome?.let { annualIncome ->
            annualIncome.addTextChangedListener(
                DecimalNumberMaskedTextWatcher(
                    annualIncome,
                    tilTotalAnnualIncome,
                    "$#,###,###,###,###,###.##"
                )
            )
        }
        etIncomeComments?.let { incomeComments ->
            incomeComments.afterTextChanged {
                // Shows the comment's current length after each edit, formatted through the string
                // resource.
                txtTextCount?.text =
                    requireContext().getString(R.string.online_leasing_income_char_count, it!!.length)
            }
        }
        btnClearComments?.setOnClickListener { etIncomeComments?.setText("") }
        // Clearing goes through the adapter, which also hides this button via
        // updateBtnRemoveVisibility, and then hides the file-limit error.
        btnRemoveAll?.setOnClickListener {
            adapter?.clear()
            tvErrorUploadMsg?.visibility = View.GONE
        }
        tvAddFiles?.setOnClickListener {
            // Adding files needs both permissions. The count comes from the adapter's list, so
            // files already attached count toward the limit: with 10 items the chooser is not
            // opened. A missing adapter counts as zero.
            if(checkPermission()) {
                val items = adapter?.itemCount ?: 0
                if (items < MAX_FILES_LIMIT) onlineLeasingActivity?.get()?.showFileChooser()
                else tvErrorUploadMsg?.visibility = View.VISIBLE
            }else{
                requestPermission()
            }
        }
    }

    /*
    ** This function sets observers. */
    private fun setUpObservers() {
        // Bound to viewLifecycleOwner, so the observers are removed with the view and are not
        // duplicated when the view is created again.
        viewModel.updateIncomeData.observe(viewLifecycleOwner, updateDataObserver)
        viewModel.errorInAnnualIncomeData.observe(viewLifecycleOwner, showErrorObserver)
    }

    /*
    ** This function sets the title of the sub-page.
    */
    private fun setUpTitle() {
        tvSubPageTitle?.text = getString(R.string.online_leasing_income_title)
    }

    /*
    ** This function displays values of respective fields, e.g. annual income.
    ** Values are taken from the view model.
    */
    private fun setUpValues() {
        // Stored income text is stripped of $ and commas and reformatted by
        // ApplicationService.currencyFormatter; with no stored income the field shows $0.0.
        etAnnualIncome?.setText(viewModel.getAnnualIncome()?.text?.let {
            ApplicationService.currencyFormatter(
                it.replace("$", "").replace(
                    ",",
                    ""
                )
            )
        } ?: "$0.0")
        etIncomeComments?.let { incomeComments -> incomeComments.setText(viewModel.getIncomeComment()?.text) }
    }

    /*
    ** initialise View Variables. */
    private fun setUpViewVariables(view: View) {
        tvSubPageTitle = view.findViewById(R.id.tvSubPageTitle)
        etAnnualIncome = view.findViewById(R.id.et_annual_income)
        etIncomeComments = view.findViewById(R.id.et_income_comments)
        tvAddFiles = view.findViewById(R.id.tv_add_files)
        btnClearComments = view.findViewById(R.id.btn_clear)
        txtTextCount = view.findViewById(R.id.text_count)
        btnRemoveAll = view.findViewById(R.id.btn_remove_all)
        tvErrorUploadMsg = view.findViewById(R.id.tv_error_upload_msg)
        tilIncomeComments = view.findViewById(R.id.til_income_comments)
        tilTotalAnnualIncome = view.findViewById(R.id.til_total_annual_income)
        // The adapter is built over the list returned by viewModel.proofOfIncomeDetails and
        // mutates that list in clear, remove, update and add.
        adapter = Adapter(viewModel.proofOfIncomeDetails)
        attachedFilesRecycler =
            view.findViewById(R.id.files_recycler)

        // Row count varies with the attachments, so fixed size is turned off.
        attachedFilesRecycler?.setHasFixedSize(false)
        attachedFilesRecycler?.layoutManager =
            LinearLayoutManager(onlineLeasingActivity?.get()?.applicationContext)
        attachedFilesRecycler?.addItemDecoration(
            DividerItemDecoration(
                onlineLeasingActivity?.get()?.applicationContext,
                DividerItemDecoration.VERTICAL
            )
        )
        attachedFilesRecycler?.adapter = adapter
    }

    /*
    ** This function sets the error text and state of the annual income field from the hash map.
    */
    private fun showErrors() {
        // Both reads assert that hashMapErrors holds an "AnnualIncome" entry; without one,
        // showErrors throws NullPointerException.
        tilTotalAnnualIncome?.let { inputLayout: TextInputLayout ->
            inputLayout.error =
                viewModel.hashMapErrors["AnnualIncome"]!!.errorMsg
        }

        // The error view is enabled exactly when that entry is not valid, so a valid entry hides
        // the message set above.
        tilTotalAnnualIncome?.let { inputLayout: TextInputLayout ->
            inputLayout.isErrorEnabled =
                !viewModel.hashMapErrors["AnnualIncome"]!!.isValid
        }
    }

    /**
     * True only when CAMERA and WRITE_EXTERNAL_STORAGE are both granted; if either is missing, the
     * result is false.
     */
    private fun checkPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermission() {
        // Storage is checked first, then camera. If the system says a rationale should be shown
        // for either, only an explanatory toast appears and no request is made. Otherwise both
        // permissions are requested together.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                onlineLeasingActivity?.get()!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            Toast.makeText(
                onlineLeasingActivity?.get(),
                "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.",
                Toast.LENGTH_LONG
            ).show()
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                onlineLeasingActivity?.get()!!,
                Manifest.permission.CAMERA
            )
        ) {
            Toast.makeText(
                onlineLeasingActivity?.get(),
                "Camera access allows us to upload captured images. Please allow this permission in App Settings.",
                Toast.LENGTH_LONG
            ).show()
        } else {
            // Requested through the activity, so the result is delivered to the activity's
            // onRequestPermissionsResult with PERMISSION_REQUEST_CODE, not to this fragment.
            ActivityCompat.requestPermissions(
                onlineLeasingActivity?.get()!!,
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                PERMISSION_REQUEST_CODE
            )
        }
    }
    //endregion

    //region Public methods
    /*
    ** This function shows or clears the restricted words error on the comments field.
    */
    fun updateComments(filthy: List<String>?) {
        // A non-empty list shows its words joined with commas in the comments error. A null or
        // empty list removes the error and the space reserved for it. checkForErrors treats any
        // error text here as a failed form.
        if (!filthy.isNullOrEmpty()) tilIncomeComments?.error =
            requireContext().getString(R.string.online_leasing_message_restricted_words, filthy.joinToString())
        else {
            tilIncomeComments?.error = null
            tilIncomeComments?.isErrorEnabled = false
        }
    }

    /*
    ** This function updates values in view model from the respect fields.
    */
    fun setValuesInViewModel() {
        // An existing view-model entry is updated in place; when none exists yet, the init call
        // creates one from the current text.
        if (viewModel.getAnnualIncome() != null) {
            viewModel.getAnnualIncome()!!.text = etAnnualIncome?.text.toString()
        } else viewModel.initAnnualIncome(etAnnualIncome?.text.toString())

        if (viewModel.getIncomeComment() != null) {
            viewModel.getIncomeComment()!!.text = etIncomeComments?.text.toString()
        } else viewModel.initComment(etIncomeComments?.text.toString())
    }

    /*
    ** This function returns the response to parent fragment on whether the form is valid.
    ** form is valid only if all the fields passes validation.
    */
    fun checkForErrors(): Boolean {
        // A restricted-words error on the comments fails the form before the income is checked.
        if (tilIncomeComments?.error != null) return false
        try {
            // Empty income skips this check and is left to isFormValid. Otherwise $ and commas are
            // removed and the rest is parsed: "$1,250.50" becomes 1250.5 and passes, while "$0.00"
            // fails and marks the AnnualIncome entry invalid.
            if (etAnnualIncome?.text.toString().isNotEmpty() && etAnnualIncome?.text.toString()
                    .replace("$", "").replace(",", "")
                    .toDouble() <= 0.0
            ) {
                tilTotalAnnualIncome?.error = "Your income must not be zero"
                viewModel.hashMapErrors["AnnualIncome"]!!.isValid = false
                return false
            }
        } catch (nfe: java.lang.NumberFormatException) {
            Toast.makeText(requireContext(), "Fix your income", Toast.LENGTH_SHORT).show()
            return false
        }
        // Once the local checks pass, the view model decides the final result.
        return viewModel.isFormValid()
    }

    /*
    ** This function returns the text of the comments field.
    */
    fun getComments(): String? {
        // Uses toString on the nullable Editable, so a missing field gives the text "null" rather
        // than a null value.
        return etIncomeComments?.text.toString()
    }
    //endregion

    //region Adapter
    private inner class Adapter(val items: ArrayList<ProofOfIncomeDetailsItem>) : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.income_attachments_row, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.fileTitle.text = item.fileName
            holder.removeIcon.visibility = View.GONE
            // An empty fileToken marks an item without a token yet: only the spinner shows, and
            // the row has no delete action.
            if (item.fileToken.isEmpty()) {
                holder.progress.visibility = View.VISIBLE
            } else {
                holder.progress.visibility = View.GONE
                holder.check.visibility = View.VISIBLE
                holder.check.visibility = View.GONE
                holder.removeIcon.visibility = View.VISIBLE
                // Deletion asks for confirmation through ResourceManager and removes the item only
                // when the positive button is pressed.
                holder.removeIcon.setOnClickListener {
                    ResourceManager.showConfirmDeleteDialog(fragment!!, position) { _: DialogInterface?, id: Int ->
                        // User clicked OK button
                        if (id == Dialog.BUTTON_POSITIVE) {
                            remove(position)
                        }
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * clear, remove and update call updateBtnRemoveVisibility so the Remove all button and the
         * limit error follow the list; the add overloads do not.
         */
        fun clear() {
            items.clear()
            notifyDataSetChanged()
            updateBtnRemoveVisibility()
        }

        fun remove(position: Int) {
            items.removeAt(position)
            notifyItemRemoved(position)
            // Rebinds the rows after the removed one so their remove listeners pick up their new
            // positions. For example, removing index 1 from 4 items rebinds positions 1 and 2.
            notifyItemRangeChanged(position, itemCount - position)
            updateBtnRemoveVisibility()
        }

        fun update(item: ProofOfIncomeDetailsItem) {
            // Overwrites the last entry, so the list must not be empty; when it is, the index
            // itemCount - 1 is -1 and the assignment throws.
            items[itemCount - 1] = item
            notifyItemChanged(itemCount - 1)
            updateBtnRemoveVisibility()
        }

        fun add(item: ProofOfIncomeDetailsItem) {
            items.add(item)
            notifyDataSetChanged()
        }

        /**
         * A null list is ignored.
         */
        fun add(itemList: List<ProofOfIncomeDetailsItem>?) {
            if (itemList != null) {
                items.addAll(itemList)
                notifyDataSetChanged()
            }
        }
    }

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up once per holder, on first access; the !! fails as soon as a row
         * layout lacks the id.
         */
        val progress: ProgressBar by lazy {
            itemView.findViewById<ProgressBar>(R.id.progress)!!
        }

        val check: ImageView by lazy {
            itemView.findViewById<ImageView>(R.id.check_icon)!!
        }

        val removeIcon: ImageView by lazy {
            itemView.findViewById<ImageView>(R.id.remove_icon)!!
        }
        val fileTitle: TextView by lazy {
            itemView.findViewById<TextView>(R.id.title)!!
        }
    }
    //endregion

    //region fileUpload
    private fun updateBtnRemoveVisibility() {
        // Remove all shows only while files are attached. The limit error is hidden after every
        // list change, since removing files brings the count back under the limit.
        val visibility = if (adapter?.itemCount == 0) View.GONE else View.VISIBLE
        btnRemoveAll?.visibility = visibility
        tvErrorUploadMsg?.visibility = View.GONE
    }
    //endregion fileUpload
}
