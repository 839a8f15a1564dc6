/*
 * Shows one editable card for each co-applicant view model and reports remove clicks, by id, to a
 * callback supplied by the host. The adapter inflates coapplicant_item for each holder. On each
 * bind it hands the list entry at that position to the holder. The holder stores the entry, copies
 * its name and email into the fields, sets whether the fields are enabled, and then wires the
 * email filter and the remove button. The list passed to the constructor is stored as is, not
 * copied, so later changes the caller makes to it show up in getItemCount and onBindViewHolder.
 * setOnCallbackFunction must run before any remove click, because the callback is lateinit.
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
import com.pellatia.onlineleasing.subpages.viewmodels.AAOCoApplicantViewModel
import com.pellatia.shared.utils.InputFilterUtil
import com.google.android.material.textfield.TextInputEditText
import java.util.ArrayList

class CoApplicantRecyclerViewAdapter(private val context: Context, viewModelList: ArrayList<AAOCoApplicantViewModel>) :
    RecyclerView.Adapter<CoApplicantRecyclerViewAdapter.ViewHolder>() {
    private val viewModelList: ArrayList<AAOCoApplicantViewModel>
    private val inflater: LayoutInflater
    /**
     * Unset until setOnCallbackFunction runs; a remove click before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callbackFunction: OnCallbackFunction
    fun setOnCallbackFunction(onCallbackFunction: OnCallbackFunction) {
        callbackFunction = onCallbackFunction
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val removeButton: TextView
        private val title: TextView
        private val firstName: TextInputEditText
        private val lastName: TextInputEditText
        private val email: TextInputEditText
        private lateinit var viewModel: AAOCoApplicantViewModel
        private fun setUpListener() {
            // setFilters replaces the whole filter array, so rebinding a recycled holder does not
            // stack filters.
            email.setFilters(arrayOf<InputFilter>(InputFilterUtil.EMOJI_FILTER))
            removeButton.setOnClickListener { callbackFunction.onRemove(viewModel.id) }
        }

        private fun setUpValues() {
            val context = itemView.context
            // Titles count from one: position 0 shows as applicant 1, and the third row shows as
            // applicant 3.
            val titleText: String? = context
                ?.getString(R.string.ol_co_applicant_title, adapterPosition + 1)
                ?: "Applicant ${adapterPosition + 1}"

            title.text = titleText
            firstName.setText(viewModel.firstName)
            lastName.setText(viewModel.lastName)
            email.setText(viewModel.email)
            // The fields stay editable when there is no guarantor key or when it matches the owner
            // key; any other key disables all three and returns before the re-enable below.
            when {
                viewModel.guarantorForKey == null -> {
                    //nothing
                }
                ApplicationService.ownerKey == viewModel.guarantorForKey -> {
                    // the owner's own guarantor stays editable
                }
                else -> {
                    firstName.isEnabled = false
                    lastName.isEnabled = false
                    email.isEnabled = false
                    return
                }
            }
            // Enabling again on every bind matters because a recycled holder may still be disabled
            // from the row it showed before.
            firstName.isEnabled = true
            lastName.isEnabled = true
            email.isEnabled = true
        }

        fun bindData(viewModel: AAOCoApplicantViewModel) {
            this.viewModel = viewModel
            setUpValues()
            setUpListener()
        }

        init {
            // Each !! fails at holder creation if the inflated layout lacks that id.
            removeButton = itemView.findViewById<TextView>(R.id.removeButton)!!
            title = itemView.findViewById<TextView>(R.id.tvCoApplicantTitle)!!
            firstName = itemView.findViewById<TextInputEditText>(R.id.etCoApplicantFirstName)!!
            lastName = itemView.findViewById<TextInputEditText>(R.id.etCoapplicantLastName)!!
            email = itemView.findViewById<TextInputEditText>(R.id.etCoApplicantEmail)!!
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.coapplicant_item, parent, false)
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
