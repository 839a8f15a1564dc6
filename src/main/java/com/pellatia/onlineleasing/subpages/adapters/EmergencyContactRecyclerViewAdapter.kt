/*
 * Shows one editable card for each emergency contact view model and passes remove clicks, by id,
 * to a callback set by the host. onCreateViewHolder inflates emergency_contact_item.
 * onBindViewHolder hands the entry at that position to the holder's bindData, which fills the
 * name, the formatted phone and the relation spinner, and then wires the phone formatter and the
 * remove button. The constructor's list is kept as the same instance, so the caller's changes to
 * it affect the count and the binding. setOnCallbackFunction must be called before a remove click,
 * or the lateinit callback throws.
 */
package com.pellatia.onlineleasing.subpages.adapters

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.R
import com.pellatia.onlineleasing.subpages.viewmodels.EmergencyContactViewModel
import com.pellatia.shared.utils.FormatUtils
import com.google.android.material.textfield.TextInputEditText
import java.util.ArrayList

class EmergencyContactRecyclerViewAdapter(private val context: Context, viewModelList: ArrayList<EmergencyContactViewModel>) :
    RecyclerView.Adapter<EmergencyContactRecyclerViewAdapter.ViewHolder>() {
    private val viewModelList: ArrayList<EmergencyContactViewModel>
    private val inflater: LayoutInflater
    private lateinit var callbackFunction: OnCallbackFunction
    fun setOnCallbackFunction(onCallbackFunction: OnCallbackFunction) {
        callbackFunction = onCallbackFunction
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val removeButton: TextView
        private val tvEmergencyContactTitle: TextView
        private val etFirstName: TextInputEditText
        private val etLastName: TextInputEditText
        private val etPhone: TextInputEditText
        private lateinit var viewModel: EmergencyContactViewModel
        private val spinnerRelation: Spinner
        /**
         * There is one formatter for each holder, kept and reused across all binds of that holder.
         */
        private val phoneNumberTextWatcher = PhoneNumberFormattingTextWatcher()
        private fun setUpListener() {
            // Removing before adding keeps a recycled holder from having the same watcher attached
            // twice.
            etPhone.removeTextChangedListener(phoneNumberTextWatcher)
            etPhone.addTextChangedListener(phoneNumberTextWatcher)
            // Reset on every bind, because a click on a row whose index is above zero hides the
            // button, and the holder may later show another row.
            removeButton.visibility = View.VISIBLE
            // The button hides itself only when index is above zero, so for index 0 it stays
            // visible after the click; onRemove is called in both cases.
            removeButton.setOnClickListener { v ->
                if (viewModel.index > 0) {
                    v.visibility = View.GONE
                }
                callbackFunction.onRemove(viewModel.id)
            }
        }

        private fun setUpValues() {
            // Counts from one: adapter position 0 shows "Emergency Contact 1".
            tvEmergencyContactTitle.text =
                "Emergency Contact " + (this.adapterPosition + 1)
            etFirstName.setText(viewModel.getFirstName())
            etLastName.setText(viewModel.getLastName())
            // The stored number is shown in bracketed form rather than as raw digits.
            etPhone.setText(FormatUtils.formatPhoneNumberWithBrackets(viewModel.getPhoneNumber()))
            // getRelation() is used directly as the spinner's item position.
            spinnerRelation.setSelection(viewModel.getRelation())
        }

        fun bindData(viewModel: EmergencyContactViewModel) {
            this.viewModel = viewModel
            setUpValues()
            setUpListener()
        }

        init {
            removeButton = itemView.findViewById<TextView>(R.id.removeButton)!!
            tvEmergencyContactTitle = itemView.findViewById<TextView>(R.id.tv_emergency_contact_title)!!
            etFirstName = itemView.findViewById<TextInputEditText>(R.id.et_first_name)!!
            etLastName = itemView.findViewById<TextInputEditText>(R.id.et_last_name)!!
            etPhone = itemView.findViewById<TextInputEditText>(R.id.et_phone)!!
            spinnerRelation = itemView.findViewById<Spinner>(R.id.relation_spinner)!!
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.emergency_contact_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(viewModelList[position])
    }

    override fun getItemCount(): Int {
        return viewModelList.size
    }

    interface OnCallbackFunction {
        fun onRemove(id: Int)
    }

    init {
        inflater = LayoutInflater.from(context)
        this.viewModelList = viewModelList
    }
}
