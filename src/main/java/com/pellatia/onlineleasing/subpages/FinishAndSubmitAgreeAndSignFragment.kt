/*
 * Shows the final agree-and-sign step of a lease application: two consent checkboxes, a signature
 * pad, and read-only property and TransUnion details. onViewCreated binds the views, fills them
 * from viewModel and ApplicationService, then wires the listeners and the pad's touch handling. A
 * finished stroke is PNG-encoded as a base64 data URI and kept in viewModel.signatureImage, which
 * is decoded back into ivSignature when the screen is rebuilt. checkForErrors pushes checkbox
 * state into viewModel, validates and paints error backgrounds, and updateWithAgreeAndSignData
 * sends a ConsentSign to ApplicationService. viewModel must be assigned before the view is
 * created.
 */
package com.pellatia.onlineleasing.subpages

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.ConsentSign
import com.pellatia.onlineleasing.ecom.models.Listing
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject
import com.pellatia.onlineleasing.subpages.viewmodels.FinishAndSubmitAgreeAndSignViewModel
import com.pellatia.onlineleasing.ui.views.SignatureView
import com.pellatia.shared.utils.TimeUtils

import java.io.ByteArrayOutputStream
import java.util.Calendar

class FinishAndSubmitAgreeAndSignFragment : Fragment() {

    /**
     * Must be assigned before onViewCreated runs, because setUpValues reads it at once; reading it
     * unset throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FinishAndSubmitAgreeAndSignViewModel
    /**
     * The signature pad's touch listener asks this parent scroller not to intercept touches. It is
     * never assigned in this class, so while it is null those requests are skipped.
     */
    var scrollView: NestedScrollView? = null
    private var tvSubPageTitle: TextView? = null
    private var tvPermissionStatement: AppCompatTextView? = null
    private var tvAccuracyStatement: AppCompatTextView? = null
    private var cbAccuracyAccepted: CheckBox? = null
    private var cbPermissionGranted: CheckBox? = null
    private var ivClearSignature: ImageView? = null
    private var ivSignature: ImageView? = null
    private var btnAddSign: AppCompatButton? = null
    private var tvAgreeAndSignPropertyAddress: AppCompatTextView? = null
    private var tvAgreeAndSignTansUnionApplicationID: AppCompatTextView? = null
    private var svSignature: SignatureView? = null
    private var clSign: ConstraintLayout? = null
    private var groupTransUnion: Group? = null
    var fragmentView: View? = null

    /**
     * Shows a stored signature; the string may carry the BASE64_ENCODE prefix or be bare base64,
     * since getDecodeImage strips the prefix before decoding.
     */
    private fun decodeImage(signImageString: String) {
        ivSignature?.setImageBitmap(getDecodeImage(signImageString))
    }

