/*
 * Binds each AAOGuarantorViewModel to a guarantor_item row with a numbered title and the
 * guarantor's first name, last name and email. The item's guarantorForKey is compared with
 * ApplicationService.getOwnerKey(). A null key or a match leaves the fields editable and shows the
 * remove button; any other key disables the fields and hides the button. Each bind stores the view
 * model, fills the views, then sets listeners, and remove taps are reported by id.
 */
package com.pellatia.onlineleasing.subpages.adapters

import android.content.Context
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.subpages.viewmodels.AAOGuarantorViewModel
import com.pellatia.shared.utils.InputFilterUtil
import com.google.android.material.textfield.TextInputEditText

import java.util.ArrayList

class GuarantorRecyclerViewAdapter(
    private val context: Context,
    private val viewModelList: ArrayList<AAOGuarantorViewModel>
) :
    RecyclerView.Adapter<GuarantorRecyclerViewAdapter.ViewHolder>() {
    /**
     * Must be set before any remove tap, because the click handler reads this lateinit field.
     */
    private lateinit var callbackFunction: OnCallbackFunction
    private val inflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewModel = viewModelList[position]
        holder.bindData(viewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.guarantor_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return viewModelList.size
    }

    interface OnCallbackFunction {
        fun onRemove(id: Int)
    }

    fun setOnCallbackFunction(onCallbackFunction: OnCallbackFunction) {
        this.callbackFunction = onCallbackFunction
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private lateinit var viewModel: AAOGuarantorViewModel
        private val removeButton = itemView.findViewById<TextView>(R.id.removeButton)

        private val title = itemView.findViewById<TextView>(R.id.tvGuarantorTitle)
        private val firstName = itemView.findViewById<TextInputEditText>(R.id.etGuarantorFirstName)
        private val lastName = itemView.findViewById<TextInputEditText>(R.id.etGuarantorLastName)
        private val email = itemView.findViewById<TextInputEditText>(R.id.etGuarantorEmail)

        private fun setUpListener() {
            // Assigning the array replaces any earlier filters on the email field, so binding
            // again does not stack filters.
            val inputFilters = arrayOf<InputFilter>(InputFilterUtil.EMOJI_FILTER)
            email!!.filters = inputFilters

            removeButton!!.setOnClickListener {
                callbackFunction.onRemove(viewModel.id)
            }
        }

        private fun setUpValues() {
            // The title uses the ol_guarantor_title resource with the one-based position, so
            // position 2 gives 3; the literal text is used only when the context is null.
            val string = itemView.context?.getString(R.string.ol_guarantor_title, adapterPosition + 1)
                ?: "Guarantor ${adapterPosition + 1}"
            title!!.text = string

            firstName!!.setText(viewModel.getFirstName())
            lastName!!.setText(viewModel.getLastName())
            email!!.setText(viewModel.getEmail())

            // Every branch sets all three flags, so a recycled row never keeps the previous item's
            // enabled state.
            if (viewModel.guarantorForKey != null) {
                if (ApplicationService.getOwnerKey() != viewModel.guarantorForKey) {
                    firstName!!.isEnabled = false
                    lastName!!.isEnabled = false
                    email!!.isEnabled = false

                } else {
                    firstName!!.isEnabled = true
                    lastName!!.isEnabled = true
                    email!!.isEnabled = true

                }
            } else {
                firstName!!.isEnabled = true
                lastName!!.isEnabled = true
                email!!.isEnabled = true
            }

            // The button is visible when shouldHideRemove returns true, which happens in exactly
            // the cases that keep the fields editable.
            removeButton!!.visibility = if (shouldHideRemove()) {
                View.VISIBLE
            } else {
                View.GONE
            }

        }

        private fun shouldHideRemove(): Boolean {
            // apply returns the non-null key, so the run block is reached only when
            // guarantorForKey is null; a non-null key that differs from the owner key falls
            // through to false.
            viewModel.guarantorForKey?.apply {
                if (ApplicationService.getOwnerKey() == this)
                    return true
            } ?: run {
                return true
            }
            return false
        }

        fun bindData(viewModel: AAOGuarantorViewModel) {
            this.viewModel = viewModel

            setUpValues()
            setUpListener()
        }

    }
}
