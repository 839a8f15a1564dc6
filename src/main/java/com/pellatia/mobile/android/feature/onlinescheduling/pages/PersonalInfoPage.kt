/*
 * A form page in the online scheduling flow collects a first name, last name, email, phone number
 * and optional message, prefilling the names and email from the current user session. It shares
 * its view model with the parent fragment. Pressing submit here does not send the form. Instead,
 * the page waits for validatePersonalInfoLiveData to emit, then validates the fields and, only if
 * every check passes, passes the values to submitTourDetails. Tapping the change-time link sends
 * the flow back one page.
 */
package com.pellatia.mobile.android.feature.onlinescheduling.pages

import android.annotation.SuppressLint
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.onlinescheduling.OnlineSchedulingViewModel
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.shared.ui.fragments.BaseFragment
import com.pellatia.shared.utils.FormatUtils
import com.pellatia.shared.validation.ValidationUtility
import com.google.android.material.textfield.TextInputLayout

class PersonalInfoPage : BaseFragment() {

    companion object {

        @JvmStatic
        fun newInstance(): PersonalInfoPage {
            return PersonalInfoPage()
        }
    }

    private lateinit var viewModel: OnlineSchedulingViewModel

    private var etPhoneNumber: EditText? = null
    private var etFirstName: EditText? = null
    private var etLastName: EditText? = null
    private var etEmail: EditText? = null
    private var tilFirstName: TextInputLayout? = null
    private var tilLastName: TextInputLayout? = null
    private var tilEmail: TextInputLayout? = null
    private var tilPhoneNumber: TextInputLayout? = null
    private var tilMessage: TextInputLayout? = null
    private var etMessage: EditText? = null
    private var tvChangeTime: TextView? = null

    private var tvAddMessage: TextView? = null
    private var tvSelectedDateTime: TextView? = null
    private var tvSelectedTourType: TextView? = null
    private var tvCharacterCounter: TextView? = null

    private var phoneTextWatcher: PhoneNumberFormattingTextWatcher? = null

    override fun getLayoutId() = R.layout.fragment_personal_info

    /**
     * The order matters. viewModel is lateinit, so setupViewModel must run before setUpValues
     * reads it, or the access throws. Views must be looked up before listeners are attached,
     * because the null-safe calls would otherwise skip them silently.
     */
    override fun populateView(view: View?, savedInstanceState: Bundle?) {
        setupViewModel()
        initViews(view)
        setUpValues()
        setUpListener()
    }

    private fun initViews(view: View?) {
        tilFirstName = view?.findViewById(R.id.til_personal_info_first_name)
        tilLastName = view?.findViewById(R.id.til_personal_info_last_name)
        tilEmail = view?.findViewById(R.id.til_personal_info_email)
        tilPhoneNumber = view?.findViewById(R.id.til_personal_info_phone)
        tilMessage = view?.findViewById(R.id.til_personal_info_msg)

        etFirstName = view?.findViewById(R.id.et_personal_info_first_name)
        etLastName = view?.findViewById(R.id.et_personal_info_last_name)
        etEmail = view?.findViewById(R.id.et_personal_info_email)
        etPhoneNumber = view?.findViewById(R.id.et_personal_info_phone)
        etMessage = view?.findViewById(R.id.et_personal_info_msg)

        tvAddMessage = view?.findViewById(R.id.tv_add_message)
        tvChangeTime = view?.findViewById(R.id.tv_change_time)
        tvSelectedTourType = view?.findViewById(R.id.tv_selected_tour_type)
        tvSelectedDateTime = view?.findViewById(R.id.tv_selected_tour_date_time)
        tvCharacterCounter = view?.findViewById(R.id.tv_character_counter)
    }

    /**
     * The result is true only when the layout exists and validateEmpty returns true. A missing
     * layout yields false through the comparison with true. validateAndSubmit treats true as a
     * pass.
     */
    private fun isTextInputEmpty(textInputLayout: TextInputLayout?): Boolean {
        return textInputLayout?.let {
            ValidationUtility.validateEmpty(
                textInputLayout,
                getString(R.string.required_field),
                true
            )
        } == true
    }

    /**
     * The email field is force-unwrapped, so this throws if the layout was found but the field was
     * not.
     */
    private fun isEmailValid(): Boolean {
        return tilEmail?.let {
            ValidationUtility.ValidateEmail(
                etEmail!!,
                it,
                getString(R.string.invalid_field)
            )
        } == true
    }

