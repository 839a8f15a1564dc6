/*
 * Collects payment for the lease application, either with a new card typed into the form or with a
 * card chosen from ApplicationService.savedCards, and shows the fee, tax and total from viewModel.
 * onViewCreated binds the views, registers two LiveData observers and fills the price and state
 * fields. It then wires the radio group, card-number and expiry formatting, and a CVV help dialog.
 * When payAndSubmitDataReady emits true the form is copied into viewModel; when
 * errorInPayAndSubmitData emits false the validation map is drawn onto the fields. A file-level
 * EditText extension detects taps on a field's right-hand drawable.
 */
package com.pellatia.onlineleasing.subpages

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.widget.EditText
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.dialogs.CloseableAlertDialog
import com.pellatia.onlineleasing.ecom.models.CardBrandType
import com.pellatia.onlineleasing.subpages.helpers.CreditCardTextWatcher
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject
import com.pellatia.onlineleasing.subpages.viewmodels.PayAndSubmitViewModel
import com.pellatia.shared.utils.FormatUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Treats touches at or right of the right-hand padding edge as taps on the end drawable: with
 * width 600 and totalPaddingRight 80, an x of 520 or more counts. Every event in that strip is
 * consumed, so the field does not react to it, but onClicked fires only on ACTION_UP. Touches
 * elsewhere return false and reach normal text handling. The listener replaces any touch listener
 * already set on the field.
 */
@SuppressLint("ClickableViewAccessibility")
fun EditText.onRightDrawableClicked(onClicked: (edt: EditText) -> Unit) {
        this.setOnTouchListener { v, event ->
            var hasConsumed = false
            if (v is EditText) {
                if (event.x >= v.width - v.totalPaddingRight) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        onClicked(this)
                    }
                    hasConsumed = true
                }
            }
            hasConsumed
        }
    }

class FinishAndSubmitPaymentFragment : Fragment() {
    private var fragmentView: View? = null
    private var spinnerPayState: AppCompatSpinner? = null
    private var tilNameOnCard: TextInputLayout? = null
    private var tilCardNumber: TextInputLayout? = null
    private var tilExpiryDate: TextInputLayout? = null
    private var tilCVV: TextInputLayout? = null
    private var tilPayAddressLineOne: TextInputLayout? = null
    private var tilPayCity: TextInputLayout? = null
    private var tilPayZipCode: TextInputLayout? = null

    private var etCardNumber: TextInputEditText? = null
    private var etCVV: TextInputEditText? = null
    private var etNameOnCard: TextInputEditText? = null
    private var etExpiryDate: TextInputEditText? = null

    private var etPayAddressLineOne: TextInputEditText? = null
    private var etPayAddressLineTwo: TextInputEditText? = null
    private var etPayCity: TextInputEditText? = null
    private var etPayZipCode: TextInputEditText? = null

    private var cbSaveCardForLater: CheckBox? = null

    private var spinnerSavedCard: AppCompatSpinner? = null

    private var tvSubPageTitle: TextView? = null

    private var tvServiceFee: AppCompatTextView? = null
    private var tvSalesTax: AppCompatTextView? = null
    private var tvtotalAmount: AppCompatTextView? = null

    private var rbPayWithNewCard: AppCompatRadioButton? = null
    private var rbPayWithSavedCard: AppCompatRadioButton? = null

    private var radioGroupCards: RadioGroup? = null

    private var layoutNewCard: ConstraintLayout? = null
    private var layoutSavedCard: ConstraintLayout? = null


    /**
     * Must be assigned before onViewCreated, because setUpObservers and setUpValues read it
     * straight away.
     */
    lateinit var viewModel: PayAndSubmitViewModel
    /**
     * Copies the form into viewModel only on true emissions; false emissions are ignored.
     */
    private val updateValuesObserver = Observer<Boolean> {
        if (it) setValuesInViewModel()
    }

    /**
     * Draws validation results only when errorInPayAndSubmitData emits false; true emissions leave
     * the fields unchanged.
     */
    private val showErrorObserver = Observer<Boolean> {
        if (!it) showOrClearErrors()
    }

