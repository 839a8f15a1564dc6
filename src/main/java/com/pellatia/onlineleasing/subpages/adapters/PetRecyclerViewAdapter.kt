/*
 * Shows a list of pets in a RecyclerView, one pets_item row for each AAOPetViewModel in the
 * caller's list. Each row gets a numbered title, a pet-type spinner selection, a weight and a
 * breed from its model. A masked watcher stays attached to the weight field. When a row's remove
 * button is clicked, the bound model's id goes to the OnCallbackFunction registered through
 * setOnCallbackFunction. The adapter keeps a reference to the caller's list rather than a copy.
 */
package com.pellatia.onlineleasing.subpages.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView

import com.pellatia.R
import com.pellatia.onlineleasing.subpages.viewmodels.AAOPetViewModel
import com.pellatia.onlineleasing.utils.DecimalNumberMaskedTextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.util.ArrayList

class PetRecyclerViewAdapter(private val context: Context,
                             private val viewModelList: ArrayList<AAOPetViewModel>): RecyclerView.Adapter<PetRecyclerViewAdapter.ViewHolder>() {

   private val inflater: LayoutInflater = LayoutInflater.from(context)
   /**
    * Set only through setOnCallbackFunction. Because it is lateinit, it must be set before any
    * remove button is clicked, or the access throws.
    */
   private lateinit var callbackFunction: OnCallbackFunction

   override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      holder.bindData(viewModelList[position])
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      val view = inflater.inflate(R.layout.pets_item, parent, false)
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

      private lateinit var viewModel: AAOPetViewModel

      private val removeButton: TextView = itemView.findViewById(R.id.removeButton)
      private val title: TextView = itemView.findViewById(R.id.tvPetTitle)
      private val spinnerPetType: AppCompatSpinner = itemView.findViewById(R.id.spinnerPetType)
      private val tilWeight: TextInputLayout = itemView.findViewById(R.id.tilWeight)
      private val etWeight: TextInputEditText = itemView.findViewById(R.id.etWeight)
      private val etBreed: TextInputEditText = itemView.findViewById(R.id.etBreed)
      /**
       * Each holder creates one watcher with this mask and reuses it every time the recycled row
       * is bound again.
       */
      private val weightWatcher = DecimalNumberMaskedTextWatcher(etWeight, tilWeight, "#,###,###,###.##")

      private fun setUpListener() {
         removeButton.setOnClickListener {
            callbackFunction.onRemove(viewModel.id)
         }
      }

      private fun setUpValues() {
         title.text = itemView.context?.getString(R.string.ol_pet_title, adapterPosition+1) ?: "Pet ${adapterPosition+1}"
         // Selects the spinner index that the model works out from its pet type.
         spinnerPetType.setSelection(viewModel.positionFromPetType)
         etWeight.setText(viewModel.getWeight())
         etBreed.setText(viewModel.breed)
      }

      fun bindData(viewModel: AAOPetViewModel) {
         this.viewModel = viewModel
         // Removing before adding keeps exactly one registration of the watcher when a holder is
         // rebound. The watcher is added before setUpValues, so the weight set there also passes
         // through it.
         etWeight.removeTextChangedListener(weightWatcher)
         etWeight.addTextChangedListener(weightWatcher)
         setUpValues()
         setUpListener()
      }
   }
}
