/*
 * Builds and manages a form of up to three personal references, each shown as a row in a
 * RecyclerView backed by the list in ReferenceMasterViewModel. On view creation the fragment looks
 * up its views, creates reference entries in the view model, wires the add button and then builds
 * the adapter over that same list. Each entry takes an id from a local pool of three ids obtained
 * through ApplicationService, and removing a row hands an id back to the pool. Typed values live
 * only in the row views until setValuesInViewModels copies them into the view model, which happens
 * on pause, before validation and before a removal.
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
import com.pellatia.onlineleasing.subpages.adapters.ReferenceRecyclerViewAdapter
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject
import com.pellatia.onlineleasing.subpages.viewmodels.ReferenceMasterViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ReferenceMasterFragment : Fragment(), ReferenceRecyclerViewAdapter.OnCallbackFunction {

    private var tvSubPageTitle : TextView? = null
    private var btnAdd : TextView? = null
    private var tvReferenceLimitError : TextView? = null

    /**
     * Must be assigned from outside before onViewCreated runs, because setUpValues and
     * setUpRecyclerView read it straight away and nothing in this class sets it.
     */
    lateinit var viewModel: ReferenceMasterViewModel
    private lateinit var rvReference: RecyclerView
    private lateinit var adapter: ReferenceRecyclerViewAdapter

    var fragmentView : View? = null

    /**
     * Pool of reference ids, seeded with 0, 1 and 2 in init, so at most three ids are ever handed
     * out at a time.
     */
    private val availableIds: MutableList<Int> = mutableListOf()

    companion object {
        private val TAG = ReferenceMasterFragment::class.java.simpleName
    }

    init {
        for(i in 0..2){
            availableIds.add(i)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_reference_master2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: views must be found before values are set, and references must exist in
        // the view model before the adapter is built over viewModel.references.
        fragmentView = view
        setUpVariables()
        setUpValues()
        setUpListener()
        setUpRecyclerView()
    }

    private fun setUpVariables(){
        tvSubPageTitle = fragmentView?.findViewById(R.id.tvSubPageTitle)
        btnAdd = fragmentView?.findViewById(R.id.tvReferenceAdd)
        tvReferenceLimitError = fragmentView?.findViewById(R.id.tvReferenceErrorLimit)
        // The non-null assertion throws if the inflated layout has no rvReference.
        rvReference = fragmentView?.findViewById(R.id.rvReference)!!
    }

    override fun onPause() {
        super.onPause()
        setValuesInViewModels()
    }

    private fun setUpValues() {
        tvSubPageTitle?.text = getString(R.string.online_leasing_reference_title)

        val refs = ApplicationService.references

        if (refs != null){

            if (refs.isEmpty()) {
                // when no id was available, a further id is requested before showing the button
                ApplicationService.getAvailableId(availableIds)?.let { viewModel.addReference(it) }
                    ?: ApplicationService.getAvailableId(availableIds)?.let { viewModel.addReference(it) }
                showAddButton()
            } else {
                // Creates one empty view model entry per stored reference; the stored reference
                // values themselves are not copied here.
                for (i in refs.indices) {
                    ApplicationService.getAvailableId(availableIds)?.let{viewModel.addReference(it)}
                }
                showAddButton()
            }
        }else{
            ApplicationService.getAvailableId(availableIds)?.let { viewModel.addReference(it) }
            showAddButton()
        }
    }

    private fun setUpListener(){

        btnAdd?.setOnClickListener {
            ApplicationService.getAvailableId(availableIds)?.let{index ->
                viewModel.addReference(index)
                // Assumes addReference appends, so the new row is the last one; with two rows
                // present, size becomes 3, lastInx is 2, and showAddButton then hides the button
                // and shows the limit message.
                val lastInx = viewModel.references.size - 1
                adapter.notifyItemInserted(lastInx)
                adapter.notifyItemChanged(lastInx)
               showAddButton()
            }
        }
    }

    private fun shouldShowAddButton(): Boolean {
        // Three matches the size of the id pool, so the button disappears exactly when no id is
        // left to hand out.
        return viewModel.references.size < 3
    }

    private fun showAddButton(){
        try{
            when {
                shouldShowAddButton() -> {
                    updateAddText()
                    btnAdd?.visibility = View.VISIBLE
                    tvReferenceLimitError?.visibility = View.GONE

                }

                else -> {
                    btnAdd?.visibility = View.GONE
                    tvReferenceLimitError?.visibility = View.VISIBLE
                }
            }
        }catch (e: Exception){
            LoggingUtility.e("TAG", e.message)
        }
    }

    private fun updateAddText(){
        btnAdd?.text = getString(R.string.online_leasing_reference_add_another)
    }

    private fun setUpRecyclerView(){
        rvReference.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, false)
        adapter = ReferenceRecyclerViewAdapter(requireContext(), viewModel.references)
        adapter.setOnCallbackFunction(this)

        rvReference.adapter = adapter
    }

    /**
     * Only rows that currently have a bound view holder are read; off-screen positions return null
     * and keep whatever values the view model already holds.
     */
    fun setValuesInViewModels() {
        val itemCount = adapter.itemCount
        for (position in 0 until itemCount) {
            val reViewHolder = rvReference.findViewHolderForAdapterPosition(position)
            if (reViewHolder != null) {
                reViewHolder.itemView.findViewById<TextInputEditText>(R.id.et_first_name).also { editView ->
                    viewModel.references[position].setFirstName(editView!!.text.toString())
                }
                reViewHolder.itemView.findViewById<TextInputEditText>(R.id.et_last_name).also { editView ->
                    viewModel.references[position].setLastName(editView!!.text.toString())
                }
                reViewHolder.itemView.findViewById<TextInputEditText>(R.id.et_phone).also { editView ->
                    viewModel.references[position].setPhoneNumber(editView!!.text.toString())
                }
                reViewHolder.itemView.findViewById<AppCompatSpinner>(R.id.relation_spinner).also { spinner ->
                    viewModel.references[position].setRelation(spinner!!.selectedItemPosition)
                }
            }
        }
    }

    /**
     * Each text field's error comes from the entry's hashMapErrors under a fixed key; entries that
     * are not OLValidationObject are skipped and leave the field unchanged. The relation spinner
     * is only marked when invalid and is never reset here.
     */
    fun showOrClearErrors() {
        val itemCount = adapter.itemCount
        for (position in 0 until itemCount) {
            val reViewHolder = rvReference.findViewHolderForAdapterPosition(position)
            if (reViewHolder != null) {
                reViewHolder.itemView.findViewById<TextInputLayout>(R.id.til_first_name).also {editView ->
                    (viewModel.references[position].hashMapErrors["FirstName"] as? OLValidationObject)?.let {
                        editView!!.error = it.errorMsg
                        editView!!.isErrorEnabled = !it.isValid
                    }
                }
                reViewHolder.itemView.findViewById<TextInputLayout>(R.id.til_last_name).also {editView ->
                    (viewModel.references[position].hashMapErrors["LastName"] as? OLValidationObject)?.let {
                        editView!!.error = it.errorMsg
                        editView!!.isErrorEnabled = !it.isValid
                    }
                }
                reViewHolder.itemView.findViewById<TextInputLayout>(R.id.til_phone).also {editView ->
                    (viewModel.references[position].hashMapErrors["PhoneNumber"] as? OLValidationObject)?.let {
                        editView!!.error = it.errorMsg
                        editView!!.isErrorEnabled = !it.isValid
                    }
                }
                reViewHolder.itemView.findViewById<AppCompatSpinner>(R.id.relation_spinner).also {spinner ->
                    (spinner!!.selectedView)?.let {
                        if (!viewModel.references[position].hashMapErrors["Relation"]!!.isValid) {
                            (it as TextView).setError("", null)
                            it.setTextColor(requireContext().getColor(R.color.warning_red))
                        }
                    }
                }
            }
        }
    }

    /**
     * Inputs are copied first so validation sees the current text, and errors are drawn after
     * validation so they reflect this run.
     */
    fun checkForErrors(): Boolean {
        setValuesInViewModels()
        val isValid = viewModel.isFormValid()
        showOrClearErrors()
        return isValid
    }

    /**
     * Values are saved before removal so edits in the remaining rows survive the rebind that
     * follows.
     */
    override fun onRemove(position: Int) {
      setValuesInViewModels()
       val cleanedIdx =  viewModel.removeReference(position)
       adapter.notifyItemRemoved(cleanedIdx)
       // A full rebind is needed because every row after the removed one shifts its position.
       adapter.notifyDataSetChanged()
        // After a removal the count drops below three, so the add button reappears.
        showAddButton()
        ApplicationService.givebackId(position, availableIds)
    }
}
