/*
 * Shows up to three emergency-contact rows in a RecyclerView whose adapter wraps the view model's
 * emergencyContacts list, with each row keyed by an id taken from a pool of 0 to 2 through
 * ApplicationService. On view creation the steps run in order: find views, attach the adapter,
 * seed one row per stored contact, then wire the add button. Adding takes an id from the pool, and
 * removing a row gives its id back. Once three rows exist, the add button hides and a limit
 * message shows. Typed values live in the row views until setValuesInViewModels copies them into
 * the list items, so validation, removal and pausing each call it first.
 */
package com.pellatia.onlineleasing.subpages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.R
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.subpages.adapters.EmergencyContactRecyclerViewAdapter
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject
import com.pellatia.onlineleasing.subpages.viewmodels.EmergencyContactMasterViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class EmergencyContactMasterFragment : Fragment(), EmergencyContactRecyclerViewAdapter.OnCallbackFunction {

    companion object{
        private val TAG = EmergencyContactMasterFragment::class.java.simpleName
    }

    lateinit var viewModel: EmergencyContactMasterViewModel
    var fragmentView:View? = null

    private lateinit var recyclerView:RecyclerView
    private  lateinit var adapter: EmergencyContactRecyclerViewAdapter

    private var tvSubPageTitle: TextView? = null
    private var btnAdd: TextView? = null
    private var tvEmergencyContactLimitError : TextView? = null

    /**
     * Pool of ids 0, 1 and 2. getAvailableId draws from it and givebackId refills it, so its size
     * bounds how many rows can be added.
     */
    private val availableIds = mutableListOf<Int>().apply {
        for (i in 0..2) { // Only 3 emergency contacts are allowed
            add(i)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_emergency_contact_master2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stored before setUpVariables, because every view lookup goes through fragmentView.
        fragmentView = view
        setUpVariables()
        // Needs recyclerView from setUpVariables. The adapter shares viewModel.emergencyContacts,
        // so the rows that setUpValues adds next appear through it.
        setUpRecyclerView()
        setUpValues()
        setUpListener()
    }

    private fun setUpListener(){
        btnAdd?.setOnClickListener({

            // A null id means the pool is empty, and then the click does nothing.
            val newId = ApplicationService.getAvailableId(availableIds)
            newId?.let {
                viewModel.addEmergencyContact(it)
                // The new row is treated as the last one: with two rows before the click, position
                // 2 is notified.
                val position = viewModel.emergencyContacts.size - 1
                adapter.notifyItemInserted(position)
                adapter.notifyItemChanged(viewModel.emergencyContacts.size - 1)
                // Runs after the count changes, so adding the third row hides the button.
                showAddButton()
            }
        })
    }

    private fun setUpRecyclerView(){
        val layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        recyclerView.layoutManager = layoutManager
        adapter = EmergencyContactRecyclerViewAdapter(requireContext(), viewModel.emergencyContacts)
        adapter.setOnCallbackFunction(this)
        recyclerView.adapter = adapter
    }

    private fun setUpVariables(){
        tvSubPageTitle = fragmentView?.findViewById(R.id.tvSubPageTitle)
        btnAdd = fragmentView?.findViewById(R.id.tvEmergencyContactAdd)
        tvEmergencyContactLimitError = fragmentView?.findViewById(R.id.tvEmergencyContactErrorLimit)

        // The !! throws if the inflated layout lacks rvEmergencyContact.
        recyclerView = fragmentView?.findViewById(R.id.rvEmergencyContact)!!
    }

    private fun setUpValues(){
        tvSubPageTitle?.text = getString(R.string.online_leasing_emergency_contact_title)

        // Adds one contact row for each emergency contact stored in ApplicationService
        val emergencyContacts = ApplicationService.getEmergencyContact()
        emergencyContacts?.let {
            // With no stored contacts this returns early, so showAddButton is skipped and the
            // button keeps its layout visibility.
            if (it.size == 0) {
                return
            }
            for (i in 0 until it.size) {
                // Only ids are added here. Once the pool runs out, further stored contacts get no
                // row.
                val newId = ApplicationService.getAvailableId(availableIds)
                newId?.let {
                    viewModel.addEmergencyContact(it)
                }
            }

            showAddButton()


        }
    }

    private fun showAddButton(){
        // Any exception is logged under TAG instead of being thrown.
        try {
            if (shouldShowAddButton()) {
                updateAddText()
                btnAdd?.visibility = View.VISIBLE
                tvEmergencyContactLimitError?.visibility = View.GONE
            } else {
               btnAdd?.visibility = View.GONE
                tvEmergencyContactLimitError?.visibility = View.VISIBLE
            }
        }catch (e : Exception){
            LoggingUtility.e(TAG,e.message)
        }
    }

    /**
     * The limit of three matches the size of the id pool.
     */
    private fun shouldShowAddButton() = viewModel.emergencyContacts.size < 3

    private fun updateAddText(){
        btnAdd?.text = getString(R.string.online_leasing_emergency_add)
    }

    /**
     * Values must be copied from the views before isFormValid, and errors are painted afterwards
     * from the results it leaves in hashMapErrors.
     */
    fun checkForErrors():Boolean{
        setValuesInViewModels()
        val isFormValid = viewModel.isFormValid()
        showOrClearErrors()
        return isFormValid
    }

    fun setValuesInViewModels(){
        for (i in 0 until adapter.itemCount) {
            // Returns null for rows that are not currently laid out, so those items keep their
            // earlier values.
            val holder = recyclerView.findViewHolderForAdapterPosition(i)
            holder?.let {
                viewModel.emergencyContacts[i].setFirstName(holder.itemView.findViewById<TextInputEditText>(R.id.et_first_name)!!.text.toString())
                viewModel.emergencyContacts[i].setLastName(holder.itemView.findViewById<TextInputEditText>(R.id.et_last_name)!!.text.toString())
                viewModel.emergencyContacts[i].setPhoneNumber(holder.itemView.findViewById<TextInputEditText>(R.id.et_phone)!!.text.toString())
                val spinner = holder.itemView.findViewById<AppCompatSpinner>(R.id.relation_spinner);
                // Relation is stored as the spinner's selected index, not its text.
                viewModel.emergencyContacts[i].setRelation(spinner!!.selectedItemPosition)
            }
        }
    }

    fun showOrClearErrors(){
        for (i in 0 until adapter.itemCount) {
            val holder = recyclerView.findViewHolderForAdapterPosition(i)
            holder?.let {
                val tilFirstName = holder.itemView.findViewById<TextInputLayout>(R.id.til_first_name)
                // Errors are looked up by field-name key. A missing key leaves that field's
                // display untouched.
                val objErrorFirstName = viewModel.emergencyContacts[i].hashMapErrors["FirstName"]
                objErrorFirstName?.let {
                    tilFirstName!!.error = objErrorFirstName.errorMsg
                    // Turning errors off for a valid field hides its message.
                    tilFirstName!!.isErrorEnabled = !objErrorFirstName.isValid
                }

                val tilLastName = holder.itemView.findViewById<TextInputLayout>(R.id.til_last_name)
                val objErrorLastName = viewModel.emergencyContacts[i].hashMapErrors["LastName"]
                objErrorLastName?.let {
                    tilLastName!!.error = objErrorLastName.errorMsg
                    tilLastName!!.isErrorEnabled = !objErrorLastName.isValid
                }

                val tilPhoneNumber = holder.itemView.findViewById<TextInputLayout>(R.id.til_phone)
                val objErrorPhoneNumber = viewModel.emergencyContacts[i].hashMapErrors["PhoneNumber"]
                objErrorPhoneNumber?.let {
                    tilPhoneNumber!!.error = objErrorPhoneNumber.errorMsg
                    tilPhoneNumber!!.isErrorEnabled = !objErrorPhoneNumber.isValid
                }

                val spinner = holder.itemView.findViewById<AppCompatSpinner>(R.id.relation_spinner);
                var selectedView = spinner!!.selectedView
                selectedView?.let {
                    // Only an invalid relation is marked: an empty error and red text are set on
                    // the spinner's selected view. A valid relation changes nothing here.
                    val objErrorRelation = viewModel.emergencyContacts[i].hashMapErrors["Relation"] as OLValidationObject
                    if (!objErrorRelation.isValid){
                        (selectedView as TextView).setError("", null)
                        (selectedView as TextView).setTextColor(requireContext().getColor(R.color.warning_red));
                    }
                }

            }
        }

    }

    /**
     * Typed values are saved first, because removal shifts list positions and the full rebind
     * redraws rows from the items.
     */
    override fun onRemove(id: Int) {
        setValuesInViewModels()
        // removeEmergencyContact returns the removed row's position, which is used for the removal
        // notice.
        val positionToRemove =  viewModel.removeEmergencyContact(id)
        adapter.notifyItemRemoved(positionToRemove)
        adapter.notifyDataSetChanged()
        showAddButton()
        // Returning the id lets a later add reuse it.
        ApplicationService.givebackId(id,availableIds)
    }

    override fun onPause() {
        super.onPause()
        // Copying on pause keeps the edits of visible rows in the view model after the fragment
        // leaves the screen.
        setValuesInViewModels()
    }

}
