/*
 * Shows a vertical list of minor entries, each with first- and last-name fields, and keeps the row
 * count at ten or fewer. On view creation it prefills one row per item from
 * ApplicationService.getMinorItems, then wires the add button and an adapter built over the view
 * model's minors list, which the fragment indexes by adapter position. Typed text lives only in
 * the row views, so setValuesInViewModels copies it back before removals, on pause and before
 * validation. checkForErrors then validates through the view model and writes each row's errors
 * onto its input layouts.
 */
package com.pellatia.onlineleasing.subpages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.R
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.subpages.adapters.MinorRecyclerViewAdapter
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject
import com.pellatia.onlineleasing.subpages.viewmodels.AAOMinorMasterViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class AAOMinorMasterFragment : Fragment(), MinorRecyclerViewAdapter.OnCallbackFunction {

    var fragmentView: View? = null
    private var title: TextView? = null
    private var btnAdd: TextView? = null
    private var btnLimitError: TextView? = null

    lateinit var viewModel: AAOMinorMasterViewModel
    private lateinit var adapter: MinorRecyclerViewAdapter
    private lateinit var recyclerView: RecyclerView

    // Pool of ids handed out to newly added minors
    private val availableIds: MutableList<Int> =
        mutableListOf<Int>().also { list ->
            for (id in 0 until 10) {
                // Fills the pool with ids 0 through 9, ten in all, the same count as the limit in
                // shouldShowAdd.
                list.add(id)
            }
        }

    companion object {
        private const val TAG = "AAOMinorFragment"
        private const val AAO_MINOR_FRAGMENT_BASE_ID = 100
    }

    private fun setUpListener() {
        btnAdd?.setOnClickListener {
            // ApplicationService picks which pooled id is handed out; when it yields null, no
            // minor is added to the view model.
            val id = ApplicationService.getAvailableId(availableIds)
            if (id != null) {
                viewModel.addMinor(id)
            }
            // The new row is taken as the last entry of minors, so going from 2 to 3 minors
            // notifies position 2.
            val newItemPosition = viewModel.minors.size - 1
            adapter.notifyItemInserted(newItemPosition)
            adapter.notifyItemChanged(newItemPosition)
            // Rechecks the limit so that the tenth addition swaps the button for the limit
            // message.
            showAddButton()
        }
    }

    //region recylcer view logic
    private fun setUpRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The non-null assertion throws if fragmentView is unset or lacks rvMinors, so this must
        // run after onViewCreated stores the view.
        recyclerView = fragmentView?.findViewById<RecyclerView>(R.id.rvMinors)!!
        recyclerView?.layoutManager = layoutManager
        adapter = MinorRecyclerViewAdapter(requireContext(), viewModel.minors)
        // Registers this fragment so that removing a row calls back into onRemove.
        adapter.setOnCallbackFunction(this)

        recyclerView?.adapter = adapter
    }

    override fun onRemove(removedItemPositionInList: Int) {
        // Saves typed names first, because removing and rebinding rows would otherwise drop text
        // not yet copied into the view model.
        setValuesInViewModels()

        val removedItemViewModel = viewModel.removeMinor(removedItemPositionInList)
        // The value returned by removeMinor is passed on as the removed adapter position.
        adapter.notifyItemRemoved(removedItemViewModel)

        // Rebind the remaining rows so they match the new order
        adapter.notifyDataSetChanged()
        // Reshow "Add Another" button if we are below the limit again
        showAddButton()
        ApplicationService.givebackId(removedItemPositionInList, availableIds)
    }
    //endregion

    private fun setUpValues() {
        title?.text = getString(R.string.online_leasing_minors_title)
        val items = ApplicationService.getMinorItems()

        if (items != null){
            // Creates one row per stored item, drawing ids from the pool; three items take three
            // ids and leave seven for the add button.
            items.size.let { count ->
                for (i in 0 until count ) {
                    val id = ApplicationService.getAvailableId(availableIds)
                    if (id != null) {
                        viewModel.addMinor(id)
                    }

                }
            }
        }
        // Only the view model and button views are used here, so this can run before
        // setUpRecyclerView creates the adapter.
        showAddButton()
    }

    private fun shouldShowAdd() =
        viewModel.minors.size < 10

    /**
     * Below ten minors, the add button shows with its label refreshed and the limit message
     * hidden; at ten they swap. Exceptions are logged, not rethrown.
     */
    private fun showAddButton() {
        try {
            if (shouldShowAdd()) {
                updateAddText()
                btnAdd?.visibility = View.VISIBLE
                btnLimitError?.visibility = View.GONE
            } else {
                btnAdd?.visibility = View.GONE
                btnLimitError?.visibility = View.VISIBLE
            }
        } catch (e : Exception) {
            LoggingUtility.e(TAG, e.message)
        }
    }

    private fun showOrClearErrors() {
        for (index in 0 until (adapter.itemCount)) {

            // Rows that are not bound return null and are skipped, so only on-screen rows get
            // their error state updated.
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(index)
            if (viewHolder != null) {

                val fNameErrorMinor = viewHolder.itemView.findViewById<TextInputLayout>(R.id.tilMinorFirstName)
                var olTemp: OLValidationObject? = viewModel.minors[index].hashMapErrors["FirstName"]

                if (olTemp != null) {
                    fNameErrorMinor!!.error = olTemp.errorMsg
                    // Error display is turned off for a valid entry, so a stale message disappears
                    // once the name passes.
                    fNameErrorMinor!!.isErrorEnabled = !olTemp.isValid
                }

                val lNameErrorMinor = viewHolder.itemView.findViewById<TextInputLayout>(R.id.tilMinorLastName)
                olTemp = viewModel.minors[index].hashMapErrors["LastName"]

                if (olTemp != null) {
                    lNameErrorMinor!!.error = olTemp.errorMsg
                    lNameErrorMinor!!.isErrorEnabled = !olTemp.isValid
                }
            }
        }
    }

    private fun updateAddText() {
        // The plain add label appears only while the list is empty; from one minor on, the "add
        // another" label is used.
        if (viewModel.minors.size < 1) {
            btnAdd?.text = getString(R.string.online_leasing_applicants_minors_add)
        } else {
            btnAdd?.text = getString(R.string.online_leasing_applicants_minors_add_another)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view
        title = view.findViewById(R.id.tvSubPageTitle)
        btnAdd = fragmentView?.findViewById(R.id.tvMinorAdd)
        btnLimitError = fragmentView?.findViewById(R.id.tvMinorErrorLimit)
        // setUpValues fills the view model before setUpRecyclerView builds the adapter over it, so
        // prefilled rows appear without notify calls.
        setUpValues()
        setUpListener()
        setUpRecyclerView()
    }

    override fun onPause() {
        super.onPause()
        // Copies unsaved field text into the view model whenever the fragment leaves the
        // foreground.
        setValuesInViewModels()
    }

    fun setValuesInViewModels() {
        for (index in 0 until (adapter.itemCount) step 1) {

            // Rows not bound at this moment are skipped, so their field text is not read here.
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(index)
            if (viewHolder != null) {
                var tempFN = viewHolder.itemView.findViewById<TextInputEditText>(R.id.etMinorFirstName)

                if (tempFN != null) {
                    tempFN.text?.toString()?.let { fName ->
                        viewModel.minors[index].setFirstName(fName)
                    }
                }

                var tempLN = viewHolder.itemView.findViewById<TextInputEditText>(R.id.etMinorLastName)

                if (tempLN != null) {
                    tempLN.text?.toString()?.let { lName ->
                        viewModel.minors[index].setLastName(lName)
                    }
                }
            }
        }
    }
    /**
     * Text is copied in first so validation sees current input, and errors are shown from each
     * minor's hashMapErrors only after isFormValid runs; returns that validity result.
     */
    fun checkForErrors(): Boolean {
        setValuesInViewModels()
        val result = viewModel.isFormValid()
        showOrClearErrors()
        return result
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_aao_minor_master, container, false)
    }
}
