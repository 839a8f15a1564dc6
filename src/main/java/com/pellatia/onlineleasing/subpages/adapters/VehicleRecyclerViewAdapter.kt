/*
 * Shows a list of vehicle entries as editable rows, one inflated `vehicle_item` layout per
 * `VehicleViewModel`. Each `ViewHolder` looks up its fields once when it is created. On every bind
 * it stores the model, shows the remove button with a fresh click listener and copies the model's
 * text into the fields. The adapter never removes items itself: remove clicks go to the callback
 * set through `setOnCallbackFunction`, which must be called before any remove click.
 */
package com.pellatia.onlineleasing.subpages.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.R
import com.pellatia.onlineleasing.subpages.viewmodels.VehicleViewModel
import com.google.android.material.textfield.TextInputEditText

class VehicleRecyclerViewAdapter(
    private val context: Context,
    private val viewModelList: ArrayList<VehicleViewModel>
) : RecyclerView.Adapter<VehicleRecyclerViewAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Being `lateinit`, a remove click before `setOnCallbackFunction` has run throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var callbackFunction: OnCallbackFunction

    interface OnCallbackFunction {
        fun onRemove(id: Int)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position indexes `viewModelList` directly, so any change to that list must be
        // reported to the adapter or this read can go out of range.
        holder.bindData(viewModelList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // `attachToRoot` is false because `RecyclerView` attaches the row itself.
        val view = inflater.inflate(R.layout.vehicle_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return viewModelList.size
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val removeButton: TextView
        private val divider: View
        private val etMake: TextInputEditText
        private val etModel: TextInputEditText
        private val etPlateNumber: TextInputEditText
        private val etYear: TextInputEditText
        /**
         * Holders are recycled, so this is overwritten on each bind, and the click listener reads
         * it at click time to act on the item currently shown.
         */
        private lateinit var viewModel: VehicleViewModel

        init {
            removeButton = itemView.findViewById(R.id.removeButton)
            divider = itemView.findViewById(R.id.divider)
            etMake = itemView.findViewById(R.id.et_make)
            etModel = itemView.findViewById(R.id.et_model)
            etPlateNumber = itemView.findViewById(R.id.et_plate)
            etYear = itemView.findViewById(R.id.et_year)
        }

        private fun setUpListener() {
            // The button is made visible again on every bind because an earlier click on this
            // recycled holder may have hidden it.
            removeButton.visibility = View.VISIBLE
            // The button hides itself only when the model's index is above 0, but the callback
            // runs in both cases and receives the model's id, not the adapter position.
            removeButton.setOnClickListener { it: View ->
                if (viewModel.index > 0)
                    it.visibility = View.GONE
                callbackFunction.onRemove(viewModel.id)
            }
        }

        private fun setUpValues() {
            etMake.setText(viewModel.vehicleMake)
            etModel.setText(viewModel.vehicleModel)
            etPlateNumber.setText(viewModel.plateNumber)
            etYear.setText(viewModel.yearText)
        }

        fun bindData(viewModel: VehicleViewModel) {
            this.viewModel = viewModel
            setUpListener()
            setUpValues()
        }
    }

    fun setOnCallbackFunction(onCallbackFunction: OnCallbackFunction) {
        callbackFunction = onCallbackFunction
    }

}
