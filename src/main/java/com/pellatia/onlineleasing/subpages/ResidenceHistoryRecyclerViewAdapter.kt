/*
 * Shows a list of residence history entries as form cards, one for each ResidenceHistoryViewModel,
 * and keeps each card's fields and its model in step. The adapter inflates residence_history_item
 * for each holder and passes the model at a position to ViewHolder.bindData. bindData sets the
 * layout for the address type, copies model values into the views, decides the manager group, and
 * then attaches listeners that write user changes back into the model. The resident type radio
 * choice and the address type spinner position together decide whether the USA address group, the
 * international address field and the manager group are visible. Remove clicks go out through
 * OnCallbackFunction.
 */
package com.pellatia.onlineleasing.subpages

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.ecom.models.ResidencyType
import com.pellatia.onlineleasing.subpages.viewmodels.ResidenceHistoryViewModel
import com.pellatia.shared.ui.textwatchers.DecimalNumberMaskedTextWatcher
import com.pellatia.shared.utils.FormatUtils
import com.pellatia.shared.utils.InputFilterUtil
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Stores the caller's list by reference, so items the caller adds or removes are seen on the next
 * getItemCount and bind. The caller must still notify the adapter of those changes.
 */
class ResidenceHistoryRecyclerViewAdapter(
    private val context: Context,
    private val viewModelList: ArrayList<ResidenceHistoryViewModel>
) : RecyclerView.Adapter<ResidenceHistoryRecyclerViewAdapter.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * This is read only when a remove button is clicked. setOnCallbackFunction must run before the
     * first click, or Kotlin throws UninitializedPropertyAccessException for the unset lateinit
     * property.
     */
    private lateinit var callbackFunction: OnCallbackFunction
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The holder may be a recycled one that was bound before, so bindData resets every field
        // rather than assuming a fresh view.
        holder.bindData(viewModelList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.residence_history_item, parent, false)
        return ViewHolder(view)
    }
    override fun getItemCount(): Int {
        return viewModelList.size
    }

    fun setOnCallbackFunction(onCallbackFunction: OnCallbackFunction) {
        this.callbackFunction = onCallbackFunction
    }

    /**
     * The adapter changes neither viewModelList nor its own notifications here. Removing the entry
     * and refreshing the list are left to the implementer of onRemove.
     */
    interface  OnCallbackFunction {
        fun onRemove(view: View,id: Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)  {
        /**
         * Each holder gets one watcher for its whole life, so the removeTextChangedListener call
         * before every add keeps repeated binds from stacking copies.
         */
        private val phoneNumberTextWatcher = PhoneNumberFormattingTextWatcher()
        private val tvResidenceHistoryTitle: TextView = itemView.findViewById(R.id.tvResidenceHistoryTitle)
        internal val rbRent: AppCompatRadioButton = itemView.findViewById(R.id.rb_rent)
        private val rbOwn: AppCompatRadioButton = itemView.findViewById(R.id.rb_own)
        private val rbOther: AppCompatRadioButton = itemView.findViewById(R.id.rb_other)
        private val spinnerAddressType: Spinner = itemView.findViewById(R.id.spinnerAddressType)
        private val etStreetAddress: TextInputEditText = itemView.findViewById(R.id.etStreetAddress)
        private val etUnitNumber: TextInputEditText = itemView.findViewById(R.id.etUnitNumber)
        private val etCity: TextInputEditText = itemView.findViewById(R.id.etCity)
        private val etZip: TextInputEditText = itemView.findViewById(R.id.etZip)
        private val spinnerResidenceHistoryState: AppCompatSpinner = itemView.findViewById(R.id.spinnerResidenceHistoryState)
        private val spinnerYears: AppCompatSpinner = itemView.findViewById(R.id.spinnerYears)
        private val spinnerMonths: AppCompatSpinner = itemView.findViewById(R.id.spinnerMonths)
        private val etMonthlyAmount: TextInputEditText = itemView.findViewById(R.id.etMonthlyAmount)
        private val etManagerName: TextInputEditText = itemView.findViewById(R.id.etManagerName)
        private val etManagerPhone: TextInputEditText = itemView.findViewById(R.id.etManagerPhone)
        private val etInternationalAddress: TextInputEditText = itemView.findViewById(R.id.etInternationalAddress)
        private val groupManagerDetails:Group = itemView.findViewById(R.id.groupManagerDetails)
        private val groupUSAAddress: Group = itemView.findViewById(R.id.groupUSAAddress)
        private val tilInternationalAddress: TextInputLayout = itemView.findViewById(R.id.tilInternationalAddress)
        private val rgResidentType: RadioGroup  = itemView.findViewById(R.id.rg_resident_type)
        private val tilMonthlyAmount: TextInputLayout = itemView.findViewById(R.id.tilMonthlyAmount)
        /**
         * Kotlin initializes properties in declaration order. This watcher must stay below
         * etMonthlyAmount and tilMonthlyAmount, or it would receive fields that are not set yet.
         */
        private val monthlyAmountTextWatcher = DecimalNumberMaskedTextWatcher(
            etMonthlyAmount,
            tilMonthlyAmount,
            "$#,###,###,###,###,###.##"
        )
        private val tilStreetAddress: TextInputLayout = itemView.findViewById(R.id.tilStreetAddress)
        private val tilUnitNumber: TextInputLayout = itemView.findViewById(R.id.tilUnitNumber)
        private val tilResidenceHistoryCity: TextInputLayout = itemView.findViewById(R.id.tilResidenceHistoryCity)
        private val tilZip:TextInputLayout = itemView.findViewById(R.id.tilZip)
        private val tilManagerName: TextInputLayout = itemView.findViewById(R.id.tilManagerName)
        private val tilManagerPhone: TextInputLayout = itemView.findViewById(R.id.tilManagerPhone)
        private val removeButton: TextView = itemView.findViewById(R.id.removeButton)

        private val divider: View = itemView.findViewById(R.id.divider)
        /**
         * The listeners read this property rather than a captured model. After a rebind, any
         * listener still attached from the earlier bind already writes to the new model.
         */
        lateinit var viewModel: ResidenceHistoryViewModel
        /**
         * Returns the spinner's current index, not a value stored in the model, so it reflects the
         * adapter that is set on the spinner at the moment of the call.
         */
        internal fun getAddressType(): Int {
            return spinnerAddressType.selectedItemPosition
        }
        private fun setCountryOfResidence() {
            val spinnerAdapter =
                    ArrayAdapter(context, R.layout.spinner_item_2, viewModel.addressTypeList)
            spinnerAddressType.adapter = spinnerAdapter
            // A missing address type or a null selectedItem falls back to the first entry, index
            // 0.
            spinnerAddressType.setSelection(viewModel.addressType?.selectedItem ?: 0)
        }
        private fun setMonths(livedMonths:Int) {
            var months = context.resources.getStringArray(R.array.live_months)
            var dataAdapter = ArrayAdapter(context, R.layout.spinner_item_2, months)
            spinnerMonths.adapter = dataAdapter
            // An out-of-range stored count falls back to the first entry. For example, with 12
            // entries in live_months, a stored value of 12 selects index 0.
            if (livedMonths < dataAdapter.count) {
                spinnerMonths.setSelection(livedMonths)
            } else {
                spinnerMonths.setSelection(0)
            }
        }

        private fun setResidentType() {
            // A null or unrecognised stored value checks rent, the same as an explicit rent value.
            val residentType = viewModel.residentType?.selectedItem
            when (residentType) {
                ResidencyType.RENT.idType -> {
                    rbRent.isChecked = true
                }
                ResidencyType.OWN.idType -> {
                    rbOwn.isChecked = true
                }
                ResidencyType.OTHER.idType -> {
                    rbOther.isChecked = true
                }
                else -> {
                    rbRent.isChecked = true
                }
            }
        }
        private fun setState() {
            val spinnerAdapter = ArrayAdapter(context, R.layout.spinner_item_2, OnlineLeasingActivity.states)
            spinnerResidenceHistoryState.adapter = spinnerAdapter
            // The stored state value is used directly as an index into
            // OnlineLeasingActivity.states, so it must match that array's order.
            spinnerResidenceHistoryState.setSelection(viewModel.getState())
        }
        private fun setUpListener() {
            // setOnCheckedChangeListener replaces any earlier listener, so each bind leaves
            // exactly one listener on the radio group.
            rgResidentType.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.rb_rent -> {
                        viewModel.setResidentType(ResidencyType.RENT.idType)
                        // A renter with spinner position 2 gets no manager group. Any other
                        // position shows it, which matches showUSAAddressDetails(true).
                        if (getAddressType() == 2) {
                            groupManagerDetails.visibility = View.GONE
                        } else {
                            groupManagerDetails.visibility = View.VISIBLE
                        }
                    }
                    R.id.rb_own -> {
                        viewModel.setResidentType(ResidencyType.OWN.idType)
                        groupManagerDetails.visibility = View.GONE
                        // Choosing own or other clears the manager name and phone fields as well
                        // as hiding them, so switching back to rent shows empty fields.
                        etManagerName.setText("")
                        etManagerPhone.setText("")
                    }
                    R.id.rb_other -> {
                        viewModel.setResidentType(ResidencyType.OTHER.idType)
                        groupManagerDetails.visibility = View.GONE
                        etManagerName.setText("")
                        etManagerPhone.setText("")
                    }
                    else -> {
                        // RadioGroup reports -1 when no button is checked, for example after
                        // clearCheck, and that case is stored as UNSPECIFIED.
                        viewModel.setResidentType(ResidencyType.UNSPECIFIED.idType)
                    }
                }
            }
            spinnerAddressType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The value saved here equals position, because getAddressType reads the
                    // selection that just changed.
                    viewModel.setAddressType(getAddressType())
                    if (position == 2) {
                        showInternationalAddressDetails()
                    } else {
                        // The manager group follows the live radio button here, not the stored
                        // resident type that setUpViewAccordingToAddressType uses.
                        showUSAAddressDetails(rbRent.isChecked)
                    }
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
            // This assignment replaces every filter on the city field. The zip field below instead
            // keeps its existing filters and appends one.
            etCity.filters = arrayOf(InputFilterUtil.ALPHACHARACTER)
            val filterList = etZip.filters?.toMutableList() ?: mutableListOf()
            filterList.add(InputFilterUtil.DECIMALDIGITS)
            etZip.filters = filterList.toTypedArray()
            spinnerResidenceHistoryState.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    viewModel.setState(position)
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

            // Removing before adding makes the add idempotent across rebinds, so one keystroke is
            // never formatted twice.
            etMonthlyAmount.removeTextChangedListener(monthlyAmountTextWatcher)
            etMonthlyAmount.addTextChangedListener(monthlyAmountTextWatcher)
            etMonthlyAmount.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    // Moves the cursor to the end of the text on focus. If the text is null, the
                    // cursor goes to position 1.
                    etMonthlyAmount.setSelection(etMonthlyAmount?.text?.length ?: 1)
                }
            }
            etManagerPhone.removeTextChangedListener(phoneNumberTextWatcher)
            etManagerPhone.addTextChangedListener(phoneNumberTextWatcher)
            removeButton.setOnClickListener {
                // The button is hidden before the callback runs, so a second tap cannot fire while
                // the owner handles the first.
                if(viewModel.index > 0){
                    removeButton.visibility = View.GONE
                }
                // Passes the clicked view and the model's id, not the adapter position, so the
                // owner must find the entry by id.
                callbackFunction.onRemove(it,viewModel.id)
            }

        }

        /**
         * Uses the resident type and ignores the address type, so an international renter's
         * manager group is shown again here.
         */
        private fun setUpManagerDetailVisibility(){
            if(viewModel.residentType?.selectedItem == ResidencyType.RENT.idType){
                groupManagerDetails.visibility = View.VISIBLE
            } else {
                groupManagerDetails.visibility = View.GONE
            }
        }

        private fun setUpValues() {
            // The title number is one-based, so the holder at adapter position 0 shows 1.
            tvResidenceHistoryTitle.text = String.format(itemView.context.getString(R.string.ol_residence_history_title),adapterPosition+1)
            setResidentType()
            // The address type spinner gets its adapter and selection here, after
            // setUpViewAccordingToAddressType has already read its old index.
            setCountryOfResidence()
            etStreetAddress.setText(viewModel.getStreetAddress())
            etUnitNumber.setText(viewModel.getUnitNumber())
            etCity.setText(viewModel.getCity())
            etZip.setText(viewModel.getZipCode())
            setState()
            setYears(viewModel.getLivedYears())
            setMonths(viewModel.getLivedMonths())
            // Dollar signs and commas are stripped before formatting, so "$1,250.50" reaches
            // currencyFormatter as "1250.50". If there is no stored text, the field shows "$0.0".
            etMonthlyAmount.setText(viewModel.monthlyAmount?.text?.replace("$","")?.replace(",", "")?.let { it ->
                    ApplicationService.currencyFormatter(
                        it
                    )
                } ?: "$0.0")
            etManagerName.setText(viewModel.getManagerName())
            etManagerPhone.setText(FormatUtils.formatPhoneNumberWithBrackets(viewModel.getManagerPhone()))
            etInternationalAddress.setText(viewModel.getInternationalAddress())
            // An entry whose index is 0 or less shows neither a remove button nor a divider, so it
            // cannot be removed through this card.
            removeButton.visibility = if(viewModel.index > 0) View.VISIBLE else View.GONE
            divider.visibility =  if(viewModel.index > 0) View.VISIBLE else View.GONE
        }
        private fun setUpViewAccordingToAddressType() {
            // Position 2 of the address type spinner selects the international layout. Every other
            // position selects the USA layout.
            if(getAddressType() == 2){
               showInternationalAddressDetails()
            } else {
               // A rent layout applies only when the stored resident type equals RENT. A null type
               // therefore hides the manager group here, even though setResidentType checks rent
               // for it.
               showUSAAddressDetails(viewModel.residentType?.selectedItem == ResidencyType.RENT.idType)
            }
        }

        private fun setYears(livedYears:Int) {
            val years = context.resources.getStringArray(R.array.live_years)
            val dataAdapter = ArrayAdapter(context, R.layout.spinner_item_2, years)
            spinnerYears.adapter = dataAdapter
            // This uses the same bounds rule as setMonths: any stored count at or beyond the
            // length of live_years resets the selection to index 0.
            if (livedYears < dataAdapter.count) {
                spinnerYears.setSelection(livedYears)
            } else {
                spinnerYears.setSelection(0)
            }
        }

        internal fun showInternationalAddressDetails(){
           // The international layout hides the manager group for every resident type, renters
           // included.
           groupManagerDetails.visibility = View.GONE
            groupUSAAddress.visibility = View.GONE
            tilInternationalAddress.visibility = View.VISIBLE
        }

        /**
         * Shows the USA address group and hides the international field. The caller decides
         * whether a renter's manager group appears.
         */
        internal fun showUSAAddressDetails(isRent:Boolean){
            tilInternationalAddress.visibility = View.GONE
            groupUSAAddress.visibility = View.VISIBLE
            if(isRent){
                groupManagerDetails.visibility = View.VISIBLE
            } else {
               groupManagerDetails.visibility = View.GONE
            }
        }

        /**
         * Runs the address-type step before the values are bound, so getAddressType() here reads
         * whatever the spinner held before setCountryOfResidence() fills it.
         * setUpManagerDetailVisibility() runs after both and decides the manager group from the
         * resident type alone. Listeners are attached last, so the setText and setSelection calls
         * made while binding do not reach this bind's listeners directly.
         */
        fun bindData(viewmodel: ResidenceHistoryViewModel){
            viewModel = viewmodel
            setUpViewAccordingToAddressType()
            setUpValues()
            setUpManagerDetailVisibility()
            setUpListener()
        }
    }
}