    /**
     * Falls back to 0 when the spinner is missing, so the model then gets the first state
     * position.
     */
    private val statePosition: Int
        get() = if (spinnerPayState != null) spinnerPayState!!.selectedItemPosition else 0

    /**
     * Same fallback as statePosition, applied to the saved-card spinner.
     */
    private val savedCardPosition: Int
        get() = if (spinnerSavedCard != null) spinnerSavedCard!!.selectedItemPosition else 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_pay_view, container, false)
    }

    /**
     * Observers are registered on viewLifecycleOwner before values are set, so they stop when this
     * view is destroyed and are registered again for the next view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentView = view

        tvSubPageTitle = view.findViewById(R.id.tvSubPageTitle)

        tvServiceFee = view.findViewById(R.id.tvServiceFee)
        tvSalesTax = view.findViewById(R.id.tvSalesTax)
        tvtotalAmount = view.findViewById(R.id.tvtotalAmount)

        rbPayWithNewCard = view.findViewById(R.id.rbPayWithNewCard)
        rbPayWithSavedCard = view.findViewById(R.id.rbPayWithSavedCard)

        radioGroupCards = view.findViewById(R.id.radioGroupCards)

        layoutNewCard = view.findViewById(R.id.layoutNewCard)
        layoutSavedCard = view.findViewById(R.id.layoutSavedCard)

        //Text views
        etCardNumber = view.findViewById(R.id.etCardNumber)
        etCVV = view.findViewById(R.id.etCVV)
        etNameOnCard = view.findViewById(R.id.etNameOnCard)
        etExpiryDate = view.findViewById(R.id.etExpiryDate)

        etPayAddressLineOne = view.findViewById(R.id.etPayAddressLineOne)
        etPayAddressLineTwo = view.findViewById(R.id.etPayAddressLineTwo)
        etPayCity = view.findViewById(R.id.etPayCity)

        etPayZipCode = view.findViewById(R.id.etPayZipCode)

        cbSaveCardForLater = view.findViewById(R.id.cbSaveCardForLater)
        spinnerPayState = view.findViewById(R.id.spinnerPayState)
        spinnerSavedCard = view.findViewById(R.id.spinnerSavedCard)

        tilNameOnCard = view.findViewById(R.id.tilNameOnCard)
        tilCardNumber = view.findViewById(R.id.tilCardNumber)
        tilExpiryDate = view.findViewById(R.id.tilExpiryDate)
        tilCVV = view.findViewById(R.id.tilCVV)
        tilPayAddressLineOne = view.findViewById(R.id.tilPayAddressLineOne)
        tilPayCity = view.findViewById(R.id.tilPayCity)
        tilPayZipCode = view.findViewById(R.id.tilPayZipCode)

        setUpObservers()

        setUpValues()

        setUpListener()
    }

    private fun setUpListener() {
        // Sets both card flags from the checked id and shows only the matching layout; an id
        // matching neither button, such as -1 after clearCheck, hides both layouts.
        radioGroupCards?.setOnCheckedChangeListener { _, i ->
            viewModel.isSavedCard = i == R.id.rbPayWithSavedCard
            viewModel.isNewCard = i == R.id.rbPayWithNewCard

            layoutSavedCard?.visibility = if (viewModel.isSavedCard) View.VISIBLE else View.GONE
            layoutNewCard?.visibility = if (viewModel.isNewCard) View.VISIBLE else View.GONE
        }

        etCardNumber?.let {
            it.addTextChangedListener(CreditCardTextWatcher(it))
        }

        // Tapping the CVV field's end icon opens a closeable dialog built from cvv_info_dialog; a
        // new dialog is created on each tap.
        etCVV?.let {
            it.onRightDrawableClicked { _ ->
                CloseableAlertDialog(
                    requireContext(),
                    null,
                    R.layout.cvv_info_dialog,
                    null,
                    null,
                    requireContext().getString(R.string.button_text_cvv_info)
                ).apply {
                    show()
                }
            }
        }

        etExpiryDate?.let {
            it.addTextChangedListener(FormatUtils.expirationDateMask())
        }
    }

    private fun setUpObservers() {
        viewModel.payAndSubmitDataReady.observe(viewLifecycleOwner, updateValuesObserver)
        viewModel.errorInPayAndSubmitData.observe(viewLifecycleOwner, showErrorObserver)
    }

    /**
     * Labels each non-null saved card with its brand text plus the masked last four digits, e.g.
     * "(**** 4242)". A null brand is looked up as type 0, and null entries are skipped, so adapter
     * positions count only non-null cards.
     */
    private fun setUpSavedCardSpinner() {
        val cards = ApplicationService.savedCards
        var savedCardItems = arrayListOf<String>()
        cards.forEach {
            it?.let {
                savedCardItems.add(CardBrandType.fromType(it.brand ?: 0).toString() + " " + "(**** ${it.last4Digits})")
            }

        }

        val adapter = ArrayAdapter(requireContext(), R.layout.spinner_item_2, savedCardItems)
        spinnerSavedCard?.adapter = adapter
    }

    /**
     * Loads OnlineLeasingActivity.states into the state spinner and prints the prices. Only the
     * tax is rounded to two decimals (3.5 becomes "$3.50"); the fee and total are shown as their
     * values convert to text.
     */
    private fun setUpValues() {
        tvSubPageTitle?.text = getString(R.string.online_leasing_pay_submit)

        val adapter = ArrayAdapter(
            requireContext(), R.layout.spinner_item_2, OnlineLeasingActivity.states
        )
        spinnerPayState?.adapter = adapter

        tvServiceFee?.text = "$" + viewModel.saleAmount
        tvSalesTax?.text = "$" + String.format("%.2f", viewModel.saleTax)
        tvtotalAmount?.text = "$" + viewModel.saleTotal
    }

    /**
     * Runs on each data-ready emission and on checkForErrors. It first adjusts the payment
     * options: the radio group disappears when there are no payment methods, and the saved-card
     * choice is disabled when there are no saved cards. Each form field then either updates the
     * text of its existing model entry or, on the first pass, creates the entry through the
     * matching init call.
     */
    private fun setValuesInViewModel() {
        if (ApplicationService.paymentMethodList.isEmpty())
            radioGroupCards?.visibility = View.GONE

        if (ApplicationService.savedCards.isNullOrEmpty()) {
            rbPayWithSavedCard?.isEnabled = false
        } else if (spinnerSavedCard?.adapter == null) {
            // Set once: a new adapter would put the picked card back to the first.
            setUpSavedCardSpinner()
        }

        //New credit card
        if (viewModel.nameOnCard != null)
            viewModel.nameOnCard?.text = etNameOnCard?.text.toString()
        else
            viewModel.initNameOnCard(etNameOnCard?.text.toString())

        if (viewModel.cardNumber != null)
            viewModel.cardNumber?.text = etCardNumber?.text.toString()
        else
            viewModel.initCardNumber(etCardNumber?.text.toString())

        if (viewModel.expDate != null)
            viewModel.expDate?.text = etExpiryDate?.text.toString()
        else
            viewModel.initExpDate(etExpiryDate?.text.toString())

        if (viewModel.cvv != null)
            viewModel.cvv?.text = etCVV?.text.toString()
        else
            viewModel.initCvv(etCVV?.text.toString())

        if (viewModel.addressOne != null)
            viewModel.addressOne?.text = etPayAddressLineOne?.text.toString()
        else
            viewModel.initAddressOne(etPayAddressLineOne?.text.toString())

        if (viewModel.addressTwo != null)
            viewModel.addressTwo?.text = etPayAddressLineTwo?.text.toString()
        else
            viewModel.initAddressTwo(etPayAddressLineTwo?.text.toString())

        if (viewModel.city != null)
            viewModel.city?.text = etPayCity?.text.toString()
        else
            viewModel.initCity(etPayCity?.text.toString())

        if (viewModel.state != null)
            // The state is stored as the spinner position, not the state text, so it follows the
            // order of OnlineLeasingActivity.states.
            viewModel.state?.selectedItem = statePosition
        else
            viewModel.initState(spinnerPayState!!.selectedItemPosition)

        if (viewModel.zip != null)
            viewModel.zip?.text = etPayZipCode?.text.toString()
        else
            viewModel.initZipCode(etPayZipCode?.text.toString())

        //Saved cards
        if (viewModel.isSavedCard) {
            // This branch uses isSavedCard as left by the radio listener or by the previous pass,
            // since the flags are refreshed from the buttons only at the end of this method. An
            // existing savedCards entry gets the spinner position; a missing entry is created with
            // it.
            viewModel.savedCards?.let {
                if (spinnerSavedCard != null) {
                    if (spinnerSavedCard!!.childCount >= 0) {
                        it.selectedItem = savedCardPosition
                    }
                } else {
                    viewModel.initSavedCards(savedCardPosition)
                }
            } ?: viewModel.initSavedCards(savedCardPosition)
        }

        //Save card details
        viewModel.saveCardForLater = cbSaveCardForLater != null && cbSaveCardForLater!!.isChecked

        //Payment Radio Button
        viewModel.isSavedCard = rbPayWithSavedCard != null && rbPayWithSavedCard!!.isChecked
        // When neither radio button is checked, both isSavedCard and isNewCard end up false.
        viewModel.isNewCard = rbPayWithNewCard != null && rbPayWithNewCard!!.isChecked

    }

    /**
     * Each text field shows the errorMsg of its hashMapErrors entry and switches error display on
     * or off from isValid, so every key used here must be present and hold an OLValidationObject.
     * The second address line has no entry here.
     */
    private fun showOrClearErrors() {

        tilNameOnCard?.error = (viewModel.hashMapErrors["NameOnCard"] as OLValidationObject).errorMsg
        tilNameOnCard?.isErrorEnabled = !(viewModel.hashMapErrors["NameOnCard"] as OLValidationObject).isValid

        tilCardNumber?.error = (viewModel.hashMapErrors["CardNumber"] as OLValidationObject).errorMsg
        tilCardNumber?.isErrorEnabled = !(viewModel.hashMapErrors["CardNumber"] as OLValidationObject).isValid

        tilExpiryDate?.error = (viewModel.hashMapErrors["ExpDate"] as OLValidationObject).errorMsg
        tilExpiryDate?.isErrorEnabled = !(viewModel.hashMapErrors["ExpDate"] as OLValidationObject).isValid

        tilCVV?.error = (viewModel.hashMapErrors["Cvv"] as OLValidationObject).errorMsg
        tilCVV?.isErrorEnabled = !(viewModel.hashMapErrors["Cvv"] as OLValidationObject).isValid

        tilPayAddressLineOne?.error = (viewModel.hashMapErrors["AddressOne"] as OLValidationObject).errorMsg
        tilPayAddressLineOne?.isErrorEnabled = !(viewModel.hashMapErrors["AddressOne"] as OLValidationObject).isValid

        tilPayCity?.error = (viewModel.hashMapErrors["City"] as OLValidationObject).errorMsg
        tilPayCity?.isErrorEnabled = !(viewModel.hashMapErrors["City"] as OLValidationObject).isValid


        // The state spinner has no error layout, so an invalid state marks the selected item's
        // view with an error icon and red text; that view must be a TextView. This block does
        // nothing when the state is valid.
        if (!(viewModel.hashMapErrors["State"] as OLValidationObject).isValid) {
            (spinnerPayState?.selectedView as TextView)
                .apply {
                    setError("", null)
                    setTextColor(requireContext().getColor(R.color.warning_red))
                }

        }

        tilPayZipCode?.error = (viewModel.hashMapErrors["Zip"] as OLValidationObject).errorMsg
        tilPayZipCode?.isErrorEnabled = !(viewModel.hashMapErrors["Zip"] as OLValidationObject).isValid
    }

    /**
     * Copies the form and validates synchronously but paints no errors; fields are marked only by
     * showOrClearErrors, which here runs from showErrorObserver.
     */
    fun checkForErrors(): Boolean {
        setValuesInViewModel()
        return viewModel.isFormValid()
    }

}
