/*
 * Shows a list of minors in a RecyclerView, one minor_item row for each AAOMinorViewModel in the
 * caller's list. Each row gets a numbered title and the first and last names from its model. When
 * a row's remove button is clicked, the bound model's id goes to the OnCallbackFunction registered
 * through setOnCallbackFunction. The adapter keeps a reference to the caller's ArrayList rather
 * than a copy, so getItemCount and binding always read its current contents.
 */
package com.pellatia.onlineleasing.subpages.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pellatia.R
import com.pellatia.onlineleasing.subpages.viewmodels.AAOMinorViewModel
import com.google.android.material.textfield.TextInputEditText

import java.util.ArrayList

class MinorRecyclerViewAdapter(private val context: Context,
                               private val viewModelList: ArrayList<AAOMinorViewModel>): RecyclerView.Adapter<MinorRecyclerViewAdapter.ViewHolder>() {

   private val inflater: LayoutInflater = LayoutInflater.from(context)
   /**
    * Holds the listener given to setOnCallbackFunction. Because it is lateinit, clicking a remove
    * button before that setter has been called throws.
    */
   private lateinit var callbackFunction: OnCallbackFunction

   override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      holder.bindData(viewModelList[position])
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      val view = inflater.inflate(R.layout.minor_item, parent, false)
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

      private val removeButton: TextView = itemView.findViewById(R.id.removeButton)
      private val title: TextView = itemView.findViewById(R.id.tvMinorTitle)
      private val etFirstName: TextInputEditText = itemView.findViewById(R.id.etMinorFirstName)
      private val etLastName: TextInputEditText = itemView.findViewById(R.id.etMinorLastName)

      /**
       * Each bind replaces this, so a recycled holder's click handler reports the id of the model
       * it currently shows, not an earlier one.
       */
      private lateinit var viewModel: AAOMinorViewModel

      private fun setUpListener() {
         removeButton.setOnClickListener {
            callbackFunction.onRemove(viewModel.id)
         }
      }

      private fun setUpValues() {
         // The number is 1-based from the adapter position, so position 0 shows 1. The literal
         // text is used only when context is null.
         title.text = itemView.context?.getString(R.string.ol_minor_title, adapterPosition+1) ?: "Minor ${adapterPosition+1}"
         etFirstName.setText(viewModel.getFirstName())
         etLastName.setText(viewModel.getLastName())
      }

      fun bindData(viewModel: AAOMinorViewModel) {
         this.viewModel = viewModel
         setUpValues()
         setUpListener()
      }
   }
}
