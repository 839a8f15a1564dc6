/*
 * Shows an applicant's residence history as up to three editable rows in a RecyclerView, backed by
 * the list in ResidenceHistoryMasterViewModel. Rows are created in onViewCreated from how many
 * addresses ApplicationService already holds, and each takes an id from a small local pool that
 * removals hand back to. Typed input stays in the row views until setValuesInViewModels copies it
 * into the view model entries, which happens on pause, before a removal and at the start of
 * checkForErrors. checkForErrors then validates through the view model and writes each entry's
 * hashMapErrors back onto the visible rows.
 */
package com.pellatia.onlineleasing.subpages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.R
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.AddressHistoryItem
import com.pellatia.onlineleasing.ecom.models.ResidencyType
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject
import com.pellatia.onlineleasing.subpages.viewmodels.ResidenceHistoryMasterViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Receives onRemove from the adapter through OnCallbackFunction, so the adapter reports row
 * deletions back to this fragment.
 */
class ResidenceHistoryMasterFragment : Fragment(),
    ResidenceHistoryRecyclerViewAdapter.OnCallbackFunction {

    private lateinit var rvResidenceHistory: RecyclerView
    private lateinit var adapter: ResidenceHistoryRecyclerViewAdapter
    /**
     * Must be assigned by the caller before the view is created, because onViewCreated reads it at
     * once and nothing in this class sets it.
     */
    lateinit var viewModel: ResidenceHistoryMasterViewModel
    private var tvSubPageTitle: TextView? = null
    /**
     * A TextView used as the add button; its label and visibility follow the entry count in
     * showAddButton.
     */
    private var btnAdd: TextView? = null
    /**
     * Shown in place of btnAdd once three entries exist.
     */
    private var tvLimitError: TextView? = null
    /**
     * Pool of ids 0, 1 and 2 handed to new entries through ApplicationService.getAvailableId, so
     * at most three entries can get an id; onRemove passes a value back into it.
     */
    private val availableIds = mutableListOf<Int>().also {
        for (i in 0..2) it.add(i)
    }

    /**
     * Root view kept from onViewCreated; null until then.
     */
    var fragmentView: View? = null

    /**
     * Copies row input into the model before validating so isFormValid sees what is on screen,
     * then shows errors; the result comes from the view model, not from the error display pass.
     */
    fun checkForErrors(): Boolean {
        setValuesInViewModels()
        val formIsValid = viewModel.isFormValid()
        showOrClearErrors()
        return formIsValid
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_residence_history_master2, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Saves edits into the view model so they are kept when the fragment leaves the foreground
        // and its rows may later be rebound.
        setValuesInViewModels()
    }

    override fun onRemove(view: View, position: Int) {
        // Rows are saved first because removal shifts later entries down and the rebinding below
        // refills rows from the view model, which would drop unsaved typing.
        setValuesInViewModels()
        val adapterPos = viewModel.removeResidence(position)
        adapter.notifyItemRemoved(adapterPos)
        // Rebinds every row after the removal notice so each remaining row shows the entry now at
        // its position.
        adapter.notifyDataSetChanged()
        showAddButton()
        // Hands the removed row's position back to the id pool, which lets a later add succeed
        // once fewer than three entries remain.
        ApplicationService.givebackId(position, availableIds)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view
        tvSubPageTitle = view.findViewById(R.id.tvSubPageTitle)
        btnAdd = view.findViewById<TextView>(R.id.tvAdd)
        tvLimitError = view.findViewById(R.id.tvErrorLimit)
        rvResidenceHistory = view.findViewById(R.id.rvResidenceHistory)
        setupTitle()
        // Fills viewModel.residenceHistory before the adapter is built below, so the adapter
        // starts with those entries and needs no insert notices.
        setUpValues()
        setUpListener()

        val mLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rvResidenceHistory.layoutManager = mLayoutManager
        adapter = ResidenceHistoryRecyclerViewAdapter(requireContext(), viewModel.residenceHistory)
        adapter.setOnCallbackFunction(this)
        rvResidenceHistory.adapter = adapter
    }

    private fun setUpListener() {
        btnAdd?.setOnClickListener { view: View? ->
            val id = ApplicationService.getAvailableId(availableIds)
            // A null id means the pool is empty, and the click then does nothing.
            if (id != null) {
                viewModel.addResidence(id)
                // The new entry is taken to be the last one: with two entries the insert lands at
                // position 2, the count becomes 3 and showAddButton then hides the button.
                val adapterPos = viewModel.residenceHistory.size - 1
                adapter.notifyItemInserted(adapterPos)
                adapter.notifyItemChanged(adapterPos)
                showAddButton()
            }
        }
    }

    private fun setupTitle() {
        tvSubPageTitle?.text = getString(R.string.online_leasing_address_title)
    }

    private fun setUpValues() {
        // Only the number of stored addresses is used here; no field of an AddressHistoryItem is
        // read in this method.
        val addressList: List<AddressHistoryItem>? = ApplicationService.residenceHistory

        // Adds an entry only if the pool still has an id, so at most three entries result however
        // long addressList is.
        fun tryAddNewAddress() {
            val id = ApplicationService.getAvailableId(availableIds)
            if (id != null) {
                viewModel.addResidence(id)
            }
        }

        // A null or empty stored list still gives one entry, so the form opens with one row to
        // fill.
        if (addressList == null) tryAddNewAddress()
        else {
            if (addressList.size == 0) {
                tryAddNewAddress()
            } else {
                // One entry per stored address, for example two stored addresses give two rows,
                // while a fourth finds no id left.
                for (i in 0..<addressList.size) {
                    tryAddNewAddress()
                }
            }
        }
    }

    /**
     * Three entries is the limit, matching the three ids in availableIds.
     */
    private fun shouldShowAddButton(): Boolean {
        return viewModel.residenceHistory.size < 3
    }

    /**
     * Switches between the add button and the limit message; any exception is logged under the tag
     * TAG rather than thrown.
     */
    private fun showAddButton() {
        try {
            if (shouldShowAddButton()) {
                updateAddText()
                btnAdd?.visibility = View.VISIBLE
                tvLimitError?.visibility = View.GONE
            } else {
                btnAdd?.visibility = View.GONE
                tvLimitError?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            LoggingUtility.e("TAG", e.message)
        }
    }

    private fun updateAddText() {
        // With no entries the label asks for a first address; otherwise it asks for another one.
        if (viewModel.residenceHistory.size < 1) {
            btnAdd?.text = getString(R.string.online_leasing_address_add)
        } else {
            btnAdd?.text = getString(R.string.online_leasing_address_add_another)
        }
    }

    /*
     * Loops through each view holder and copies its values into the matching view model.
     */
    fun setValuesInViewModels() {
        // Rows without a bound view holder, such as ones scrolled off screen, are skipped, so
        // their entries keep whatever values they last received.
        for (i in 0..<adapter.itemCount) {
            val holder = rvResidenceHistory.findViewHolderForAdapterPosition(i) ?: continue
            // Residence type, address type, years and months are stored for every visible row
            // before the address fields are split by type.
            viewModel.residenceHistory[i].setResidentType(getResidenceType(holder))
            viewModel.residenceHistory[i].setAddressType(getAddressType(holder))
            viewModel.residenceHistory[i].setLivedYears(getYears(holder))
            viewModel.residenceHistory[i].setLivedMonths(getMonths(holder))
            val monthlyAmountEt =
                holder.itemView.findViewById<TextInputEditText>(R.id.etMonthlyAmount)
            // If the entry's monthlyAmount is null the safe call skips the assignment and the
            // typed amount is not kept.
            viewModel.residenceHistory[i].monthlyAmount?.text =
                monthlyAmountEt!!.text?.toString() ?: ""

            // Spinner position 1 stores the street address fields; any other position, including
            // -1 for no selection, stores only the international address.
            if (getAddressType(holder) == 1) {
                val streetAddressEt =
                    holder.itemView.findViewById<TextInputEditText>(R.id.etStreetAddress)
                viewModel.residenceHistory[i]
                    .setStreetAddress(streetAddressEt!!.text.toString())

                val unitNumberEt = holder.itemView.findViewById<TextInputEditText>(R.id.etUnitNumber)
                viewModel.residenceHistory[i]
                    .setUnitNumber(unitNumberEt!!.text.toString())

                val cityEt = holder.itemView.findViewById<TextInputEditText>(R.id.etCity)
                viewModel.residenceHistory[i].setCity(cityEt!!.text.toString())

                val zipEt = holder.itemView.findViewById<TextInputEditText>(R.id.etZip)
                viewModel.residenceHistory[i].setZipCode(zipEt!!.text.toString())

                val stateSpinner = holder.itemView.findViewById<AppCompatSpinner>(R.id.spinnerResidenceHistoryState)
                // INVALID_POSITION (-1), meaning nothing is selected, is stored as 0.
                var stateIndex = stateSpinner!!.selectedItemPosition
                if (stateIndex == Spinner.INVALID_POSITION) {
                    stateIndex = 0
                }
                viewModel.residenceHistory[i].setState(stateIndex)

                val managerNameEt = holder.itemView.findViewById<TextInputEditText>(R.id.etManagerName)
                viewModel.residenceHistory[i]
                    .setManagerName(managerNameEt!!.text.toString())

                val managerPhoneEt = holder.itemView.findViewById<TextInputEditText>(R.id.etManagerPhone)
                viewModel.residenceHistory[i]
                    .setManagerPhone(managerPhoneEt!!.text.toString())
            } else {
                val internationalAddrEt =
                    holder.itemView.findViewById<TextInputEditText>(R.id.etInternationalAddress)
                viewModel.residenceHistory[i]
                    .setInternationalAddress(internationalAddrEt!!.text.toString())
            }
        }
    }

    /**
     * Writes each visible row's errors from hashMapErrors into its layouts; rows without a bound
     * holder are not touched. Most lookups cast with as, so a missing key for those fields throws,
     * while InternationalAddress and Unit are null-checked instead.
     */
    private fun showOrClearErrors() {
        val itemCount = adapter.itemCount
        for (i in 0 until itemCount) {
            val holder = rvResidenceHistory.findViewHolderForAdapterPosition(i)
            if (holder != null) {
                val monthlyAmountErrorHolder = viewModel.residenceHistory[i].hashMapErrors["MonthlyAmount"] as OLValidationObject
                val monthlyAmountLayout = holder.itemView.findViewById<TextInputLayout>(R.id.tilMonthlyAmount)
                // Text fields take both the message and isErrorEnabled from the validation object,
                // so a field that is now valid is cleared here.
                monthlyAmountLayout!!.error = monthlyAmountErrorHolder.errorMsg
                monthlyAmountLayout!!.isErrorEnabled = !monthlyAmountErrorHolder.isValid

                val spinnerYears = holder.itemView.findViewById<AppCompatSpinner>(R.id.spinnerYears)
                val yearsView = spinnerYears!!.selectedView
                // Spinners are only marked when invalid, by an empty error and red text on the
                // selected item view; a valid spinner is not reset in this method.
                if (yearsView != null) {
                    val yearsErrorHolder = viewModel.residenceHistory[i].hashMapErrors["Years"] as OLValidationObject
                    if (!yearsErrorHolder.isValid) {
                        val yearsTextView = yearsView as TextView
                        yearsTextView.setError("", null)
                        yearsTextView.setTextColor(requireContext().getColor(R.color.warning_red))
                    }
                }
                val spinnerMonths = holder.itemView.findViewById<AppCompatSpinner>(R.id.spinnerMonths)
                val monthsView = spinnerMonths!!.selectedView
                if (monthsView != null) {
                    val monthsErrorHolder = viewModel.residenceHistory[i].hashMapErrors["Months"] as OLValidationObject
                    if (!monthsErrorHolder.isValid) {
                        val monthsTextView = monthsView as TextView
                        monthsTextView.setError("", null)
                        monthsTextView.setTextColor(requireContext().getColor(R.color.warning_red))
                    }
                }
                val spinnerAddressType = holder.itemView.findViewById<Spinner>(R.id.spinnerAddressType)
                val addressTypeErrorHolder = viewModel.residenceHistory[i].hashMapErrors["AddressType"] as OLValidationObject
                if (!addressTypeErrorHolder.isValid) {
                    val addressTypeTextView =  spinnerAddressType!!.selectedView as TextView
                    addressTypeTextView.setError("", null)
                    addressTypeTextView.setTextColor(requireContext().getColor(R.color.warning_red))
                }
                // If addresstype is INTERNATIONAL
                if (getAddressType(holder) == 2) {
                    // Position 2 shows the international address error; every other position,
                    // including 0 and -1, goes to the street address branch below.
                    val internationalAddressErrorHolder = viewModel.residenceHistory[i].hashMapErrors["InternationalAddress"]

                    val internationalAddressLayout = holder.itemView.findViewById<TextInputLayout>(R.id.tilInternationalAddress)

                    if (internationalAddressErrorHolder != null) {
                        internationalAddressLayout!!.error = internationalAddressErrorHolder.errorMsg
                        internationalAddressLayout!!.isErrorEnabled = !internationalAddressErrorHolder.isValid
                    }

                } else {
                    val streetAddressErrorHolder = viewModel.residenceHistory[i].hashMapErrors["Street"] as OLValidationObject

                    val streetAddressLayout = holder.itemView.findViewById<TextInputLayout>(R.id.tilStreetAddress)

                    streetAddressLayout!!.error = streetAddressErrorHolder.errorMsg
                    streetAddressLayout!!.isErrorEnabled = !streetAddressErrorHolder.isValid

                    // this field is optional, only echo errors if data is present
                    val unitNumberErrorHolder = viewModel.residenceHistory[i].hashMapErrors["Unit"]

                    val unitNumberLayout = holder.itemView.findViewById<TextInputLayout>(R.id.tilUnitNumber)
                    // With empty unit text the layout is left untouched, so it keeps whatever
                    // error state it had before this pass.
                    if (unitNumberErrorHolder != null) {
                        if (!unitNumberErrorHolder.text.isNullOrEmpty()){
                            unitNumberLayout!!.error = unitNumberErrorHolder.errorMsg
                            unitNumberLayout!!.isErrorEnabled = !unitNumberErrorHolder.isValid
                        }
                    }

                    val cityErrorHolder = viewModel.residenceHistory[i].hashMapErrors["City"] as OLValidationObject
                    val cityLayout = holder.itemView.findViewById<TextInputLayout>(R.id.tilResidenceHistoryCity)
                    cityLayout!!.error = cityErrorHolder.errorMsg
                    cityLayout!!.isErrorEnabled = !cityErrorHolder.isValid

                    val zipErrorHolder =viewModel.residenceHistory[i].hashMapErrors["ZipCode"] as OLValidationObject
                    val zipLayout = holder.itemView.findViewById<TextInputLayout>(R.id.tilZip)
                    zipLayout!!.error = zipErrorHolder.errorMsg
                    zipLayout!!.isErrorEnabled = !zipErrorHolder.isValid

                    val spinnerState = holder.itemView.findViewById<AppCompatSpinner>(R.id.spinnerResidenceHistoryState)
                    // The state error is checked only while the state spinner is visible.
                    if (spinnerState!!.visibility == View.VISIBLE) {
                        val stateErrorHolder =
                            viewModel.residenceHistory[i].hashMapErrors["State"] as OLValidationObject
                        if (!stateErrorHolder.isValid){
                            val stateTextView = spinnerState!!.selectedView as TextView
                            stateTextView.setError("", null)
                            stateTextView.setTextColor(requireContext().getColor(R.color.warning_red))
                        }
                    }

                    val managerNameErrorHolder = viewModel.residenceHistory[i].hashMapErrors["ManagerName"] as OLValidationObject
                    val managerNameLayout = holder.itemView.findViewById<TextInputLayout>(R.id.tilManagerName)
                    managerNameLayout!!.error = managerNameErrorHolder.errorMsg
                    managerNameLayout!!.isErrorEnabled = !managerNameErrorHolder.isValid

                    val managerPhoneErrorHolder = viewModel.residenceHistory[i].hashMapErrors["ManagerPhone"] as OLValidationObject
                    val managerPhoneLayout = holder.itemView.findViewById<TextInputLayout>(R.id.tilManagerPhone)
                    managerPhoneLayout!!.error = managerPhoneErrorHolder.errorMsg
                    managerPhoneLayout!!.isErrorEnabled = !managerPhoneErrorHolder.isValid
                }
            }
        }
    }

    /**
     * Radio buttons are tested in the order rent, own, other and the first checked one wins; none
     * checked gives UNSPECIFIED.
     */
    private fun getResidenceType(holder: RecyclerView.ViewHolder): Int? {
        val rbRent = holder.itemView.findViewById<AppCompatRadioButton>(R.id.rb_rent)
        val rbOwn = holder.itemView.findViewById<AppCompatRadioButton>(R.id.rb_own)
        val rbOther = holder.itemView.findViewById<AppCompatRadioButton>(R.id.rb_other)

        return if (rbRent!!.isChecked) {
            ResidencyType.RENT.idType
        } else if (rbOwn!!.isChecked) {
            ResidencyType.OWN.idType
        } else if (rbOther!!.isChecked) {
            ResidencyType.OTHER.idType
        } else {
           ResidencyType.UNSPECIFIED.idType
        }
    }

    /**
     * Returns the selected position itself, or -1 (INVALID_POSITION) when nothing is selected; the
     * branches on 1 and 2 elsewhere compare against this position.
     */
    private fun getAddressType(holder: RecyclerView.ViewHolder): Int {
        return holder.itemView.findViewById<Spinner>(R.id.spinnerAddressType)!!.selectedItemPosition
    }

    /**
     * Years and months are stored as spinner positions, not as the text of the selected item.
     */
    private fun getYears(holder: RecyclerView.ViewHolder): Int {
        return holder.itemView.findViewById<Spinner>(R.id.spinnerYears)!!.selectedItemPosition
    }

    private fun getMonths(holder: RecyclerView.ViewHolder): Int {
        return holder.itemView.findViewById<Spinner>(R.id.spinnerMonths)!!.selectedItemPosition
    }
}
