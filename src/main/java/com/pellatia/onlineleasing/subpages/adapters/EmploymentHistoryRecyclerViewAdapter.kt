/*
 * Binds each EmploymentHistoryViewModel in the list to an inflated employment_history_item row. It
 * fills the text fields, spinners and current/previous radio choice from the view model. Each bind
 * first stores the item's view model, then builds the year spinner adapters, then copies values
 * into the views, and last attaches listeners. Choosing current or previous writes isCurrent back
 * to the view model and shows or hides the end month/year group; other field edits are not written
 * back here. Remove taps go to the registered OnCallbackFunction by item id.
 */
package com.pellatia.onlineleasing.subpages.adapters

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.pellatia.R
import com.pellatia.onlineleasing.subpages.viewmodels.EmploymentHistoryMasterViewModel
import com.pellatia.onlineleasing.subpages.viewmodels.EmploymentHistoryViewModel
import com.pellatia.shared.utils.FormatUtils
import com.google.android.material.textfield.TextInputEditText

import java.util.ArrayList

/**
 * The adapter only reads viewModelList by position and never changes it, so after a removal the
 * list's owner must update it and notify the adapter.
 */
class EmploymentHistoryRecyclerViewAdapter(
    private val context: Context,
    private val viewModelList: ArrayList<EmploymentHistoryViewModel>
) :
    RecyclerView.Adapter<EmploymentHistoryRecyclerViewAdapter.ViewHolder>() {
    /**
     * Must be set through setOnCallbackFunction before any remove button is tapped, or reading
     * this lateinit field throws.
     */
    private lateinit var callbackFunction: OnCallbackFunction
    private val inflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewModel = viewModelList[position]
        holder.bindData(viewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.employment_history_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return viewModelList.size
    }

    /**
     * A removal is reported by the item's id rather than its position, so the receiver has to find
     * the matching entry itself.
     */
    interface OnCallbackFunction {
        fun onRemove(id: Int)
    }

    fun setOnCallbackFunction(onCallbackFunction: OnCallbackFunction) {
        this.callbackFunction = onCallbackFunction
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Reassigned at the start of every bind, and the listeners read this field when they fire,
         * so a recycled holder acts on its current item.
         */
        private lateinit var viewModel: EmploymentHistoryViewModel
        /**
         * There is one watcher per holder, so setUpListener can remove it before adding it again
         * and only one stays attached across repeated binds.
         */
        private val phoneNumberTextWatcher = PhoneNumberFormattingTextWatcher()
        private val removeButton = itemView.findViewById<TextView>(R.id.removeButton)
        private val divider = itemView.findViewById<View>(R.id.divider)
        private val spinnerStartYear = itemView.findViewById<Spinner>(R.id.spinnerStartYear)
        private val spinnerEndYear = itemView.findViewById<Spinner>(R.id.spinnerEndYear)
        private val spinnerStartMonth = itemView.findViewById<Spinner>(R.id.spinnerStartMonth)
        private val spinnerEndMonth = itemView.findViewById<Spinner>(R.id.spinnerEndMonth)
        private val spinnerEmploymentState = itemView.findViewById<Spinner>(R.id.spinnerEmploymentState)
        private val etEmploymentSupervisorPhone =
            itemView.findViewById<TextInputEditText>(R.id.etEmploymentSupervisorPhone)
        private val rgEmpCurrentOrPrevious = itemView.findViewById<RadioGroup>(R.id.rgEmpCurrentOrPrevious)
        private val groupEndMonthYear = itemView.findViewById<Group>(R.id.groupEndMonthYear)
        private val title = itemView.findViewById<TextView>(R.id.tvEmploymentTitle)

        private val etEmployerName = itemView.findViewById<TextInputEditText>(R.id.etEmployerName)
        private val etPositionOrTitle = itemView.findViewById<TextInputEditText>(R.id.etPositionOrTitle)
        private val etEmploymentCity = itemView.findViewById<TextInputEditText>(R.id.etEmploymentCity)
        private val etEmploymentSupervisorName = itemView.findViewById<TextInputEditText>(R.id.etEmploymentSupervisorName)


        private val rbCurrent = itemView.findViewById<RadioButton>(R.id.rbCurrent)
        private val rbPrevious = itemView.findViewById<RadioButton>(R.id.rbPrevious)


        private fun setUpListener() {
            etEmploymentSupervisorPhone!!.removeTextChangedListener(phoneNumberTextWatcher)
            etEmploymentSupervisorPhone!!.addTextChangedListener(phoneNumberTextWatcher)

            // The listener left from an earlier bind is still attached while setUpValues checks a
            // radio button, but it writes to the newly assigned viewModel, so it only restores the
            // value just read.
            rgEmpCurrentOrPrevious!!.setOnCheckedChangeListener { group, isCurrent ->
                if (isCurrent == R.id.rbCurrent) {
                    groupEndMonthYear!!.visibility = View.GONE
                    viewModel.isCurrent = true
                } else {
                    groupEndMonthYear!!.visibility = View.VISIBLE
                    viewModel.isCurrent = false
                }
            }

            removeButton!!.setOnClickListener {
                // Only the first item (index 0) keeps its button visible; later items hide it at
                // once, and the callback still runs for every item.
                if (viewModel.index > 0) {
                    it.visibility = View.GONE
                }
                callbackFunction.onRemove(viewModel.id)
            }
        }

        private fun setUpSpinnerAdapters() {
            // The year adapters are rebuilt on each bind from shared lists, before setUpValues, so
            // the saved year indexes select into them.
            val startYearArrayAdapter =
                ArrayAdapter(context, R.layout.spinner_item_2, EmploymentHistoryMasterViewModel.startYearsList)
            spinnerStartYear!!.adapter = startYearArrayAdapter

            val endYearArrayAdapter = ArrayAdapter(
                context,
                R.layout.spinner_item_2,
                EmploymentHistoryMasterViewModel.endYearsList
            )
            spinnerEndYear!!.adapter = endYearArrayAdapter
        }

        private fun setUpValues() {
            // The title counts from one, so adapter position 0 shows "Employment 1".
            title!!.text = "Employment ${adapterPosition + 1}"
            // Reset to visible because an earlier remove tap on this recycled holder may have
            // hidden it.
            removeButton!!.visibility = View.VISIBLE

            etEmployerName!!.setText(viewModel.getEmployerName())
            etPositionOrTitle!!.setText(viewModel.getJobTitle())
            etEmploymentCity!!.setText(viewModel.getCity())

            // The state, month and year getters are used as spinner positions, not as displayed
            // values.
            spinnerEmploymentState!!.setSelection(viewModel.getState())

            etEmploymentSupervisorName!!.setText(viewModel.getSupervisorName())

            var phoneNumber: String? = viewModel.getPhoneNumber()
            phoneNumber = FormatUtils.formatPhoneNumberWithBrackets(phoneNumber)
            etEmploymentSupervisorPhone!!.setText(phoneNumber)

            spinnerStartMonth!!.setSelection(viewModel.getStartMonth())

            spinnerStartYear!!.setSelection(viewModel.getStartYear())

            spinnerEndMonth!!.setSelection(viewModel.getEndMonth())

            spinnerEndYear!!.setSelection(viewModel.getEndYear())

            val isCurrent = viewModel.isCurrent

            // A current job hides the end month/year group and a previous job shows it, the same
            // as the radio listener does on a change.
            if (viewModel.isCurrent) {
                rbCurrent!!.isChecked = true
                groupEndMonthYear!!.visibility = View.GONE
            } else {
                rbPrevious!!.isChecked = true
                groupEndMonthYear!!.visibility = View.VISIBLE
            }
        }

        fun bindData(viewmodel: EmploymentHistoryViewModel) {
            this.viewModel = viewmodel

            setUpSpinnerAdapters()
            setUpValues()
            setUpListener()
        }

    }
}