    private fun isPhoneValid(): Boolean {
        return tilPhoneNumber?.let {
            ValidationUtility.validatePhone(
                it,
                true,
                getString(R.string.required_field)
            )
        } == true
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpListener() {
        // This is one-way: the link hides itself and nothing here shows it again, so the message
        // field and counter stay visible once revealed.
        tvAddMessage?.setOnClickListener {
            tilMessage?.visibility = View.VISIBLE
            tvAddMessage?.visibility = View.GONE
            tvCharacterCounter?.visibility = View.VISIBLE
        }

        tvChangeTime?.setOnClickListener {
            viewModel.goToPreviousPage()
        }
        etMessage?.addTextChangedListener(textWatcher)

        //Allows text input and scrolling inside the focused message field
        etMessage?.setOnTouchListener { view, motionEvent ->
            if (etMessage?.hasFocus()!!) {
                // While the field has focus, the parent is told not to steal touches, so drags
                // scroll the message text. A scroll action hands control back and is consumed.
                // Every other case returns false, so the field still handles the touch normally.
                view.parent.requestDisallowInterceptTouchEvent(true)
                when (motionEvent.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_SCROLL -> {
                        view.parent.requestDisallowInterceptTouchEvent(false)
                        return@setOnTouchListener true
                    }
                }
            }
            return@setOnTouchListener false
        }

        // Removing the previous watcher first keeps formatters from stacking when setUpListener
        // runs again on the same field.
        etPhoneNumber?.removeTextChangedListener(phoneTextWatcher)
        phoneTextWatcher = FormatUtils.getPhoneFormattingTextWatcher(etPhoneNumber)

        etPhoneNumber?.addTextChangedListener(phoneTextWatcher)

        etPhoneNumber?.addTextChangedListener(FormatUtils.getClearErrorTextWatcher(tilPhoneNumber))
    }

    private fun setUpValues() {
        // These calls throw if the fragment has no context.
        tvSelectedTourType?.text = viewModel.getTourTypeString(context!!)
        tvSelectedDateTime?.text = viewModel.getSelectedDateAndTimeString(context!!)
        val userContext = UserSession.getUserContext()
        etFirstName?.setText(userContext?.firstName)
        etLastName?.setText(userContext?.lastName)
        etEmail?.setText(userContext?.email)
        // Reports this page's progress value to the shared view model.
        viewModel.updateSchedulingProgress(80)
    }

    private fun setupViewModel() {
        // Scoping to the parent fragment gives every child page the same view model instance. This
        // throws if the page is not nested in a fragment.
        viewModel = ViewModelProvider(parentFragment!!).get(OnlineSchedulingViewModel::class.java)
        // Tying the observer to viewLifecycleOwner detaches it when this page's view is destroyed.
        viewModel.validatePersonalInfoLiveData.observe(viewLifecycleOwner, validateFormLiveDataObserver)
    }

    /**
     * The emitted Boolean is ignored, so true and false both start validation.
     */
    private val validateFormLiveDataObserver = Observer<Boolean> {
        validateAndSubmit()
    }

    private fun validateAndSubmit() {
        // The && chain short-circuits at the first failure, so later fields show no error until
        // earlier ones pass. For example, an empty first name leaves the email unchecked.
        if (isTextInputEmpty(tilFirstName) && isTextInputEmpty(tilLastName) &&
            isTextInputEmpty(tilEmail) && isEmailValid() && isPhoneValid()
        ) {
            val firstName = etFirstName?.text.toString()
            val lastName = etLastName?.text.toString()
            val email = etEmail?.text.toString()
            val phoneNumber = etPhoneNumber?.text.toString()
            // The message is read whether or not its field was ever revealed.
            val message = etMessage?.text.toString()

            viewModel.submitTourDetails(firstName, lastName, email, phoneNumber, message)
        }
    }

    private fun setCharacterCounterText(){
        // A null text counts as 0. Typing "Hi" gives 2, which is formatted into the counter
        // string.
        val length = etMessage?.text?.length ?: 0
        tvCharacterCounter?.text = getString(R.string.lead_form_custom_msg_char_counter,length)
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

        // This fires on every edit, including pastes and deletions, so the counter always reflects
        // the current length.
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, after: Int) {
            setCharacterCounterText()
        }
    }

}
