/*
 * Lets the user view, edit or cancel the latest for-rent sign of an existing listing. newInstance
 * puts the listing detail into DataStore and logs an analytics event. onViewCreated fills the
 * views from the first sign in listingDetail.forRentSigns, and onResume attaches the click and
 * text listeners. Each edit or cancel replaces the sign list with a single rebuilt sign. On large
 * screens the change also goes straight to the host via onListingReset.
 */
package com.pellatia.mobile.android.feature.addlisting.fragments.forrent

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.addlisting.AddListingForRentSign
import com.pellatia.mobile.android.models.addlisting.MyListingDetail
import com.pellatia.shared.utils.DialogHelper
import com.pellatia.mobile.android.utils.analytics.AnalyticsEvent
import com.pellatia.mobile.android.utils.analytics.AnalyticsTracker
import com.pellatia.shared.DataStore
import com.pellatia.shared.utils.TimeUtils
import com.pellatia.shared.utils.Logger

class ForRentEditFragment : BaseForRentFragment() {
    /**
     * Lazy views are looked up once, on first access after the view exists, and are then cached.
     */
    private val txtLastSignDate by lazy { view?.findViewById<View>(R.id.txtLastSignDate) as AppCompatTextView }
    private val tvCancelRequest by lazy { view?.findViewById<View>(R.id.tvCancelRequest) as AppCompatTextView }
    private val txtInstruction by lazy { view?.findViewById<View>(R.id.txtInstruction) as EditText }
    /**
     * Kept so the previous watcher can be removed before a new one is added on the next onResume.
     */
    private var instructionWatcher: TextWatcher? = null

    private val canCancelRequest: Boolean
        get() {
            // Cancel is offered only when the flag from the activity's isEditing is false and the
            // first sign's status is Requested (1) or Posted (2); e.g. status 3 hides it.
            val latestSign = if (listingDetail?.forRentSigns?.isNotEmpty() == true) listingDetail?.forRentSigns?.get(0) else null
            val isRequestLocallyCreated = isSaveRequested
            val isRequestLocallyUpdated = latestSign != null && latestSign.status == RentStatus.Requested.status
            val isRequestLocallyRequested = latestSign != null && latestSign.status == RentStatus.Posted.status
            return !isRequestLocallyCreated && (isRequestLocallyUpdated || isRequestLocallyRequested)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateViews()
    }

    override fun onResume() {
        super.onResume()
        // Listeners are bound here, after populateViews, so setText in populateViews does not fire
        // the watcher.
        bindListeners()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_for_rent_edit
    }

    private fun bindListeners() {
        tvCancelRequest.setOnClickListener {
            DialogHelper.getInstance()
                    .showConfirmDialog(activity, getString(R.string.add_listing_label_for_rent_cancel_request),
                            getString(R.string.add_listing_label_for_rent_cancel_request_msg),
                            getString(R.string.cancel_yes),
                            getString(R.string.cancel_no),
                            DialogInterface.OnClickListener { dialogInterface, i ->
                                // Update the model to mark the latest sign as cancelled
                                val currentSign = if (listingDetail?.forRentSigns?.isNotEmpty() == true) listingDetail?.forRentSigns?.get(0) else null
                                // The whole sign list becomes one sign that keeps the note, date
                                // and id but has status Cancelled (4).
                                listingDetail = listingDetail.updateForRentSigns(listOf(AddListingForRentSign(currentSign?.note, currentSign?.created, currentSign?.id, RentStatus.Cancelled.status)))
                                if (ApartmentsApp.isLargeScreen()) {
                                    modelRef?.get()?.onListingReset(listingDetail)
                                }
                            })
        }

        // bindListeners runs on every onResume; without this removal each resume would stack
        // another watcher.
        instructionWatcher?.let { txtInstruction.removeTextChangedListener(it) }
        txtInstruction.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                var note = txtInstruction.text.toString()
                // If they clear out the note, then replace it with "None Specified".
                if (note.isEmpty()) {
                    // A cleared box is stored as "None Specified"; populateViews turns that marker
                    // back into an empty box.
                    note = "None Specified"
                }
                val currentSign = if (listingDetail?.forRentSigns?.isNotEmpty() == true) listingDetail?.forRentSigns?.get(0) else null
                // Throws if there is no sign, because status is forced non-null; the date, id and
                // status carry over unchanged.
                val sign = AddListingForRentSign(note, currentSign?.created, currentSign?.id, currentSign?.status!!)
                listingDetail = listingDetail.updateForRentSigns(listOf(sign))

                // The note is written both into the rebuilt sign list and through updateSign.
                listingDetail = listingDetail.updateSign(sign.note);

                // On smaller screens the host gets the edit only when Done is tapped.
                if (ApartmentsApp.isLargeScreen()) {
                    modelRef?.get()?.onListingReset(listingDetail)
                }
                Logger.log(ForRentEditFragment.logTag, "updating model to: $listingDetail")
            }
        }.also { instructionWatcher = it })
    }

    private fun populateViews() {
        val latestSign = if (listingDetail?.forRentSigns?.isNotEmpty() == true) listingDetail?.forRentSigns?.get(0) else null

        // Uses the first sign's creation time, which the "last sign" message shows as a full month
        // name, day and year.
        val dateString = TimeUtils.getFormattedDateTime(latestSign?.created, "MMMM dd, yyyy")
        txtLastSignDate.text = String.format(getString(R.string.last_sign_message), dateString)

        txtInstruction.visibility = View.VISIBLE

        if (!TextUtils.isEmpty(latestSign?.note)) {
            val note = if (latestSign?.note == "None Specified") "" else latestSign?.note
            txtInstruction.setText(note)
        }

        // Only a sign still in Requested status can have its note edited; any other status, or no
        // sign, disables the box.
        if (latestSign?.status == RentStatus.Requested.status) {
            // Do nothing
        } else {
            // Disable the note box
            txtInstruction.isEnabled = false
        }

        // Set view visibility
        tvCancelRequest.visibility = if (canCancelRequest) View.VISIBLE else View.GONE
    }

    companion object {
        private val LOG_TAG2 = ForRentEditFragment::class.java.simpleName

        val logTag: String
            get() = LOG_TAG2

        fun newInstance(detail: MyListingDetail): ForRentEditFragment {
            // The detail is handed over through DataStore under this key, not as fragment
            // arguments.
            DataStore.put("paramListingDetail", detail)
            AnalyticsTracker.trackEvent(AnalyticsEvent.AddListing_ForRent_Edit, ApartmentsApp.getAppContext())
            return ForRentEditFragment()
        }
    }
}
