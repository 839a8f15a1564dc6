/*
 * Shows and edits a government ID and a date of birth for a screening report, backed by a
 * ScreeningReportViewModel that must be assigned before the view is created. After the view is
 * bound, observers on the view model fill the fields, the form data is requested, a warning
 * message fragment is added and listeners are set. Field text flows back to the view model on
 * pause and in checkForErrors, which then reads the model's validity and shows or clears errors.
 * Pressing delete in a field clears that field's stored token and mask.
 */
package com.pellatia.onlineleasing.subpages

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.pellatia.R
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.subpages.helpers.DateInputMask
import com.pellatia.onlineleasing.subpages.helpers.SSNMaskTextWatcher
import com.pellatia.onlineleasing.subpages.viewmodels.ScreeningReportViewModel
import com.pellatia.shared.utils.helpers.DrawableHelper
import com.pellatia.shared.ui.messaging.MessagingFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ScreeningReportFragment : Fragment() {
    /**
     * Assigned from outside the fragment; any lifecycle step below reads it, so using the fragment
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ScreeningReportViewModel
    private var tvSubPageTitle: TextView? = null
    private var etGovernmentId: TextInputEditText? = null
    private var etDateOfBirth: TextInputEditText? = null
    private var cbNoGovernmentID: AppCompatCheckBox? = null
    private var flNotHaveGovernmentIDMsg: FrameLayout? = null
    private var tilGovernmentId: TextInputLayout? = null
    private var tilDateOfBirth: TextInputLayout? = null
    private var tvInfoSecure: TextView? = null
    private var groupSecure: Group? = null
    var fragmentView: View? = null

    /*------------------------------------------------------------------------------*
     *		Fragment Methods
     *------------------------------------------------------------------------------*/
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The result of the superclass call is dropped; the inflated layout is returned instead,
        // unattached, so the fragment host attaches it.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_screening_reports, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view
        tvSubPageTitle = view.findViewById(R.id.tvSubPageTitle)
        etGovernmentId = view.findViewById(R.id.etGovernmentId)
        etDateOfBirth = view.findViewById(R.id.etDateOfBirth)
        cbNoGovernmentID = view.findViewById(R.id.cbNoGovernmentID)
        flNotHaveGovernmentIDMsg = view.findViewById(R.id.flNotHaveGovernmentIDMsg)
        tilGovernmentId = view.findViewById(R.id.tilGovernmentId)
        tilDateOfBirth = view.findViewById(R.id.tilDateOfBirth)
        tvInfoSecure = view.findViewById(R.id.tvInfoSecure)
        groupSecure = view.findViewById(R.id.groupSecure)
        // Observers are registered before setUpValues calls getFormData, so the loaded data
        // reaches updateDataObserver. Listeners come last, so the initial calendar tint reads the
        // date of birth held in the view model at that moment.
        setUpObservers()
        setUpValues()
        addMessageFragment()
        setUpListener()
    }

    override fun onPause() {
        super.onPause()
        // Copies the current text into the view model whenever the page leaves the foreground, so
        // typed input is kept.
        setValuesInViewModel()
    }

    /*------------------------------------------------------------------------------*
     *		Observer SetUps
     *------------------------------------------------------------------------------*/
    private fun setUpObservers() {
        // Bound to viewLifecycleOwner, so both observers stop when the view is destroyed and are
        // not registered twice when it is recreated.
        viewModel.screeningReportDataReady.observe(viewLifecycleOwner, updateDataObserver)
        viewModel.encryptDataViewModel.onNext().observe(viewLifecycleOwner, encryptDataObserver)
    }

    /*------------------------------------------------------------------------------*
     *		Listener SetUps
     *------------------------------------------------------------------------------*/
    private fun clearToken(): View.OnKeyListener {
        // Any delete key press in either field drops the whole stored token and mask for that
        // field. Returning false leaves the key event unconsumed, so the delete still edits the
        // text.
        return View.OnKeyListener { v, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                when (v.id) {
                    R.id.etDateOfBirth -> {
                        viewModel.dateOfBirthMask = ""
                        viewModel.dateOfBirthToken = ""
                    }
                    R.id.etGovernmentId -> {
                        viewModel.governmentIdToken = ""
                        viewModel.governmentIdMask = ""
                    }
                }
            }
            false
        }
    }

    private fun setUpListener() {
        // Shared by the DateInputMask callback and the initial tint below.
        // VectorDrawableCompat.create may return null.
        val calendar = VectorDrawableCompat.create(
            requireContext().resources,
            R.drawable.ic_calendar,
            null
        )

        etDateOfBirth?.setOnKeyListener(clearToken())
        etGovernmentId?.setOnKeyListener(clearToken())
        // The callback only tints the icon when the text is not empty; emptying the field leaves
        // the icon colour as it was.
        etDateOfBirth?.addTextChangedListener(
            DateInputMask(
                etDateOfBirth!!
            )
                .setCallback(object : DateInputMask.Callback {
                    override fun onTextChanged(s: CharSequence) {
                        if (s.isNotEmpty()) {
                            etDateOfBirth?.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                DrawableHelper.tint(
                                    calendar,
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.primary_color
                                    )
                                ),
                                null
                            )
                        }
                    }
                })
        )
        etGovernmentId?.addTextChangedListener(SSNMaskTextWatcher(etGovernmentId!!))
        // Initial icon colour: a stored date of birth such as "01/02/1990" gives primary_color,
        // while a blank or null value gives gray_dark.
        etDateOfBirth?.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            DrawableHelper.tint(
                calendar,
                ContextCompat.getColor(
                    requireContext(),
                    viewModel.dateOfBirth?.text?.let {
                        if (it.isNotBlank()) {
                            R.color.primary_color
                        } else {
                            R.color.gray_dark
                        }
                    } ?: run {
                        R.color.gray_dark
                    }
                )
            ),
            null
        )
        // Checking the box clears the ID text, token and mask, makes the ID optional and shows the
        // message. Unchecking makes the ID required again and hides the message. Either way the ID
        // input is disabled while checked and its helper text is reset.
        cbNoGovernmentID?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                flNotHaveGovernmentIDMsg?.visibility = View.VISIBLE
                etGovernmentId?.setText("")
                viewModel.governmentIdToken = ""
                viewModel.governmentIdMask = ""
                viewModel.governmentID?.isRequired = false
            } else {
                viewModel.governmentID?.isRequired = true
                flNotHaveGovernmentIDMsg?.visibility = View.GONE
            }
            tilGovernmentId?.isEnabled = !isChecked
            tilGovernmentId?.helperText = getString(R.string.online_leasing_verify_your_identity_ssn_helper_text)
        }
        // The view's selected state is the toggle: each click flips it and shows or hides the
        // secure-info group to match.
        tvInfoSecure?.setOnClickListener { view ->
            if (view.isSelected) {
                view.isSelected = false
                groupSecure?.visibility = View.GONE
            } else {
                view.isSelected = true
                groupSecure?.visibility = View.VISIBLE
            }
        }
    }

    /*------------------------------------------------------------------------------*
     *		General Methods
     *------------------------------------------------------------------------------*/
    private fun setUpValues() {
        tvSubPageTitle?.text = getString(R.string.online_leasing_screening_reports_title)
        // The loaded data comes back through screeningReportDataReady into updateDataObserver.
        viewModel.getFormData()
    }

    private fun addMessageFragment() {

        // A new instance is built on every call but only added when the container is empty, for
        // example after the fragment manager restored one.
        val messagingFragment = MessagingFragment.newInstance(R.drawable.background_msg_warning, R.color.black_or_white, null, getString(R.string.online_leasing_confirmation_not_verified))
        // The child fragment manager is used, so the message follows this page's view. Nothing is
        // added when a message is already there.
        if (childFragmentManager.findFragmentById(R.id.flNotHaveGovernmentIDMsg) == null)
            childFragmentManager.beginTransaction()
                .add(R.id.flNotHaveGovernmentIDMsg, messagingFragment).commit()
    }

    fun checkForErrors(): Boolean {
        // Values are copied first so validity reflects what is on screen now; the result is read
        // before errors are drawn.
        setValuesInViewModel()
        val isFormValid = viewModel.isFormValid
        showOrClearErrors()
        return isFormValid
    }

    private fun showOrClearErrors() {
        // Both keys "GovernmentID" and "DateOfBirth" must be present in hashMapErrors, or the !!
        // throws. On the invalid branch isErrorEnabled always ends up true.
        if (!viewModel.hashMapErrors["GovernmentID"]!!.isValid) {
            tilGovernmentId?.error =
                viewModel.hashMapErrors["GovernmentID"]!!.errorMsg
            tilGovernmentId?.isErrorEnabled =
                !viewModel.hashMapErrors["GovernmentID"]!!.isValid
        } else {
            tilGovernmentId?.error = null
            tilGovernmentId?.isErrorEnabled = false
            tilGovernmentId?.helperText = getString(R.string.online_leasing_verify_your_identity_ssn_helper_text)
        }

        if (!viewModel.hashMapErrors["DateOfBirth"]!!.isValid) {
            tilDateOfBirth?.error = viewModel.hashMapErrors["DateOfBirth"]!!.errorMsg
            tilDateOfBirth?.isErrorEnabled =
                !viewModel.hashMapErrors["DateOfBirth"]!!.isValid
        } else {
            tilDateOfBirth?.error = null
            tilDateOfBirth?.isErrorEnabled = false
            tilDateOfBirth?.helperText = getString(R.string.online_leasing_verify_your_identity_dob_helper_text)
        }
    }


    fun setDateOfBirth(dateOfBirth: String) {
        this.etDateOfBirth?.setText(dateOfBirth)
    }

    fun setGovernmentId(governmentId: String) {
        // The raw ID is formatted by ApplicationService before display, the same way the observers
        // format it.
        val formattedSSN = ApplicationService.getFormattedSSN(governmentId)
        etGovernmentId?.setText(formattedSSN)
    }

    // will be used to save changes and to get ready for request/submission
    fun setValuesInViewModel() {
        // Dashes are stripped, so "123-45-6789" is stored as "123456789". If the field is null,
        // toString yields the text "null".
        viewModel.governmentID?.text = etGovernmentId?.text.toString().filter { it != '-' }
        viewModel.dateOfBirth?.text = etDateOfBirth?.text.toString()
        // The checkbox maps to selectedItem 1 when checked and 0 when unchecked or absent.
        viewModel.noGovernmentID?.selectedItem = if (cbNoGovernmentID?.isChecked == true) 1 else 0
    }

    /*------------------------------------------------------------------------------*
     *		Observers
     *------------------------------------------------------------------------------*/
    private val updateDataObserver = Observer<Boolean> {
        // The Boolean payload is ignored; any emission refills both fields from the view model,
        // the ID through getFormattedSSN.
        viewModel.governmentID?.text?.let { ssn ->
            val formattedSSN = ApplicationService.getFormattedSSN(ssn)
            etGovernmentId?.setText(formattedSSN)
        }

        viewModel.dateOfBirth?.let {
            etDateOfBirth?.setText(it.text)
        }
    }
    /**
     * The pair carries the government ID first and the date of birth second. Setting the text runs
     * the mask watchers added in setUpListener, so the date field's callback may tint the icon.
     */
    private val encryptDataObserver = Observer<Pair<String, String>> {
        LoggingUtility.d(
            "TAG",
            "encryptDataObserver-onNext: pair received"
        )

        etGovernmentId?.setText(ApplicationService.getFormattedSSN(it.first))
        etDateOfBirth?.setText(it.second)
    }
}
