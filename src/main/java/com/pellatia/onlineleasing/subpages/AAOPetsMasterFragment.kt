/*
 * Shows a list of pet entry rows, capped at four, when the current listing allows pets, and
 * otherwise shows a panel saying pets are not allowed. Each row takes an id from a pool of 0 to 3
 * through ApplicationService.getAvailableId when added, and removal hands an id back through
 * givebackId. The adapter is built from the view model's pet list, so every add or remove changes
 * the view model first and then notifies the adapter. Text and spinner values are copied from
 * visible rows into the view model on pause, before a removal and before validation in
 * checkForErrors.
 */
package com.pellatia.onlineleasing.subpages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.R
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.subpages.adapters.PetRecyclerViewAdapter
import com.pellatia.onlineleasing.subpages.viewmodels.AAOPetMasterViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class AAOPetsMasterFragment : Fragment(), PetRecyclerViewAdapter.OnCallbackFunction {
    companion object {
        private const val TAG = "AAOPetFragment"
        private const val PETS_FRAGMENT_BASE_ID = 400
    }

    var fragmentView: View? = null
    /**
     * Pool of free pet ids, filled with 0, 1, 2 and 3 in init; its size of four matches the cap in
     * shouldShowAddButton.
     */
    private val availableIds: MutableList<Int> = mutableListOf()
    private var title: TextView? = null
    private var btnAdd: TextView? = null
    private var btnLimitError: TextView? = null
    private var clNotAllow: ConstraintLayout? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: PetRecyclerViewAdapter

    lateinit var viewModel: AAOPetMasterViewModel


    init {
        for (i in 0..3) {
            availableIds.add(i)
        }
    }

    /**
     * A null listing or a null allowPet both count as pets not allowed.
     */
    private val isPropertyAllowPets: Boolean
        get() = ApplicationService.listing?.allowPet ?: false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_aao_pet_master2, container, false)
    }

    private fun setUpListener() {
        btnAdd?.setOnClickListener { _ ->
            val id = ApplicationService.getAvailableId(availableIds)
            id?.let {
                viewModel.addPet(it)
            }

            // The new pet is at the end of the list, so after adding a third pet this position is
            // 3 - 1 = 2.
            val itemToBeInserted = viewModel.getPets().size -1
            adapter.notifyItemInserted(itemToBeInserted)
            adapter.notifyItemChanged(itemToBeInserted)
            showAddButton()
        }
    }


    private fun setUpRecyclerView() {
        val layoutManager: LinearLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The !! means this must run after onViewCreated has stored fragmentView, which is why
        // onViewCreated calls it before setUpValues and setUpListener, both of which use
        // recyclerView or adapter.
        recyclerView = fragmentView?.findViewById<RecyclerView>(R.id.rvPets)!!
        recyclerView.layoutManager = layoutManager
        // The adapter gets viewModel.getPets(); later changes go through the view model and are
        // followed by notify calls on this adapter.
        adapter = PetRecyclerViewAdapter(requireContext(), viewModel.getPets())
        adapter.setOnCallbackFunction(this)
        recyclerView.adapter = adapter
    }

    private fun setUpValues() {
        title?.text = getString(R.string.online_leasing_pets_title)
        val allowPets = isPropertyAllowPets
        if (allowPets) {
            recyclerView.visibility = View.VISIBLE
            clNotAllow?.visibility = View.GONE
            // One pet row is added for each record in ApplicationService.petRecords, each with an
            // id from the pool; a null record list adds no rows.
            val petRecords : Int? = ApplicationService.petRecords?.size
            petRecords?.let {
                //add extra pet add if application already has records for pets
                for (number in 0  until petRecords) {
                    val availableId = ApplicationService.getAvailableId(availableIds)
                    availableId?.let { viewModel.addPet(it) }

                }
            }
            showAddButton()

        } else {
            // With pets not allowed, the list and both add controls are hidden and only the
            // not-allowed panel shows.
            clNotAllow?.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            btnAdd?.visibility = View.GONE
            btnLimitError?.visibility = View.GONE
        }
    }

    private fun shouldShowAddButton(): Boolean {
        // Four pets is the limit; at four, the limit message replaces the add button.
        return viewModel.getPets().size < 4
    }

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
        } catch (e: Exception) {
            LoggingUtility.e(TAG, e.message)
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view
        title = view.findViewById(R.id.tvSubPageTitle)
        btnAdd = view.findViewById(R.id.tvPetAdd)
        btnLimitError = view.findViewById(R.id.tvPetErrorLimit)
        clNotAllow = view.findViewById(R.id.clNotAllow)
        setUpRecyclerView()
        setUpValues()
        setUpListener()


    }

    override fun onRemove(position: Int) {
        // Typed values are saved into the view model first, so the remaining rows keep them when
        // notifyDataSetChanged rebinds every row.
        setValuesInViewModels()
        val itemToBeRemoved = viewModel.removePet(position)
        adapter.notifyItemRemoved(itemToBeRemoved)
        adapter.notifyDataSetChanged()
        showAddButton()
        // The removed row's position is what goes back to the id pool.
        ApplicationService.givebackId(position, availableIds)
    }

    private fun showErrors() {

        // Only rows with a bound view holder, which are the ones currently laid out, get error
        // marks; other rows are skipped.
        for (index in 0 until adapter.itemCount) {
            val holder = recyclerView.findViewHolderForAdapterPosition(index)
            if (holder != null) {

                val breedInputLayout =
                    holder.itemView.findViewById<TextInputLayout>(R.id.tilBreed)
                // Errors are looked up by the keys "Breed", "Weight" and "PetType"; the error
                // display is on exactly when the entry is not valid.
                val breedError = viewModel.getPets()[index].hashMapErrors.get("Breed")
                breedError?.let {
                    breedInputLayout!!.error = it.errorMsg
                    breedInputLayout!!.isErrorEnabled = !it.isValid
                }
                val weightInputLayout =
                    holder.itemView.findViewById<TextInputLayout>(R.id.tilWeight)
                val weightError = viewModel.getPets()[index].hashMapErrors.get("Weight")
                weightError?.let {
                    weightInputLayout!!.error = it.errorMsg
                    weightInputLayout!!.isErrorEnabled = !it.isValid
                }

                val spinner = holder.itemView.findViewById<AppCompatSpinner>(R.id.spinnerPetType)

                val error = viewModel.getPets()[index].hashMapErrors.get("PetType")

                error?.let {
                    // An invalid pet type is marked by an empty error and red text on the
                    // spinner's selected view; a valid entry leaves that view unchanged.
                    if (!it.isValid) {

                        val views = spinner!!.selectedView as TextView
                        views.setError("", null)
                        views.setTextColor(
                            requireContext().getColor(R.color.warning_red)
                        )
                    }
                }
            }
        }
    }

    private fun updateAddText() {

        // With no pets the button reads as adding a pet, otherwise as adding another pet.
        if (viewModel.getPets().size < 1) {
            btnAdd?.text = getString(R.string.online_leasing_add_pet)
        } else {
            btnAdd?.text = getString(R.string.online_leasing_add_another_pet)
        }
    }


    fun checkForErrors(): Boolean {
        setValuesInViewModels()
        // When pets are not allowed the form counts as valid whatever the rows hold, though
        // showErrors still runs.
        val validForm = if (isPropertyAllowPets) viewModel.isFormValid else true

        showErrors()
        return  validForm
    }

    fun setValuesInViewModels() {
        // Reads only rows with a bound view holder: the spinner position, which may be null, sets
        // the pet type, weight goes through setWeight as a string, and breed is assigned directly.
        for (index in 0 until adapter.itemCount) {
            val holder = recyclerView.findViewHolderForAdapterPosition(index)
            if (holder != null) {
                val spinner =
                    holder.itemView.findViewById<AppCompatSpinner>(R.id.spinnerPetType)

                val selectedPetPosition : Int? = spinner?.selectedItemPosition

                viewModel.getPets()[index].setPetTypeFromPosition(selectedPetPosition)

                holder.itemView.findViewById<TextInputEditText>(R.id.etWeight)?.text?.toString()
                    ?.let {
                        viewModel.getPets()?.get(index)?.setWeight(it)
                    }
                holder.itemView.findViewById<TextInputEditText>(R.id.etBreed)?.text?.toString()?.let {
                    viewModel.getPets()?.get(index)?.breed = it
                }
            }
        }
    }

    /**
     * Saves what the user typed into the view model whenever the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        setValuesInViewModels()

    }

}
