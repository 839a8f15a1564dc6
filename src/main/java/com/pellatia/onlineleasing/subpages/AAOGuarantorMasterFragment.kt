/*
 * Lets the user enter up to ten guarantors in a vertical RecyclerView, each row holding first
 * name, last name and email fields, with an add button, a limit message and a tooltip icon on the
 * title. Guarantor models live in the view model's guarantors list, which the adapter shares,
 * while the fragment keeps a pool of ten ids that are handed out on add and returned on remove.
 * Typed text is copied from the visible rows into the models on pause, on remove and before
 * validation. checkForErrors validates the models and then paints each row's field errors back
 * onto the screen.
 */
package com.pellatia.onlineleasing.subpages

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pellatia.R
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.subpages.adapters.GuarantorRecyclerViewAdapter
import com.pellatia.onlineleasing.subpages.viewmodels.AAOGuarantorMasterViewModel
import com.pellatia.shared.ui.BubbleLayout.BubbleLayout
import com.pellatia.onlineleasing.ui.utils.inflate
import com.pellatia.onlineleasing.utils.ResourceManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class AAOGuarantorMasterFragment : Fragment(), GuarantorRecyclerViewAdapter.OnCallbackFunction {

    private var title: TextView? = null
    private var btnAdd: TextView? = null
    private var btnLimitError: TextView? = null

    lateinit var viewModel:AAOGuarantorMasterViewModel
    private lateinit var adapter: GuarantorRecyclerViewAdapter
    private lateinit var recyclerView: RecyclerView

    var fragmentView: View? = null
    /**
     * Pool of ids 0 to 9, filled in init; its size matches the ten-guarantor cap checked in
     * shouldShowAdd.
     */
    private val availableIds = mutableListOf<Int>()
    /**
     * Keeps setUpValues from seeding guarantors again when the view is recreated while this
     * fragment instance survives.
     */
    private var guarantorsSeeded = false

    init {
        for (i in 0 until 10) {
            availableIds.add(i)
        }
    }

    private fun setTitle(text: String) {
        title?.text = text
    }

    /**
     * Builds the title with a tinted info icon as its last character and makes that character open
     * the guarantor tooltip; without the drawable, it falls back to plain title text.
     */
    private fun setTitleDrawableEnd() {
        val icInfo =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_info, null)

        var text = getString(R.string.online_leasing_guarantors_title)
        icInfo?.let {
            val spannable = SpannableString(text)
            val tintedWithColorIdDrawable = ResourceManager.getTintedDrawable(
                requireContext(), icInfo, R.color.link_blue
            )
            tintedWithColorIdDrawable?.setBounds(
                0, 0,
                tintedWithColorIdDrawable.intrinsicWidth,
                tintedWithColorIdDrawable.intrinsicHeight
            )
            // The ImageSpan covers only the final character, so the icon is drawn in its place;
            // for a 10-character title the span runs from 9 to 10.
            spannable.setSpan(
                ImageSpan(tintedWithColorIdDrawable!!, ImageSpan.ALIGN_BOTTOM),
                spannable.length - 1, spannable.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            val clickable = object : ClickableSpan() {
                override fun onClick(view: View) {
                    val bubbleLayout = (requireContext().inflate(R.layout.guarantor_tooltip) as BubbleLayout)
                    bubbleLayout.showPopUpWindow(view)
                }
            }
            // The click span covers the same single character as the icon, so only a tap on the
            // icon opens the tooltip.
            spannable.setSpan(clickable, spannable.length - 1, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            title?.text = spannable
            // LinkMovementMethod is what routes taps to the ClickableSpan; without it the icon
            // would not respond.
            title?.movementMethod = LinkMovementMethod.getInstance()
        } ?: run {
            text = getString(R.string.online_leasing_guarantors_title)
            setTitle(text)
        }
    }

    private fun setUpListener() {
        btnAdd?.setOnClickListener {

            // A guarantor is added only if ApplicationService.getAvailableId returns a non-null id
            // from the pool.
            ApplicationService.getAvailableId(availableIds)?.let {
                viewModel.addGuarantor(it)
            }
            // Index of the last guarantor, which is where addGuarantor's new row is notified as
            // inserted.
            val cnt = viewModel.guarantors.size-1

            adapter.notifyItemInserted(cnt)
            adapter.notifyItemChanged(cnt)

            showAddButton()
        }
    }

    private fun setUpRecyclerView() {
        val layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )

        // Requires fragmentView to be set, so this runs only after onViewCreated has stored the
        // view.
        recyclerView = fragmentView?.findViewById<RecyclerView>(R.id.rvGuarantors)!!
        recyclerView.layoutManager = layoutManager

        // The adapter gets the view model's own guarantors list, so adds and removes through the
        // view model show up once the adapter is notified.
        adapter = GuarantorRecyclerViewAdapter(
            requireContext(), viewModel.guarantors)
        adapter.setOnCallbackFunction(this)

        recyclerView.setAdapter(adapter)
    }

    private fun setUpValues() {

        // On the first setup, adds one guarantor for each entry that
        // ApplicationService.getApplicantFilteredList returns, taking an id from the pool for
        // each.
        if (!guarantorsSeeded) ApplicationService.getApplicantFilteredList(30)?.let {
            for(index in 0 until it.size) {
                ApplicationService.getAvailableId(availableIds)?.let {
                    viewModel.addGuarantor(it)
                }
            }
        }
        guarantorsSeeded = true

        showAddButton()
    }

    private fun shouldShowAdd():Boolean {
        return viewModel.guarantors.size < 10
    }

    /**
     * Example: with 9 guarantors the button stays visible with the add-another text; at 10 it is
     * hidden and the limit message appears.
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
        }
        catch (ex:Exception) {
            LoggingUtility.e(TAG, ex.message)
        }
    }

    /**
     * Only rows with a bound view holder are updated; rows scrolled off screen get no error
     * painted here.
     */
    private fun showOrClearErrors() {
        val cnt = adapter.itemCount

        for(i in 0 until cnt) {
            val holder = recyclerView.findViewHolderForAdapterPosition(i)
            if (holder != null) {
                val layoutGroup:TextInputLayout = holder.itemView.findViewById(R.id.tilGuarantorFirstName)
                var errorObj = viewModel.guarantors[i]
                    .hashMapErrors["FirstName"]
                // A missing map entry leaves that field's current error state untouched; otherwise
                // the message is set and shown only when the entry is invalid.
                errorObj?.let {
                    layoutGroup.error = it.errorMsg
                    layoutGroup.isErrorEnabled = !it.isValid
                }

                val layoutLastName:TextInputLayout = holder.itemView.findViewById(R.id.tilGuarantorLastName)
                errorObj = viewModel.guarantors[i]
                    .hashMapErrors["LastName"]
                errorObj?.let {
                    layoutLastName.error = it.errorMsg
                    layoutLastName.isErrorEnabled = !it.isValid
                }

                val layoutEmail:TextInputLayout = holder.itemView.findViewById(R.id.tilGuarantorEmail)
                errorObj = viewModel.guarantors[i]
                    .hashMapErrors["Email"]
                errorObj?.let {
                    layoutEmail.error = it.errorMsg
                    layoutEmail.isErrorEnabled = !it.isValid
                }
            }
        }
    }

    private fun updateAddText() {
        // With no guarantors the button reads as a first add; otherwise it reads as adding
        // another.
        if(viewModel.guarantors.size < 1) {
            btnAdd?.text =
                getString(R.string.online_leasing_applicants_guarantor_add)
        }
        else {
            btnAdd?.text =
                getString(R.string.online_leasing_applicants_guarantor_add_another)
        }
    }

    /**
     * Text must be copied into the models before isFormValid runs, or validation would see stale
     * values; errors are drawn after, from the results just computed.
     */
    fun checkForErrors() : Boolean {

        setValuesInViewModels()

        val isFormValid = viewModel.isFormValid()

        showOrClearErrors()
        return isFormValid
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(
            R.layout.fragment_aao_guarantor_master2
            , container, false)
    }

    override fun onPause() {
        super.onPause()
        // Saves typed text into the models before the fragment leaves the screen.
        setValuesInViewModels()
    }

    override fun onRemove(position: Int) {
        // Saves typed text first so the rows that remain keep their edits after the list is
        // refreshed.
        setValuesInViewModels()
        val cnt = viewModel.removeGuarantor(position)
        adapter.notifyItemRemoved(cnt)
        adapter.notifyDataSetChanged()
        showAddButton()
        ApplicationService.givebackId(position, availableIds)
    }

    /**
     * Views are bound before setUpValues because showAddButton uses btnAdd; guarantors are seeded
     * before setUpRecyclerView so the adapter starts with them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentView = view
        title = fragmentView?.findViewById<TextView>(R.id.tvSubPageTitle)
        btnAdd = fragmentView?.findViewById<TextView>(R.id.tvGuarantorAdd)
        btnLimitError = fragmentView?.findViewById<TextView>(R.id.tvGuarantorErrorLimit)

        setUpValues()
        setTitleDrawableEnd()
        setUpListener()
        setUpRecyclerView()
    }

    /**
     * Copies the text of each visible row into the guarantor at the same index; rows without a
     * bound holder keep their previous model values.
     */
    fun setValuesInViewModels() {
        val cnt = adapter.itemCount

        for(i in 0 until cnt) {
            val holder = recyclerView.findViewHolderForAdapterPosition(i)
            if (holder != null) {
                holder.itemView.findViewById<TextInputEditText?>(R.id.etGuarantorFirstName)?.
                text?.toString()?.
                let{
                    viewModel.guarantors[i].setFirstName(it)
                }

                holder.itemView.findViewById<TextInputEditText?>(R.id.etGuarantorLastName)?.
                text?.toString()?.
                let{
                    viewModel.guarantors[i].setLastName(it)
                }

                holder.itemView.findViewById<TextInputEditText?>(R.id.etGuarantorEmail)?.
                text?.toString()?.
                let{
                    viewModel.guarantors[i].setEmail(it)
                }
            }
        }
    }

    companion object {
        private const val TAG = "AAOGuarantorFragment"

        private const val AAO_GUARANTOR_FRAGMENT_BASE_ID = 200
    }
}
