/*
 * Shows an editable list of up to four vehicles, keeps their typed values in
 * VehicleMasterViewModel and reports whether the form is valid. onViewCreated first seeds the view
 * model from ApplicationService's stored records, then wires the add button, then builds the
 * RecyclerView adapter over the view model's vehicleHistory list, so adapter and view model share
 * one list. The four row ids 0..3 in availableIds are handed out on add and given back on remove.
 * The values typed into the fields reach the model only through setValuesInViewModels, which runs
 * on pause, before a removal and at the start of checkForErrors.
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
import com.pellatia.onlineleasing.subpages.adapters.VehicleRecyclerViewAdapter
import com.pellatia.onlineleasing.subpages.viewmodels.VehicleMasterViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar

class VehicleMasterFragment : Fragment(), VehicleRecyclerViewAdapter.OnCallbackFunction {

    companion object {
        private const val TAG: String = "VehicleFragment"
        private const val VEHICLE_FRAGMENT_BASE_ID: Int = 500
    }

    /**
     * Not assigned in this class, so it must be set before onViewCreated runs, or the first access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VehicleMasterViewModel
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: VehicleRecyclerViewAdapter
    /**
     * The pool of row ids; its four entries match the limit of four in shouldShowAddButton.
     */
    private val availableIds: MutableList<Int> = mutableListOf<Int>()

    private var tvSubPageTitle: TextView?= null
    private var btnAdd: TextView? = null
    private var btnLimitError: TextView? = null

    private val minYear: Int
    private val maxYear: Int

    var fragmentView: View? = null

    /**
     * maxYear is computed when the fragment is built, so a vehicle one year newer than the current
     * year is still accepted.
     */
    init {
        minYear = 1940
        maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1
        for (id in 0..3) {
            availableIds.add(id)
        }
    }

    /**
     * The new row is assumed to be the last item, so the last index is sent to the adapter;
     * showAddButton then hides the button once four rows exist.
     */
    private fun setUpListener() {
        btnAdd?.setOnClickListener {
            val availableId = ApplicationService.getAvailableId(availableIds)
            availableId?.run {
                viewModel.addVehicle(availableId)
            }
            val i = viewModel.vehicleHistory.size - 1
            adapter.notifyItemInserted(i)
            adapter.notifyItemChanged(i)
            showAddButton()
        }
    }

    /**
     * Needs fragmentView from onViewCreated; the !! throws if the layout has no rvVehicles.
     */
    private fun setUpRecyclerView() {
        val context = requireContext()
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView = fragmentView?.findViewById(R.id.rvVehicles)!!

        recyclerView.layoutManager = layoutManager

        adapter = VehicleRecyclerViewAdapter(requireContext(), viewModel.vehicleHistory)
        adapter.setOnCallbackFunction(this)
        recyclerView.adapter = adapter
    }

    /**
     * Adds one empty row per stored record, drawing ids from the pool; this runs before
     * setUpRecyclerView, so the adapter starts with these rows already in the list.
     */
    private fun setUpValues() {
        tvSubPageTitle?.text = getString(R.string.online_leasing_vehicles_title)
        ApplicationService.getVehicleRecords()?.run {
            for (i in 0 until this.size) {
                val availableId = ApplicationService.getAvailableId(availableIds)
                availableId?.run {
                    viewModel.addVehicle(availableId)
                }
            }
        }
    }

    private fun shouldShowAddButton(): Boolean {
        return (viewModel.vehicleHistory.size < 4)
    }

    /**
     * With three rows the button stays visible with the "another" text; with four it is hidden and
     * the limit message is shown instead.
     */
    private fun showAddButton() {
        try {
            if (shouldShowAddButton()) {
                updateAddText()
                btnAdd?.visibility = View.VISIBLE
                btnLimitError?.visibility = View.GONE
            } else {
                btnAdd?.visibility = View.GONE
                btnLimitError?.visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
            LoggingUtility.e(TAG, ex.message)
        }
    }

    /**
     * Only rows with a bound view holder are checked; rows scrolled off screen are skipped and do
     * not change the result.
     */
    private fun showErrors(): Boolean {
        var formIsValid = true
        for (i in 0 until adapter.itemCount) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
            if (viewHolder == null) {
                // not on screen
            } else {
                // on screen
                val tilMake = viewHolder.itemView.findViewById<TextInputLayout>(R.id.til_make)
                // Make, model and plate only show the view model's stored errors and never set
                // formIsValid to false; only the year check does.
                val validMake = viewModel.vehicleHistory[i].hashMapErrors["Make"]
                validMake?.let {
                    tilMake!!.error = it.errorMsg
                    tilMake!!.isErrorEnabled = !it.isValid
                }
                val tilModel = viewHolder.itemView.findViewById<TextInputLayout>(R.id.til_model)
                val validModel =
                    viewModel.vehicleHistory[i].hashMapErrors["Model"]
                validModel?.let {
                    tilModel!!.error = it.errorMsg
                    tilModel!!.isErrorEnabled = !it.isValid
                }
                val tilPlate = viewHolder.itemView.findViewById<TextInputLayout>(R.id.til_plate)
                val validPlate = viewModel.vehicleHistory[i].hashMapErrors["PlateNumber"]
                validPlate?.let {
                    tilPlate!!.error = it.errorMsg
                    tilPlate!!.isErrorEnabled = !it.isValid
                }
                val tilYear = viewHolder.itemView.findViewById<TextInputLayout>(R.id.til_year)
                // The year is checked only when the model's year field has non-empty text, and the
                // check reads the on-screen text, not the model value; an empty year clears the
                // error.
                viewModel.vehicleHistory[i].year?.run {
                    this.text?.let {
                        if (it.isNotEmpty()) {
                            if (!validateYear(
                                    tilYear!!, requireContext().getString(R.string.invalid_year),
                                    minYear, maxYear)) {
                                formIsValid = false
                            }
                        } else {
                            tilYear!!.isErrorEnabled = false
                        }
                    }
                }
            }
        }
        return formIsValid
    }

    private fun updateAddText() {
        if (viewModel.vehicleHistory.size < 1) {
            btnAdd?.text = getString(R.string.online_leasing_add_vehicle)
        } else {
            btnAdd?.text = getString(R.string.online_leasing_add__another_vehicle)
        }
    }

    /**
     * trim with it <= ' ' drops spaces and control characters, so " 1985 " parses to 1985 and
     * passes; "1939" or "19a5" shows the error, takes focus and puts the cursor at the end.
     */
    private fun validateYear(inputLayout: TextInputLayout, errorMessage: String, minYear: Int,
                             maxYear: Int): Boolean {
        val year = try {
            inputLayout.editText!!.text.toString().trim { it <= ' ' }.toInt()
        } catch (ex: NumberFormatException) {
            inputLayout.isErrorEnabled = true
            inputLayout.error = errorMessage
            inputLayout.requestFocus()
            inputLayout.editText!!.setSelection(inputLayout.editText!!.text.length)
            return false
        }

        if (year in minYear..maxYear) {
            inputLayout.error = null
            inputLayout.isErrorEnabled = false
        } else {
            inputLayout.isErrorEnabled = true
            inputLayout.error = errorMessage
            inputLayout.requestFocus()
            inputLayout.editText!!.setSelection(inputLayout.editText!!.text.length)
            return false
        }
        return true
    }

    /**
     * Copies the field values into the model first so both checks see current input; both checks
     * always run, so on-screen errors appear even when the model check already fails.
     */
    fun checkForErrors(): Boolean {
        setValuesInViewModels()
        val isModelValid = viewModel.isFormValid()
        val screenValid = showErrors()
        return (isModelValid && screenValid)
    }

    /**
     * The layout is inflated without attaching it to the container; its views are looked up later
     * in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_vehicle_master2, container, false)
    }

    /**
     * Saves the typed values before the fragment leaves the screen, because the model is not
     * updated while the user types.
     */
    override fun onPause() {
        super.onPause()
        setValuesInViewModels()
    }

    /**
     * Values are saved before removal so the remaining rows keep their input after positions
     * shift; the whole list is then rebound and the position is passed back to ApplicationService
     * for the id pool.
     */
    override fun onRemove(position: Int) {
        setValuesInViewModels()
        val i = viewModel.removeVehicle(position)
        adapter.notifyItemRemoved(i)
        adapter.notifyDataSetChanged()
        showAddButton()
        ApplicationService.givebackId(position, availableIds)
    }

    /**
     * The order matters: the view model is filled before the adapter is created over its list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view
        tvSubPageTitle = view.findViewById(R.id.tvSubPageTitle)
        btnAdd = view.findViewById(R.id.tvVehicleAdd)
        btnLimitError = view.findViewById(R.id.tvVehicleErrorLimit)
        setUpValues()
        setUpListener()
        setUpRecyclerView()
    }

    /**
     * Copies each on-screen row's four fields into the model entry at the same index; rows without
     * a view holder keep whatever the model already holds.
     */
    fun setValuesInViewModels() {
        for (i in 0 until adapter.itemCount) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
            if (viewHolder != null) {
                viewHolder.itemView.findViewById<TextInputEditText>(R.id.et_plate)?.text?.toString()
                    ?.let {
                    viewModel.vehicleHistory[i].setPlateNumber(it)
                }

                viewHolder.itemView.findViewById<TextInputEditText>(R.id.et_make)?.text?.toString()
                    ?.let {
                    viewModel.vehicleHistory[i].setVehicleMake(it)
                }

                viewHolder.itemView.findViewById<TextInputEditText>(R.id.et_model)?.text?.toString()
                    ?.let {
                    viewModel.vehicleHistory[i].setVehicleModel(it)
                }

                viewHolder.itemView.findViewById<TextInputEditText>(R.id.et_year)?.text?.toString()
                    ?.let {
                    viewModel.vehicleHistory[i].setYear(it)
                }
            }
        }
    }
}
