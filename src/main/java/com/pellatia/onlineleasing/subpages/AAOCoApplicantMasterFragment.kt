/*
 * Shows the co-applicants in a RecyclerView whose adapter shares the view model's coApplicants
 * list, and lets the user add or remove rows. onViewCreated finds the views, seeds one view-model
 * entry per co-applicant known to ApplicationService, then attaches the add listener and the
 * adapter. Each new entry takes an id from the availableIds pool, when one is free, and onRemove
 * hands an index back to that pool. checkForErrors and onPause copy text from the visible rows
 * into the view model. showAddButton switches between the add button and a limit message.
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
import com.pellatia.onlineleasing.enums.ApplicantType
import com.pellatia.onlineleasing.subpages.adapters.CoApplicantRecyclerViewAdapter
import com.pellatia.onlineleasing.subpages.viewmodels.AAOCoApplicantMasterViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class AAOCoApplicantMasterFragment : Fragment(), CoApplicantRecyclerViewAdapter.OnCallbackFunction {
    var fragmentView: View? = null
    private var title: TextView? = null
    lateinit var viewModel: AAOCoApplicantMasterViewModel
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CoApplicantRecyclerViewAdapter
    private var btnAdd: TextView? = null
    private var btnLimitError: TextView? = null

    /**
     * Pool of ids for new co-applicants. The init block fills it with 0 to 9, one id per allowed
     * row.
     */
    private val availableIds = mutableListOf<Int>()

    init {
        for (i in 0 until AAO_CO_APPLICANT_FRAGMENT_BASE_ID) {
            availableIds.add(i)
        }
    }

    private fun setUpListener() {
        btnAdd?.setOnClickListener {

            // When getAvailableId returns null, no co-applicant is added.
            val nextAvailableId = ApplicationService.getAvailableId(availableIds)

            if (null != nextAvailableId) {
                val availableId: Int = nextAvailableId
                viewModel.addCoApplicant(availableId)
            }


            // The new row is taken to be the last one. For example, with 3 entries after the add,
            // position 2 is notified.
            val insertedPosition = viewModel.coApplicants.size - 1

            adapter.notifyItemInserted(insertedPosition)

            adapter.notifyItemChanged(insertedPosition)

            // Refreshing here swaps the button for the limit message once the tenth row exists.
            showAddButton()
        }
    }

    private fun setUpRecyclerView() {
        val context = requireContext()
        val linearLayoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )


        // The non-null assertion depends on onViewCreated setting fragmentView before this method
        // runs.
        recyclerView = fragmentView?.findViewById(R.id.rvCoApplicants)!!
        recyclerView.layoutManager = linearLayoutManager
        // The adapter is given the view model's list itself, so every add or remove in the view
        // model has to be followed by a notify call.
        adapter = CoApplicantRecyclerViewAdapter(requireContext(), viewModel.coApplicants)
        adapter.setOnCallbackFunction(this)
        recyclerView.adapter = adapter
    }

    private fun setUpValues() {
        title?.text = getString(R.string.online_leasing_co_applicants_title)
        // Only the size of the filtered list is used. Each co-applicant already on record gets a
        // fresh, empty view-model entry with its own pool id.
        val list = ApplicationService.getApplicantFilteredList(ApplicantType.COAPPLICANT)
        list?.size?.let {
            for (i in 0 until it) {
                val nextAvailableId = ApplicationService.getAvailableId(availableIds)
                if (null != nextAvailableId) {
                    val availableId: Int = nextAvailableId
                    LoggingUtility.d(TAG, "id = $availableId")
                    viewModel.addCoApplicant(availableId)
                }

            }
        }

        showAddButton()
    }


    /**
     * Adding is allowed only with fewer than 10 rows and only for the primary applicant. With 9
     * rows the button shows; with 10 it hides.
     */
    private fun shouldShowAdd(): Boolean {
        return viewModel.coApplicants.size < AAO_CO_APPLICANT_FRAGMENT_BASE_ID &&
                ApplicationService.getApplicantType() == ApplicantType.PRIMARY
    }


    private fun showAddButton() {
        try {
            if (shouldShowAdd()) {
                updateAddText()
                btnAdd?.visibility = View.VISIBLE
                btnLimitError?.visibility = View.GONE
            } else {
                updateAddAnotherErrorText()
                btnAdd?.visibility = View.GONE
                btnLimitError?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            LoggingUtility.e(TAG, e.message)
        }
    }

    private fun showOrClearErrors() {
        // Only rows with a bound view holder are updated, because findViewHolderForAdapterPosition
        // gives null for rows that are not laid out.
        for (i in 0 until adapter.itemCount) {
            val holder = recyclerView.findViewHolderForAdapterPosition(i)
            holder?.let {
                val tilFirstName =
                    holder.itemView.findViewById<TextInputLayout>(R.id.tilCoApplicantFirstName)
                // The keys "FirstName", "LastName" and "Email" must match the view model's error
                // map. When a key is missing, that field is left as it was.
                val firstNameErrorObject = viewModel.coApplicants[i].hashMapErrors["FirstName"]

                firstNameErrorObject?.let {
                    tilFirstName!!.error = firstNameErrorObject.errorMsg
                    tilFirstName!!.isErrorEnabled = !firstNameErrorObject.isValid
                }

                val tilLastName =
                    holder.itemView.findViewById<TextInputLayout>(R.id.tilCoApplicantLastName)
                val lastNameErrorObject = viewModel.coApplicants[i].hashMapErrors["LastName"]

                lastNameErrorObject?.let {
                    tilLastName!!.error = lastNameErrorObject.errorMsg
                    tilLastName!!.isErrorEnabled = !lastNameErrorObject.isValid
                }

                val tilEmail = holder.itemView.findViewById<TextInputLayout>(R.id.tilCoApplicantEmail)
                val emailErrorObject = viewModel.coApplicants[i].hashMapErrors["Email"]

                emailErrorObject?.let {
                    tilEmail!!.error = emailErrorObject.errorMsg
                    tilEmail!!.isErrorEnabled = !emailErrorObject.isValid
                }
            }
        }
    }

    private fun updateAddAnotherErrorText() {
        // Every applicant type other than COAPPLICANT gets the limit text. A co-applicant gets the
        // cannot-add text.
        if (ApplicationService.getApplicantType() != ApplicantType.COAPPLICANT) {
            btnLimitError?.text = getString(R.string.ol_error_limit_co_applicants)
        } else {
            btnLimitError?.text = getString(R.string.ol_error_co_applicants_can_not_add)
        }
    }


    private fun updateAddText() {
        // With no rows yet the label reads "add"; with one or more it reads "add another".
        if (viewModel.coApplicants.size < 1) {
            btnAdd?.text =
                getString(R.string.ol_add_co_applicant)
        } else {
            btnAdd?.text =
                getString(R.string.ol_add_another_co_applicants)
        }
    }

    fun checkForErrors(): Boolean {
        // Input is copied first so that validation sees what is on screen. Errors are shown after
        // validation, from the results it stored.
        setValuesInViewModels()
        var isValid = viewModel.isFormValid()

        showOrClearErrors()

        return isValid
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view: View = inflater.inflate(
            R.layout.fragment_aao_co_applicant_master2,
            container,
            false
        )
        return view
    }

    override fun onPause() {
        super.onPause()
        // Saves typed text into the view model before the fragment leaves the foreground.
        setValuesInViewModels()
    }

    override fun onRemove(index: Int) {
        // Edits are saved while the positions still line up with the entries, before the list
        // shrinks.
        setValuesInViewModels()
        val removedApplicant = viewModel.removeCoApplicant(index)
        // removeCoApplicant returns the position that is used for the removal animation. The full
        // refresh after it rebinds the rows that followed.
        adapter.notifyItemRemoved(removedApplicant)
        adapter.notifyDataSetChanged()
        showAddButton()
        // The removed row's index, not its assigned id, goes back into the pool.
        ApplicationService.givebackId(index, availableIds)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views must be found before setUpValues, because showAddButton writes to btnAdd and
        // btnLimitError. The adapter is built last, so it starts with the seeded list.
        fragmentView = view
        title = view.findViewById(R.id.tvSubPageTitle)
        btnAdd = fragmentView?.findViewById(R.id.tvCoApplicantAdd)
        btnLimitError =
            fragmentView?.findViewById(R.id.tvCoApplicantErrorLimit)
        setUpValues()
        setUpListener()
        setUpRecyclerView()
    }

    //region Public Methods
    /**
     * This function sets values from views into the view models
     */
    fun setValuesInViewModels() {

        // Position i is taken to match coApplicants[i]. Rows without a bound holder keep their
        // previous view-model values.
        for (i in 0 until adapter.itemCount) {
            val holder = recyclerView.findViewHolderForAdapterPosition(i)
            holder?.let {
                val cdetFirst =
                    holder.itemView.findViewById<TextInputEditText>(R.id.etCoApplicantFirstName)
                cdetFirst?.let {
                    cdetFirst.text?.let {
                        viewModel.coApplicants[i].firstName = cdetFirst.text.toString()
                    }
                }

                val cdetLast =
                    holder.itemView.findViewById<TextInputEditText>(R.id.etCoapplicantLastName)
                cdetLast?.let {
                    cdetLast.text?.let {
                        viewModel.coApplicants[i].lastName = cdetLast.text.toString()
                    }
                }

                val cdetEmail = holder.itemView.findViewById<TextInputEditText>(R.id.etCoApplicantEmail)
                cdetEmail?.let {
                    cdetEmail.text?.let {
                        viewModel.coApplicants[i].email = cdetEmail.text.toString()
                    }
                }

            }
        }
    }
    //endregion

    companion object {
        private const val TAG: String = "AAOCoApplicantFragment"
        /**
         * This value sets both the size of the id pool and the maximum number of co-applicant
         * rows.
         */
        private const val AAO_CO_APPLICANT_FRAGMENT_BASE_ID = 10
    }

}