    /**
     * Turns the drawn bitmap into the form getDecodeImage reads back: PNG bytes (lossless, so the
     * quality argument has no effect), base64 without line breaks, prefixed with BASE64_ENCODE to
     * make a data URI.
     */
    private fun encodeToBase64(bitmap: Bitmap): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        return BASE64_ENCODE + Base64.encodeToString(byteArray, Base64.NO_WRAP)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_agree_and_sign, container, false)
    }

    /**
     * Views are looked up before setUpValues, setUpListener and setUpForSign run, because all
     * three write to them through the nullable fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view
        tvSubPageTitle = view.findViewById(R.id.tvSubPageTitle)
        tvPermissionStatement = view.findViewById(R.id.tvPermissionStatement)
        tvAccuracyStatement = view.findViewById(R.id.tvAccuracyStatement)
        tvAgreeAndSignPropertyAddress = view.findViewById(R.id.tvAgreeAndSignPropertyAddress)
        tvAgreeAndSignTansUnionApplicationID = view.findViewById(R.id.tvAgreeAndSignTansUnionApplicationID)
        cbAccuracyAccepted = view.findViewById(R.id.cbAccuracyAccepted)
        cbPermissionGranted = view.findViewById(R.id.cbPermissionGranted)
        ivClearSignature = view.findViewById(R.id.ivClearSignature)
        ivSignature = view.findViewById(R.id.ivSignature)
        btnAddSign = view.findViewById(R.id.btnAddSign)
        svSignature = view.findViewById(R.id.svSignature)
        clSign = view.findViewById(R.id.clSign)
        groupTransUnion = view.findViewById(R.id.groupTransUnion)
        setUpValues()
        setUpListener()
        setUpForSign()
    }

    /**
     * Tints the pad and installs its touch handling. DOWN and MOVE stop the scroller from
     * intercepting and return false, so the pad's own touch handling still draws the stroke. UP
     * also stores the signature and consumes the event. Any other action, such as CANCEL, lets the
     * scroller intercept again.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setUpForSign() {
        svSignature?.backgroundColor = ContextCompat.getColor(requireContext(), R.color.background_light_green)
        // Keep the parent scroll view from stealing touches while the user signs
        svSignature?.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    scrollView?.requestDisallowInterceptTouchEvent(true)
                    return@setOnTouchListener false
                }
                MotionEvent.ACTION_UP -> {
                    scrollView?.requestDisallowInterceptTouchEvent(true)
                    // Each lifted finger re-encodes the whole pad, so a signature drawn in several
                    // strokes is stored again after every stroke.
                    updateWithSignCaptured()
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_MOVE -> {
                    scrollView?.requestDisallowInterceptTouchEvent(true)
                    return@setOnTouchListener false
                }
                else -> {
                    scrollView?.requestDisallowInterceptTouchEvent(false)
                    return@setOnTouchListener true
                }
            }
        }
    }

    /**
     * Stores the pad's current bitmap. If signatureBitmap or viewModel.signatureImage is null,
     * nothing is stored, but the error highlight on clSign is cleared either way.
     */
    private fun updateWithSignCaptured(){
        svSignature?.signatureBitmap?.let {
            val base64encodeSign  = encodeToBase64(it)
            viewModel.signatureImage?.text = base64encodeSign
        }
        clSign?.isSelected = false
    }

    /**
     * Restores the form from viewModel after getFormData. A checkbox is checked only when its
     * selectedItem is exactly 1, so a null entry or a 0 leaves it unchecked.
     */
    private fun setUpValues() {
        tvSubPageTitle?.text = getString(R.string.online_leasing_accuracy_finish_submit)
        viewModel.getFormData()
        cbAccuracyAccepted?.isChecked = viewModel.isAccuracyAccepted?.selectedItem == 1
        cbPermissionGranted?.isChecked = viewModel.isPermissionGranted?.selectedItem == 1
        val signImageString = viewModel.signatureImage?.text
        // A stored signature shows the image and the clear icon and hides the pad and the add
        // button; otherwise only the add button is visible until the user taps it.
        if (!signImageString.isNullOrBlank()) {
            btnAddSign?.visibility = View.GONE
            ivClearSignature?.visibility = View.VISIBLE
            svSignature?.visibility = View.GONE
            ivSignature?.visibility = View.VISIBLE
            decodeImage(signImageString)
        } else {
            btnAddSign?.visibility = View.VISIBLE
            ivClearSignature?.visibility = View.GONE
            ivSignature?.visibility = View.GONE
            svSignature?.visibility = View.GONE
        }
        // A null externalKey counts as 0 and hides the TransUnion group; any other value, e.g.
        // 12345, is formatted into the group's text.
        val transUnionNumber = ApplicationService.externalKey ?: 0
        if(transUnionNumber == 0){
            groupTransUnion?.visibility = View.GONE
        }else{
            tvAgreeAndSignTansUnionApplicationID?.text = resources.getString(R.string.online_leasing_accuracy_finish_submit_transunion_text, transUnionNumber)
        }

        val listing: Listing? = ApplicationService.listing
        // Empty when there is no listing or the listing has no address; otherwise the street and
        // city-state-zip are joined by a comma and space, so "A" and "B" give "A, B".
        val streetAddress: String =
            if (listing == null || listing.address == null) "" else ApplicationService.streetAddress + ", " + ApplicationService.cityStateZip
        tvAgreeAndSignPropertyAddress?.text = streetAddress

        ApplicationService.streetAddress
        ApplicationService.cityStateZip

        tvAccuracyStatement?.text = resources.getString(R.string.online_leasing_accuracy_checkbox_text)

        var propertyName: String = ApplicationService.propertyName
        // The property name is inserted into the permission text through the string resource's
        // format argument.
        tvPermissionStatement?.text = resources.getString(R.string.online_leasing_permission_checkbox_text, propertyName)
    }

    /**
     * Checking a box removes the error background that showOrClearErrors may have set; unchecking
     * leaves the background as it is until the next validation.
     */
    private fun setUpListener() {
        cbAccuracyAccepted?.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                cbAccuracyAccepted?.background = null
            }
        })
        cbPermissionGranted?.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                cbPermissionGranted?.background = null
            }
        })
        // Clearing wipes the stored signature and reopens an empty pad; the clear icon stays
        // visible and the add button stays hidden.
        ivClearSignature?.setOnClickListener {
            svSignature?.clearCanvas()
            svSignature?.visibility = View.VISIBLE
            ivSignature?.visibility = View.GONE
            viewModel.signatureImage?.text = null
            clSign?.isSelected = false
        }
        // Reveals the pad; the signature is stored only once a stroke ends in the ACTION_UP branch
        // of setUpForSign.
        btnAddSign?.setOnClickListener {
            svSignature?.visibility = View.VISIBLE
            ivClearSignature?.visibility = View.VISIBLE
            btnAddSign?.visibility = View.GONE
        }
    }

    /**
     * Writes 1 for a checked box and 0 for an unchecked or missing view, the same encoding
     * setUpValues reads back.
     */
    private fun setValuesInViewModel() {
        viewModel.isAccuracyAccepted?.selectedItem = if (cbAccuracyAccepted != null && cbAccuracyAccepted?.isChecked == true) 1 else 0
        viewModel.isPermissionGranted?.selectedItem = if (cbPermissionGranted != null && cbPermissionGranted?.isChecked == true) 1 else 0
    }

    /**
     * Expects hashMapErrors to hold an OLValidationObject under IsAccuracyAccepted,
     * IsPermissionGranted and SignatureImage. An invalid checkbox gets the error background and a
     * valid one has it removed. clSign is marked selected when the signature is invalid.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showOrClearErrors() {
        var validationResult = viewModel.hashMapErrors["IsAccuracyAccepted"] as OLValidationObject
        if (!validationResult.isValid) {
            cbAccuracyAccepted?.background =
                requireContext().getDrawable(R.drawable.background_msg_error)
        } else {
            cbAccuracyAccepted?.background = null
        }
        validationResult =
            viewModel.hashMapErrors["IsPermissionGranted"] as OLValidationObject
        if (!validationResult.isValid) {
            cbPermissionGranted?.background =
                requireContext().getDrawable(R.drawable.background_msg_error)
        } else {
            cbPermissionGranted?.background = null
        }
        clSign?.isSelected = !(viewModel.hashMapErrors["SignatureImage"] as OLValidationObject).isValid
    }

    /**
     * Order matters: checkbox state is copied into viewModel before isFormValid judges it, and
     * errors are painted from hashMapErrors only after that validation. Returns the validity
     * result.
     */
    fun checkForErrors(): Boolean {
        setValuesInViewModel()
        val isFormValid = viewModel.isFormValid()
        showOrClearErrors()
        return isFormValid
    }

    /**
     * Builds the consent record from the caller's accepted flag and the checkboxes as currently
     * shown (false if a view is missing). It also takes the stored signature or an empty string,
     * plus the current time formatted by TimeUtils, then hands the record to ApplicationService.
     */
    fun updateWithAgreeAndSignData(accepted: Boolean) {
        val signatureImage = viewModel.signatureImage?.text ?: ""
        val hasAcceptedTransUnion = cbAccuracyAccepted?.isChecked?: false
        val hasAcceptedPermissionsGranted = cbPermissionGranted?.isChecked?: false
        val submitTime = TimeUtils.formatDateForEndPoint(Calendar.getInstance().timeInMillis)
        val consentInfo = ConsentSign(accepted, hasAcceptedTransUnion, hasAcceptedPermissionsGranted, signatureImage, submitTime )
        ApplicationService.updateApplicationWithAgreeAndSign(consentInfo)
    }

    /**
     * Removes every occurrence of BASE64_ENCODE and decodes the rest, so both the prefixed data
     * URIs from encodeToBase64 and bare base64 strings are accepted.
     */
    private fun getDecodeImage(encodedImage: String): Bitmap {
        val decodedBytes: ByteArray =
            Base64.decode(encodedImage.replace(BASE64_ENCODE, ""), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }

    companion object {
        /**
         * Data URI prefix that is added on encode and stripped on decode, marking the payload as a
         * base64 PNG.
         */
        const val BASE64_ENCODE = "data:image/png;base64,"
    }
}
