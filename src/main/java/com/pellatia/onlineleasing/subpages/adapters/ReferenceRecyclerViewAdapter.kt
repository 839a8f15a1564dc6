/*
 * Shows a list of references in a RecyclerView, one reference_item row for each ReferenceViewModel
 * in the caller's list. Each row gets a numbered title, first and last names, a formatted phone
 * number and a relation spinner selection. A phone-formatting watcher is attached to the phone
 * field. The row at position 0 hides its remove button. Clicks on the other rows report the bound
 * model's id to the OnCallbackFunction registered through setOnCallbackFunction, which must be set
 * before any click.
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
import com.pellatia.onlineleasing.subpages.viewmodels.ReferenceViewModel
import com.pellatia.shared.utils.FormatUtils
import com.google.android.material.textfield.TextInputEditText

import java.util.ArrayList

class ReferenceRecyclerViewAdapter(private val context: Context,
                                   private val viewModelList: ArrayList<ReferenceViewModel>): RecyclerView.Adapter<ReferenceRecyclerViewAdapter.ViewHolder>() {

   private val inflater: LayoutInflater = LayoutInflater.from(context)
   private lateinit var callbackFunction: OnCallbackFunction

   override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      holder.bindData(viewModelList[position])
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      val view = inflater.inflate(R.layout.reference_item, parent, false)
      return ViewHolder(view)
   }

   override fun getItemCount(): Int {
      return viewModelList.size
   }

   fun setOnCallbackFunction(onCallbackFunction: OnCallbackFunction) {
      this.callbackFunction = onCallbackFunction
   }

   interface OnCallbackFunction {
      fun onRemove(id: Int)
   }

   inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

      private lateinit var viewModel: ReferenceViewModel

      private val removeButton: TextView = itemView.findViewById(R.id.removeButton)
      private val tvReferenceTitle: TextView = itemView.findViewById(R.id.tv_reference_title)
      private val etFirstName: TextInputEditText = itemView.findViewById(R.id.et_first_name)
      private val etLastName: TextInputEditText = itemView.findViewById(R.id.et_last_name)
      private val etPhone: TextInputEditText = itemView.findViewById<TextInputEditText>(R.id.et_phone)!!
      private val spinnerRelation: Spinner = itemView.findViewById(R.id.relation_spinner)

      private val phoneNumberTextWatcher = PhoneNumberFormattingTextWatcher()

      private fun setUpListener() {
         // Remove-then-add keeps one formatting watcher per holder. On a rebind the watcher is
         // still attached while setUpValues sets the phone text. On the first bind it has not been
         // added yet.
         etPhone.removeTextChangedListener(phoneNumberTextWatcher)
         etPhone.addTextChangedListener(phoneNumberTextWatcher)

         removeButton.setOnClickListener {
            // When the model's index is above 0, the clicked button is hidden at once, before the
            // id is passed to the registered callback.
            if(viewModel.index > 0) { it.visibility = View.GONE }
            callbackFunction.onRemove(viewModel.id)
         }
      }

      private fun setUpValues() {
         // The number is 1-based, so position 2 shows Reference 3.
         tvReferenceTitle.text = "Reference ${adapterPosition+1}"
         etFirstName.setText(viewModel.getFirstName())
         etLastName.setText(viewModel.getLastName())
         etPhone.setText(FormatUtils.formatPhoneNumberWithBrackets(viewModel.getPhoneNumber()))
         spinnerRelation.setSelection(viewModel.getRelation())

         // Position 0 always hides the button and every other position shows it. This also clears
         // a GONE that a click left on a recycled view.
         removeButton.visibility = if(adapterPosition == 0) View.GONE else View.VISIBLE
      }

      fun bindData(viewModel: ReferenceViewModel) {
         this.viewModel = viewModel
         setUpValues()
         setUpListener()
      }
   }
}
