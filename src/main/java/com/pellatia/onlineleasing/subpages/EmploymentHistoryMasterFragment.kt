/*
 * Drives the employment page of an application form: a status spinner, a comments field and a list
 * of up to five employer rows. The rows are backed by viewModel.employmentHistory and shown
 * through a RecyclerView adapter, and each row holds an id drawn from a pool of five. The id goes
 * back to the pool when the row is removed. Typed values live in the row views until
 * setValuesInViewModels copies them into the view model, which happens on pause, before each
 * removal and before validation. checkForErrors is the entry point for validation: it stores
 * values, runs the end-date check and the view model's own check, then paints errors onto the
 * visible rows.
 */
package com.pellatia.onlineleasing.subpages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.R
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.dialogs.CloseableAlertDialog
import com.pellatia.onlineleasing.ecom.models.EmploymentStatus
import com.pellatia.onlineleasing.subpages.adapters.EmploymentHistoryRecyclerViewAdapter
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject
import com.pellatia.onlineleasing.subpages.viewmodels.EmploymentHistoryMasterViewModel
import com.pellatia.shared.utils.DialogUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The adapter calls back into onRemove when a row asks to be deleted, and the dialog listener
 * methods serve the missing-current-employment dialog.
 */
class EmploymentHistoryMasterFragment : Fragment(), CloseableAlertDialog.OnDialogClickListener,
    EmploymentHistoryRecyclerViewAdapter.OnCallbackFunction {
    /**
     * Must be assigned before the view is created, because onViewCreated reads it through
     * setUpRecyclerView and setUpValues; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel : EmploymentHistoryMasterViewModel

    companion object {
        /**
         * Positions in the status spinner: 0 is employed, 1 unemployed or retired, 2 no work
         * history. Positions 3 and 4 appear as literals in the two mapping functions below, which
         * must stay mirror images of each other.
         */
        private const val NO_WORK_HISTORY_INDEX = 2
        private const val EMPLOYMENT_HISTORY_FRAGMENT_BASE_ID = 100
        private const val UNEMPLOYED_INDEX = 1
        private const val EMPLOYED_INDEX = 0
        // Typical log tag
        const val TAG = "EmploymentHistoryFragment"

    }

    /**
     * Set in onViewCreated. setUpRecyclerView force-unwraps a lookup through it, so it has to be
     * assigned before that call.
     */
    var fragmentView: View? = null
    private var tvSubPageTitle: TextView? = null
    private var btnAdd: TextView? = null
    private var tvEmploymentLimitError: TextView? = null
    private var etComments: EditText? = null
    private var spinnerEmploymentType: AppCompatSpinner? = null
    private lateinit var adapter : EmploymentHistoryRecyclerViewAdapter
    private var tilEmploymentComments: TextInputLayout? = null

    /**
     * Swallows the first spinner selection callback after the listener is attached, so restoring
     * the saved status does not open the clear-history dialog or add a row. onViewCreated resets
     * it to false on every view creation.
     */
    private var isSetUpValues = false

    private lateinit var recyclerView: RecyclerView

    /**
     * Five row ids, 0 to 4, which matches the limit of five in shouldShowAddButton. Every add path
     * takes an id through ApplicationService.getAvailableId and does nothing when that returns
     * null, and onRemove returns the id through givebackId.
     */
    private val availableIds: MutableList<Int> = ArrayList()


    /**
     * Runs once per fragment instance, not once per view creation, so the pool persists across
     * view recreation.
     */
    init {
        for (x in 0..4) {
            availableIds.add(x)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_employment_history_master2, container, false)
    }

    //returns valid employmentState based on index. Default is EMPLOYED
    private fun getEmploymentStatusFromPosition() : EmploymentStatus {
        // Null when the spinner is not bound, which falls through to EMPLOYED; for example,
        // position 3 yields A_STUDENT_OR_RECENT_GRADUATE and position 7 yields EMPLOYED.
        val spinnerStatusIndex = spinnerEmploymentType?.selectedItemPosition
        return when (spinnerStatusIndex) {
            EMPLOYED_INDEX -> EmploymentStatus.EMPLOYED
            NO_WORK_HISTORY_INDEX -> EmploymentStatus.HAVE_NO_WORK_HISTORY
            UNEMPLOYED_INDEX -> EmploymentStatus.UNEMPLOYED_OR_RETIRED
            3 -> EmploymentStatus.A_STUDENT_OR_RECENT_GRADUATE
            4-> EmploymentStatus.OTHER
            else -> EmploymentStatus.EMPLOYED
        }
    }


    //statusIndex in spinner based on employment state
    private fun getPositionFromEmploymentStatus(type: EmploymentStatus?) : Int {
        // The inverse of getEmploymentStatusFromPosition. Null and any status not listed, such as
        // UNKNOWN, map to position 0.
        return when (type){
            EmploymentStatus.EMPLOYED -> EMPLOYED_INDEX
            EmploymentStatus.HAVE_NO_WORK_HISTORY -> NO_WORK_HISTORY_INDEX
            EmploymentStatus.UNEMPLOYED_OR_RETIRED -> UNEMPLOYED_INDEX
            EmploymentStatus.A_STUDENT_OR_RECENT_GRADUATE -> 3
            EmploymentStatus.OTHER -> 4
            else -> EMPLOYED_INDEX
        }
    }

    /**
     * Deletes every row through onRemove, so each id returns to the pool and the adapter is
     * notified, then clears the history kept by ApplicationService.
     */
    private fun removeAllEmploymentHistory() {
        //loop through all and clear the goods
        synchronized(this) {
            // Walks from the last index down because onRemove shrinks the same list; walking
            // upward would skip rows as the indices shift.
            for (i in viewModel.employmentHistory.indices.reversed()) {
                val employment = viewModel.employmentHistory[i]
                onRemove(employment.id)
            }
            ApplicationService.clearEmploymentHistory()
        }
    }

    private fun setUpListener() {
        // Adds one blank row with a fresh id and notifies the adapter at the new last position.
        // For example, with four rows the new row lands at position 4, the size becomes 5, and
        // showAddButton swaps the button for the limit message.
        btnAdd?.setOnClickListener {
            val avaiID =
                ApplicationService.getAvailableId(availableIds)
            if (avaiID != null) {
                val id = avaiID
                viewModel.addEmployment(id)
                val pos: Int = viewModel.employmentHistory.size - 1
                adapter.notifyItemInserted(pos)
                adapter.notifyItemChanged(pos)
                showAddButton()
            }
        }
        spinnerEmploymentType?.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {

                if (!isSetUpValues) {
                    isSetUpValues = true
                    return
                }
                // Choosing "no work history" only asks for confirmation here. The dialog's buttons
                // then either clear the rows or put the spinner back, so the status is not stored
                // on this path.
                if (position == NO_WORK_HISTORY_INDEX) {
                    showClearHistoryDialog()
                } else {
                    // This stores the newly chosen status first, so prevEm on the next lines
                    // already holds the new selection and not the earlier one. The blank row below
                    // is therefore added only when the list is empty and the user has just picked
                    // employed.
                    updateEmploymentStatus()

                    val prevEm: EmploymentStatus? = viewModel.employmentStatus
                    val prevEmploy: EmploymentStatus = prevEm ?: EmploymentStatus.UNKNOWN
                    if (viewModel.employmentHistory.size == 0 && prevEmploy == EmploymentStatus.EMPLOYED) {
                        val avaiID =
                            ApplicationService.getAvailableId(availableIds)
                        if (avaiID != null) {
                            val id = avaiID
                            viewModel.addEmployment(id)
                            val pos: Int = viewModel.employmentHistory.size - 1
                            adapter.notifyItemInserted(pos)
                            adapter.notifyItemChanged(pos)
                        }
                    }
                    showAddButton()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Bound to the view's lifecycle owner, so the observer stops when the view is destroyed and is
     * attached afresh on each onViewCreated.
     */
    private fun setUpObserver() {
        // set up observers
        viewModel.employmentHistoryIsCurrentValidation.observe(
            this.viewLifecycleOwner,
            currentValidationObserver
        )
    }

    /**
     * The adapter is built over viewModel.employmentHistory, and every list change made in this
     * fragment is followed by a notify call on it.
     */
    private fun setUpRecyclerView() {
        val linearLayoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Throws if fragmentView is null. onViewCreated assigns it before calling this.
        recyclerView = fragmentView?.findViewById(R.id.rvEmploymentHistory)!!
        recyclerView.layoutManager = linearLayoutManager
        // set up adapter
        adapter = EmploymentHistoryRecyclerViewAdapter(
            requireContext(),
            viewModel.employmentHistory
        )

        // set listener
        adapter.setOnCallbackFunction(this)
        recyclerView.adapter = adapter
    }

    /**
     * Restores the saved status, then the saved comment, then creates rows. "No work history" gets
     * no rows. A stored empty list gets one blank row only for employed and none for other
     * statuses. A non-empty list gets one row per stored employer, and a null list gets one row.
     */
    private fun setUpValues() {
        tvSubPageTitle?.text = getString(R.string.online_leasing_employment_title)

        val employmentStatus = ApplicationService.getEmploymentStatus()

        val spinnerIndex = getPositionFromEmploymentStatus(employmentStatus)
        // Selecting a position here later fires onItemSelected; isSetUpValues absorbs that first
        // callback.
        spinnerEmploymentType?.setSelection(spinnerIndex)

        val comments = viewModel.employmentComment
        if (comments != null) {
            etComments?.setText(comments)
        }

        //don't bother filling out employer forms if the user has no employment history
        if (spinnerIndex == getPositionFromEmploymentStatus(EmploymentStatus.HAVE_NO_WORK_HISTORY)) {
            return
        }

        val employers = ApplicationService.getEmploymentHistory()
        if (employers != null) {
            if (employers.size == 0) {
                if (employmentStatus == EmploymentStatus.EMPLOYED) {
                    val avaiID = ApplicationService.getAvailableId(availableIds)
                    if (avaiID != null) {
                        viewModel.addEmployment(avaiID)
                        showAddButton()
                    }
                } else if (employmentStatus == EmploymentStatus.HAVE_NO_WORK_HISTORY) {
                    //no work history, do nothing
                } else {
                    showAddButton()
                }
            } else {
                // Only the number of stored employers is used: each pass adds one row by id, and
                // rows are added only while getAvailableId yields an id.
                for (i in employers.indices) {
                    val avaiID = ApplicationService.getAvailableId(availableIds)
                    if (avaiID != null) {
                        viewModel.addEmployment(avaiID)
                        showAddButton()
                    }
                }
            }
        } else {
            val avaiID = ApplicationService.getAvailableId(availableIds)
            if (avaiID != null) {
                viewModel.addEmployment(avaiID)
                showAddButton()
            }
        }

    }

    private fun shouldShowAddButton() : Boolean {
        // Five matches the size of the id pool, so the add button disappears exactly when no id is
        // left.
        return viewModel.employmentHistory.size < 5
    }

    /**
     * Shows either the add button or the limit message, never both. Any exception is logged and
     * swallowed, so a failure here never stops the calling flow.
     */
    private fun showAddButton() {
        try {
            if (shouldShowAddButton()) {
                updateAddText()
                btnAdd?.setVisibility(View.VISIBLE)
                tvEmploymentLimitError?.setVisibility(View.GONE)
            } else {
                btnAdd?.setVisibility(View.GONE)
                tvEmploymentLimitError?.setVisibility(View.VISIBLE)
            }
        } catch (e: Exception) {
            LoggingUtility.e("TAG", e.message)
        }
    }

    /**
     * The first lambda runs on the delete button and the second on cancel.
     */
    private fun showClearHistoryDialog() {
        DialogUtils.showAlertDialog(
            requireContext(),
            activity?.supportFragmentManager,
            R.string.ol_delete_employment_history_title,
            R.string.ol_delete_employment_history_msg,
            R.string.ol_delete_employment_history,
            R.string.lbl_cancel,
            {
                // Removes all rows and returns their ids, keeps the spinner on "no work history",
                // hides the add button and only then stores the new status.
                removeAllEmploymentHistory()

                spinnerEmploymentType?.setSelection(getPositionFromEmploymentStatus(EmploymentStatus.HAVE_NO_WORK_HISTORY))
                btnAdd?.setVisibility(View.GONE)

                updateEmploymentStatus()

            },{
                // Cancel puts back viewModel.employmentStatus, which still holds the status from
                // before "no work history" was picked, because that branch did not store anything.
                spinnerEmploymentType?.setSelection(
                    getPositionFromEmploymentStatus(
                        viewModel.employmentStatus
                    )
                )
                btnAdd?.setVisibility(View.VISIBLE)
            }
        )
    }

    /**
     * Values are copied from the views first so both checks see what is on screen. &&
     * short-circuits, so when the end-date check fails isValid() is not called. Errors are painted
     * in either case.
     */
    fun checkForErrors(): Boolean {
        setValuesInViewModels()
        val isFormValid = specialValidationForEndDate() && isValid()
        showOrClearErrors()
        return isFormValid
    }

    val comments: String?
        get() = etComments?.text.toString()

    // Overriding Interface Functions
    override fun onRemove(i: Int) {
        setValuesInViewModels()
        val pos = viewModel.removeEmployment(i)
        adapter.notifyItemRemoved(pos)
        adapter.notifyDataSetChanged()
        showAddButton()
        ApplicationService.givebackId(i, availableIds)
    }

    override fun onPause() {
        super.onPause()
        // Saves the typed values whenever the page leaves the foreground, so they survive the view
        // being torn down.
        setValuesInViewModels()
    }

    /**
     * Used to find fields in recyclerview and in dynamic views
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters: fields are looked up first because every setUp call reads them. The
        // recycler is set up before setUpValues adds rows, the flag is reset before the spinner
        // selection is restored, and the listener is attached last.
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view

        tvSubPageTitle = view.findViewById(R.id.tvSubPageTitle)

        btnAdd = view.findViewById(R.id.tvEmploymentAdd)
        tvEmploymentLimitError = view.findViewById(R.id.tvEmploymentErrorLimit)
        etComments = view.findViewById(R.id.etEmploymentComments)
        spinnerEmploymentType = view.findViewById(R.id.spinnerEmploymentType)
        tilEmploymentComments = view.findViewById(R.id.tilEmploymentComments)

        setUpRecyclerView()
        setUpObserver()
        isSetUpValues = false
        setUpValues()
        setUpListener()
    }


    /**
     * Only rows with a bound view holder are painted; rows scrolled off screen are skipped. Text
     * fields take the message and show it when their validation object is invalid, and a missing
     * key leaves them untouched. Spinner keys such as "State" are force-unwrapped, so every row's
     * hashMapErrors must hold them.
     */
    private fun showOrClearErrors() {
        for (i in 0 until adapter.itemCount) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
            if (viewHolder != null) {

                // Each text field follows the same pattern: set the message, then enable the error
                // only when the value is invalid.
                val tilEmployerName = viewHolder.itemView.findViewById<TextInputLayout>(R.id.tilEmployerName)
                val employmentValidationEmployerName: OLValidationObject? =
                    viewModel.employmentHistory[i].hashMapErrors["EmployerName"]
                if (employmentValidationEmployerName != null) {
                    tilEmployerName!!.setError(employmentValidationEmployerName.errorMsg)
                    tilEmployerName!!.setErrorEnabled(!employmentValidationEmployerName.isValid)
                }

                val tilPositionOrTitle = viewHolder.itemView.findViewById<TextInputLayout>(R.id.tilPositionOrTitle)
                val employmentValidationPositionOrTitle: OLValidationObject? =
                    viewModel.employmentHistory[i].hashMapErrors["JobTitle"]
                if (employmentValidationPositionOrTitle != null) {
                    tilPositionOrTitle!!.setError(employmentValidationPositionOrTitle.errorMsg)
                    tilPositionOrTitle!!.setErrorEnabled(!employmentValidationPositionOrTitle.isValid)
                }

                val tilEmploymentCity = viewHolder.itemView.findViewById<TextInputLayout>(R.id.tilEmploymentCity)
                val employmentValidationCity: OLValidationObject? =
                    viewModel.employmentHistory[i].hashMapErrors["City"]
                if (employmentValidationCity != null) {
                    tilEmploymentCity!!.setError(employmentValidationCity.errorMsg)
                    tilEmploymentCity!!.setErrorEnabled(!employmentValidationCity.isValid)
                }


                val tilEmploymentSupervisorName = viewHolder.itemView.findViewById<TextInputLayout>(R.id.tilEmploymentSupervisorName)
                val employmentValidationSupervisorName: OLValidationObject? =
                    viewModel.employmentHistory[i].hashMapErrors["SupervisorName"]
                if (employmentValidationSupervisorName != null) {
                    tilEmploymentSupervisorName!!.setError(employmentValidationSupervisorName.errorMsg)
                    tilEmploymentSupervisorName!!.setErrorEnabled(!employmentValidationSupervisorName.isValid)
                }

                val tilEmploymentSupervisorPhone = viewHolder.itemView.findViewById<TextInputLayout>(R.id.tilEmploymentSupervisorPhone)
                val employmentValidationSupervisorPhone: OLValidationObject? =
                    viewModel.employmentHistory[i].hashMapErrors["PhoneNumber"]
                if (employmentValidationSupervisorPhone != null) {
                    tilEmploymentSupervisorPhone!!.setError(employmentValidationSupervisorPhone.errorMsg)
                    tilEmploymentSupervisorPhone!!.setErrorEnabled(!employmentValidationSupervisorPhone.isValid)
                }

                // An invalid spinner gets an error marker and red text on its selected view. A
                // valid one is not reset here.
                val spinnerEmploymentState = viewHolder.itemView.findViewById<AppCompatSpinner>(R.id.spinnerEmploymentState)
                val stateSelectedTextView: View? = spinnerEmploymentState!!.selectedView
                if (stateSelectedTextView != null) {
                    if (!viewModel.employmentHistory[i].hashMapErrors["State"]!!.isValid) {
                        (stateSelectedTextView as TextView).setError("", null)
                        stateSelectedTextView.setTextColor(
                            requireContext().getColor(
                                R.color.warning_red
                            )
                        )
                    }
                }


                val spinnerEmploymentStartMonth =
                    viewHolder.itemView.findViewById<AppCompatSpinner>(R.id.spinnerStartMonth)
                val spinnerEmploymentStartMonthTextView: View? =
                    spinnerEmploymentStartMonth!!.selectedView
                if (spinnerEmploymentStartMonthTextView != null) {
                    if (!viewModel.employmentHistory[i].hashMapErrors["StartMonth"]!!.isValid) {
                        (spinnerEmploymentStartMonthTextView as TextView).setError("", null)
                        spinnerEmploymentStartMonthTextView.setTextColor(
                            requireContext().getColor(
                                R.color.warning_red
                            )
                        )
                    }
                }

                val spinnerEmploymentStartYear =
                    viewHolder.itemView.findViewById<AppCompatSpinner>(R.id.spinnerStartYear)
                val spinnerEmploymentStartYearTextView: View? =
                    spinnerEmploymentStartYear!!.selectedView
                if (spinnerEmploymentStartYearTextView != null) {
                    if (!viewModel.employmentHistory[i].hashMapErrors["StartYear"]!!.isValid) {
                        (spinnerEmploymentStartYearTextView as TextView).setError("", null)
                        spinnerEmploymentStartYearTextView.setTextColor(
                            requireContext().getColor(
                                R.color.warning_red
                            )
                        )
                    }
                }

                // End date spinners and the end-date message apply only to past jobs. The message
                // follows endYearMonthValidation, which specialValidationForEndDate sets.
                if (!viewModel.employmentHistory[i].isCurrent) {

                    val spinnerEmploymentEndMonth = viewHolder.itemView.findViewById<AppCompatSpinner>(R.id.spinnerEndMonth)
                    if (!viewModel.employmentHistory[i].hashMapErrors["EndMonth"]!!.isValid) {
                        val spinnerEmploymentEndMonthTextView: TextView = spinnerEmploymentEndMonth!!.selectedView as TextView
                        spinnerEmploymentEndMonthTextView.setError("", null)
                        spinnerEmploymentEndMonthTextView.setTextColor(
                            requireContext().getColor(
                                R.color.warning_red
                            )
                        )
                    }

                    val spinnerEmploymentEndYear = viewHolder.itemView.findViewById<AppCompatSpinner>(R.id.spinnerEndYear)
                    if (!viewModel.employmentHistory[i].hashMapErrors["EndYear"]!!.isValid) {
                        val spinnerEmploymentEndYearTextView = spinnerEmploymentEndYear!!.selectedView
                        (spinnerEmploymentEndYearTextView as TextView).setError("", null)
                        spinnerEmploymentEndYearTextView.setTextColor(
                            requireContext().getColor(
                                R.color.warning_red
                            )
                        )
                    }

                    val tvEndDateError = viewHolder.itemView.findViewById<TextView>(R.id.tvEndDateError)
                    val endYearMonthValidation = viewModel.employmentHistory[i].endYearMonthValidation
                    if (endYearMonthValidation != null && !endYearMonthValidation.isValid) {
                        tvEndDateError?.setVisibility(View.VISIBLE)
                    } else {
                        tvEndDateError?.setVisibility(View.GONE)
                    }
                }
            }
        }

    }


    /**
     * Checks that a past job does not end before it starts. Current jobs always pass. Only rows with a
     * bound view holder are checked.
     */
    private fun specialValidationForEndDate(): Boolean {
        // Starts true and is cleared by any failing row. Rows that are skipped never change it.
        var isFormValid = true
        for (i in 0 until adapter.itemCount) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
            if (viewHolder != null) {
                // A current job has no end date, so its end-date result is forced valid, which
                // also hides any earlier error for it.
                if (viewModel.employmentHistory[i].isCurrent) {
                    val validationObject: OLValidationObject? =
                        viewModel.employmentHistory[i].endYearMonthValidation
                    if (validationObject != null) validationObject.isValid = true
                }

                //if form is current carry on
                val isCurrent = viewModel.employmentHistory[i].isCurrent
                if (!isCurrent) {

                    // if any of the endYear, endMonth, startYear, startMonth has nothing selected, skip
                    if ((viewModel.employmentHistory[i].endYear != null && viewModel.employmentHistory[i].endYear?.selectedItem == 0) ||
                        (viewModel.employmentHistory[i].endMonth != null && viewModel.employmentHistory[i].endMonth?.selectedItem == 0) ||
                        (viewModel.employmentHistory[i].startYear != null && viewModel.employmentHistory[i].startYear?.selectedItem == 0) ||
                        (viewModel.employmentHistory[i].startMonth != null && viewModel.employmentHistory[i].startMonth?.selectedItem == 0)
                    ) {
                        continue
                    }

                    //set to false by default
                    viewModel.employmentHistory[i].setEndYearMonthValidation(0)

                    // Years are looked up by selected index in the view model's year lists; an
                    // empty entry becomes -1 and fails the check below.
                    val spinnerEndYear =
                        if (EmploymentHistoryMasterViewModel.endYearsList[viewModel.employmentHistory[i].endYear!!.selectedItem!!].length > 0) EmploymentHistoryMasterViewModel.endYearsList[viewModel.employmentHistory[i].endYear!!.selectedItem!!].toInt() else -1
                    val spinnerStartYear =
                        if (EmploymentHistoryMasterViewModel.startYearsList[viewModel.employmentHistory[i].startYear!!.selectedItem!!].length == 0) -1 else EmploymentHistoryMasterViewModel.startYearsList[viewModel.employmentHistory[i].startYear!!.selectedItem!!].toInt()
                    // Months are compared as spinner indices, so this relies on month positions
                    // rising in calendar order.
                    val spinnerEndMonth = viewModel.employmentHistory[i].endMonth?.selectedItem ?: 0
                    val spinnerStartMonth = viewModel.employmentHistory[i].startMonth?.selectedItem ?: 0

                    //if any of the years aren't selected fail checks
                    if (spinnerEndYear == -1 || spinnerStartYear == -1 || spinnerEndYear < spinnerStartYear) {
                        viewModel.employmentHistory[i].endYearMonthValidation?.isValid = false
                        viewModel.employmentHistory[i].endYearMonthValidation?.selectedItem = 0
                        isFormValid = false
                        continue
                    }

                    // Within one year, an end month index equal to the start passes; start index 5
                    // with end index 3 fails.
                    if (spinnerEndYear == spinnerStartYear) {

                        //ending month index cannot be earlier to start month index
                        if (spinnerStartMonth <= spinnerEndMonth) {
                            viewModel.employmentHistory[i].endYearMonthValidation?.isValid = true
                            viewModel.employmentHistory[i].endYearMonthValidation?.selectedItem = 1
                        } else {
                            viewModel.employmentHistory[i].endYearMonthValidation?.isValid = false
                            viewModel.employmentHistory[i].endYearMonthValidation?.selectedItem = 0
                            isFormValid = false
                        }
                    } else {
                        viewModel.employmentHistory[i].endYearMonthValidation?.isValid = true
                        viewModel.employmentHistory[i].endYearMonthValidation?.selectedItem = 1
                    }
                }

            }
        }
        return isFormValid
    }

    /**
     * Copies the status, the comment and every bound row into the view model. Adapter position i
     * is assumed to be index i in employmentHistory. Rows without a bound view holder keep their
     * last stored values. Spinners are stored as positions, and each row layout must contain every
     * looked-up id, since all lookups are force-unwrapped.
     */
    fun setValuesInViewModels() {
        viewModel.employmentStatus = getEmploymentStatusFromPosition()

        val commentString = etComments?.text.toString()
        viewModel.employmentComment = commentString

        for (i in 0 until adapter.itemCount) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)

            if (viewHolder != null) {
                viewModel.employmentHistory[i].setEmployerName(viewHolder.itemView.findViewById<TextInputEditText>(R.id.etEmployerName)!!.text.toString())
                viewModel.employmentHistory[i].setJobTitle(viewHolder.itemView.findViewById<TextInputEditText>(R.id.etPositionOrTitle)!!.text.toString())
                viewModel.employmentHistory[i].setCity(viewHolder.itemView.findViewById<TextInputEditText>(R.id.etEmploymentCity)!!.text.toString())
                viewModel.employmentHistory[i].setState(viewHolder.itemView.findViewById<Spinner>(R.id.spinnerEmploymentState)!!.selectedItemPosition)
                viewModel.employmentHistory[i].setSupervisorName(viewHolder.itemView.findViewById<TextInputEditText>(R.id.etEmploymentSupervisorName)!!.text.toString())
                viewModel.employmentHistory[i].setPhoneNumber(viewHolder.itemView.findViewById<TextInputEditText>(R.id.etEmploymentSupervisorPhone)!!.text.toString())
                viewModel.employmentHistory[i].setStartYear(viewHolder.itemView.findViewById<Spinner>(R.id.spinnerStartYear)!!.selectedItemPosition)
                viewModel.employmentHistory[i].setStartMonth(viewHolder.itemView.findViewById<Spinner>(R.id.spinnerStartMonth)!!.selectedItemPosition)
                viewModel.employmentHistory[i].setEndYear(viewHolder.itemView.findViewById<Spinner>(R.id.spinnerEndYear)!!.selectedItemPosition)
                viewModel.employmentHistory[i].setEndMonth(viewHolder.itemView.findViewById<Spinner>(R.id.spinnerEndMonth)!!.selectedItemPosition)

            }
        }
    }

    /**
     * custom validation for form.
     */
    fun isValid(): Boolean {
        // Any error text on the comments field, such as the one set by updateComments, fails the
        // form whatever the view model says.
        val isValid = viewModel.isFormValid
        return if (tilEmploymentComments?.error != null) {
            false
        } else isValid
    }

    /**
     * Passes this fragment as the listener; its three callbacks do nothing, so the dialog only
     * informs the user and closes.
     */
    private fun showMissingCurrentEmploymentDialog() {
        CloseableAlertDialog(
            requireContext(),
            this,
            R.layout.closeable_alert_dialog,
            getString(R.string.ol_missing_current_employment_title),
            getString(R.string.ol_missing_current_employment_msg),
            getString(R.string.lbl_ok)
        )
            .show()
    }

    /**
     * Left empty: the missing-employment dialog needs no follow-up action.
     */
    override fun onPositiveClickListener() {

    }

    override fun onNegativeClickListener() {

    }

    override fun onCloseClickListener() {

    }

    private fun updateAddText() {
        btnAdd?.setText(getString(  R.string.online_leasing_employment_add))
    }

    /**
     * Stores the status in the view model, then hands its employmentType to ApplicationService as
     * text.
     */
    private fun updateEmploymentStatus() {
        viewModel.employmentStatus = getEmploymentStatusFromPosition()

        val employmentStatus: EmploymentStatus? = viewModel.employmentStatus
        ApplicationService.setEmploymentStatus(employmentStatus?.employmentType.toString())
    }


    /**
     * A value of 1 from employmentHistoryIsCurrentValidation opens the missing-current-employment
     * dialog; other values are ignored.
     */
    private val currentValidationObserver = Observer<Int> { result ->
        if (result == 1) {
            showMissingCurrentEmploymentDialog()
        }
    }

    /**
     * A non-empty list puts an error on the comments field naming the words joined with ", ". For
     * example, ["a", "b"] inserts "a, b" into the message, and isValid then fails. A null or empty
     * list clears the error and only then saves the comment to the view model.
     */
    fun updateComments(filthy: List<String>?) {
        if(filthy?.isNotEmpty() == true){
            tilEmploymentComments?.error = requireContext().getString(R.string.online_leasing_message_restricted_words, filthy.joinToString())

        }else{
            tilEmploymentComments?.error = null
            tilEmploymentComments?.isErrorEnabled = false
            viewModel.employmentComment = etComments?.text.toString()
        }
    }
}
