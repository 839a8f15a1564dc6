/*
 * Shows a RecyclerView list of ApplicationItem rows and picks one of three row kinds from each
 * item's type: an applicant row, a guarantor-invite row and a Transunion-unverified row. The first
 * item in the list stands for the viewing user. Its role decides whether applicant rows offer
 * remove, send-reminder and edit actions, and the application status passed in and each row's own
 * applicant status narrow that further. Every row sends its taps to the shared
 * MyApplicationsAdapter.Callback together with the adapter's keys. The inner holders read the
 * adapter's list and fields directly.
 */
package com.pellatia.onlineleasing.myapplications

import android.content.Context
import android.graphics.Point
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.pellatia.BR
import com.pellatia.R
import com.pellatia.databinding.ItemMyApplicationApplicantBinding
import com.pellatia.databinding.ItemMyApplicationGuarantorRequestBinding
import com.pellatia.databinding.ItemMyApplicationTransunionUnverifiedBinding
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.enums.ApplicantStatusType
import com.pellatia.onlineleasing.enums.ApplicantType
import com.pellatia.onlineleasing.enums.ApplicationStatusType
import com.pellatia.onlineleasing.myapplications.models.ApplicationItem
import com.pellatia.shared.ui.BubbleLayout.BubbleLayout
import com.pellatia.shared.ui.BubbleLayout.BubblePopupHelper
import com.pellatia.shared.ui.base.BaseViewHolder

/**
 * applicationItems is indexed directly by position, and its first element is read as the viewing
 * user. applicationStatusType is a raw Int that is compared against ApplicationStatusType codes.
 */
class ApplicantsDashboardAdapter(
    private val applicationItems: List<ApplicationItem>,
    private val applicationKey: String?,
    private val listingKey: String?,
    private val unitKey: String?,
    private val listingStatus: Int?,
    private val applicationStatusType: Int?,
    private val callback: MyApplicationsAdapter.Callback
) : BaseApplicationsAdapter<ApplicationItem>() {
    /**
     * Null only for an empty list. Every applicant row uses this item's role and key, not its own,
     * when it decides which actions to show.
     */
    val currentUser = if (applicationItems.isEmpty()) null else applicationItems[0]

    override fun onBindViewHolder(holder: BaseViewHolder<in ApplicationItem>, position: Int) =
        holder.bind(applicationItems[position])

    override fun getItemCount(): Int = applicationItems.size

    /**
     * The row kind comes straight from the item's type field, and getViewHolder maps it to a
     * holder.
     */
    override fun getItemViewType(position: Int): Int = applicationItems[position].type

    /**
     * Any view type other than the two special constants falls through to the applicant row, so
     * unknown types still render as applicants.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ApplicationItem> =
        when (viewType) {
            ApplicationItem.VIEW_TYPE_GUARANTOR_INVITE -> GuarantorRequestViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_my_application_guarantor_request, parent, false
                )
            )
            ApplicationItem.VIEW_TYPE_TRANSUNION_UNVERIFIED -> TransunionUnverifiedViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_my_application_transunion_unverified,
                    parent,
                    false
                )
            )
            else -> ApplicantDashboardViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_my_application_applicant, parent, false
                ),
                applicationKey,
                callback
            )
        }

    inner class ApplicantDashboardViewHolder(val binding: ItemMyApplicationApplicantBinding,
                                             private val applicationKey: String?,
                                             val callback: MyApplicationsAdapter.Callback
    ) :
        BaseViewHolder<ApplicationItem>(binding.root) {

        /**
         * Action visibilities are set first because both separator checks below read them. For
         * example, an INCOMPLETE row has edit gone and reminder and remove visible, so the second
         * separator stays visible and the first is hidden.
         */
        override fun bind(item: ApplicationItem) {
            binding.model = item
            // Unknown or missing roles, including a null currentUser, hide all three actions.
            when (currentUser?.applicant?.applicantRoleType) {
                ApplicantType.PRIMARY -> showActionsForPrimaryApplicant(item)
                ApplicantType.COAPPLICANT -> showActionsForCoApplicant(item)
                else -> hideActions()
            }

            // The clicked view's own id is sent as the action id. The !! operators mean that a
            // null applicationKey or applicantKey throws when the button is tapped.
            binding.tvApplicantRemove.setOnClickListener {
                callback.onActionClick(it
                    .id, applicationKey!!, item.applicant?.applicantKey!!)
            }

            //Setting visibility of the vertical separators '|' between the action buttons,
            //hiding specific ones based on the visibility of the action buttons above
            binding.secondSeparator?.let { it.visibility = if ((binding.tvEdit.visibility == View.GONE && binding.tvSendReminder.visibility == View.GONE)
                || (binding.tvSendReminder.visibility == View.GONE && binding.tvEdit.visibility == View.VISIBLE && binding.tvApplicantRemove.visibility == View.VISIBLE)
                || (binding.tvApplicantRemove.visibility == View.GONE)) View.GONE else View.VISIBLE}

            // Hidden whenever edit is gone, or when reminder and remove are both gone. For an
            // INVITED row all three actions are visible, so it shows.
            binding.firstSeparator?.let { it.visibility = if ((binding.tvSendReminder.visibility == View.GONE && binding.tvApplicantRemove.visibility == View.GONE)
                || (binding.tvEdit.visibility == View.GONE)) View.GONE else View.VISIBLE}

            // Unlike remove, this passes a fixed resource id and adds the row's role type.
            binding.tvSendReminder.setOnClickListener {
                callback.onActionClick(R.id.tv_send_reminder, applicationKey!!, item.applicant?.applicantKey!!,
									   applicantRoleType = item.applicant?.applicantRoleType)
            }

            // Passes the whole list and this row's adapterPosition, so the callback can locate and
            // update the edited row.
            binding.tvEdit.setOnClickListener {
                callback.onEditApplicantClicked(item.applicant, applicationItems, adapterPosition, listingKey, unitKey, applicationKey
                )
            }
        }

        /**
         * Tests whether every bit of actionType is set in item.actionType. For example, an item
         * mask 0b101 gives VISIBLE for actionType 0b100 and GONE for 0b010.
         */
        private fun getVisibilityForAction(item: ApplicationItem, actionType: Int): Int {
            return if ((item.actionType and actionType) == actionType) View.VISIBLE else View.GONE
        }

        private fun hideActions() {
            binding.tvSendReminder.visibility = View.GONE
            binding.tvApplicantRemove.visibility = View.GONE
            binding.tvEdit.visibility = View.GONE
        }

        /**
         * A co-applicant sees actions only while the application is PENDING or
         * PENDING_REQUEST_GUARANTOR, and only on rows whose guarantorForKey matches the viewer's
         * own key, meaning their own guarantors.
         */
        private fun showActionsForCoApplicant(item: ApplicationItem) {
            val applicantKey = currentUser?.applicant?.applicantKey
            val guarantorForKey = item.applicant?.guarantorForKey

            if(applicationStatusType == ApplicationStatusType.PENDING
					.code || applicationStatusType == ApplicationStatusType.PENDING_REQUEST_GUARANTOR.code) {
                // Kotlin's String?.equals treats two nulls as equal, so this also passes when both
                // keys are null.
                if (applicantKey.equals(guarantorForKey)) {
                    // INCOMPLETE and PENDING allow remove and reminder only. INVITED also allows
                    // edit, and any other status hides everything.
                    when (item.applicantStatus) {
                        ApplicantStatusType.INCOMPLETE.code -> {
                            binding.tvApplicantRemove.visibility = View.VISIBLE
                            binding.tvSendReminder.visibility = View.VISIBLE
                            binding.tvEdit.visibility = View.GONE
                        }

                        ApplicantStatusType.PENDING.code -> {
                            binding.tvApplicantRemove.visibility = View.VISIBLE
                            binding.tvSendReminder.visibility = View.VISIBLE
                            binding.tvEdit.visibility = View.GONE
                        }

                        ApplicantStatusType.INVITED.code -> {
                            binding.tvApplicantRemove.visibility = View.VISIBLE
                            binding.tvSendReminder.visibility = View.VISIBLE
                            binding.tvEdit.visibility = View.VISIBLE
                        }
                        else -> hideActions()
                    }
                } else {
                    hideActions()
                }
            } else {
                hideActions()
            }
        }

        /**
         * Rows without a guarantorForKey always hide actions for the primary applicant. Otherwise
         * actions follow the same status mapping when any one of three holds: the application is
         * PENDING; it is PENDING_REQUEST_GUARANTOR and the row is a co-applicant; or the row
         * guarantees the viewer. For example, a guarantor of someone else on a non-PENDING
         * application gets no actions.
         */
        private fun showActionsForPrimaryApplicant(item: ApplicationItem) {
            val applicantKey = currentUser?.applicant?.applicantKey
            val guarantorForKey = item.applicant?.guarantorForKey
            if (guarantorForKey == null){
				hideActions()
            } else if (applicationStatusType == ApplicationStatusType.PENDING.code
					|| (applicationStatusType == ApplicationStatusType.PENDING_REQUEST_GUARANTOR.code
					&& item.applicant?.applicantRoleType == ApplicantType.COAPPLICANT)
				|| (applicantKey == guarantorForKey)) {
                when (item.applicantStatus) {
                    ApplicantStatusType.INCOMPLETE.code -> {
                        binding.tvApplicantRemove.visibility = View.VISIBLE
                        binding.tvSendReminder.visibility = View.VISIBLE
                        binding.tvEdit.visibility = View.GONE
                    }

                    ApplicantStatusType.PENDING.code -> {
                        binding.tvApplicantRemove.visibility = View.VISIBLE
                        binding.tvSendReminder.visibility = View.VISIBLE
                        binding.tvEdit.visibility = View.GONE
                    }

                    ApplicantStatusType.INVITED.code -> {
                        binding.tvApplicantRemove.visibility = View.VISIBLE
                        binding.tvSendReminder.visibility = View.VISIBLE
                        binding.tvEdit.visibility = View.VISIBLE
                    }

                    else -> hideActions()
                }
            } else {
                hideActions()
            }
        }
    }

    inner class GuarantorRequestViewHolder(val binding: ItemMyApplicationGuarantorRequestBinding) :
        BaseViewHolder<ApplicationItem>(binding.root) {

        override fun bind(item: ApplicationItem) {
            // Passes the item, the list and the position so the callback can act on this invite
            // row.
            binding.btnInviteNow.setOnClickListener {
                callback.onGuarantorInviteClicked(item.applicant, applicationItems, adapterPosition, applicationKey)
            }

            // Builds a fresh tooltip popup on each tap from the information_popup layout. The
            // header and spacer are hidden, so only the body text shows.
            binding.ivInformation.setOnClickListener {
                val bubbleLayout =
                    LayoutInflater.from(binding.root.context).inflate(R.layout.information_popup, null) as BubbleLayout
                bubbleLayout.findViewById<TextView>(R.id.header)!!.visibility = View.GONE
                bubbleLayout.findViewById<View>(R.id.space)!!.visibility = View.GONE
                bubbleLayout.findViewById<TextView>(R.id.body)!!.text =
                    binding.root.context.getString(R.string.my_applications_dashboard_add_guarantor_tooltip_text)

                val bubblePopupWindow = BubblePopupHelper.create(binding.root.context, bubbleLayout)
                // The window coordinates of the tapped icon set the vertical position, placing the
                // popup just below the icon.
                val locationOfViewInWindow = IntArray(2)
                it.getLocationInWindow(locationOfViewInWindow)
                val wm = binding.root.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val size = Point()
                // The horizontal offset is a fraction of the real screen width. A 1080-pixel-wide
                // phone gets 1080 / 7 = 154, and a 1600-pixel tablet gets 1600 / 20 = 80.
                display.getRealSize(size)
                bubbleLayout.arrowHeight = 0f
                bubbleLayout.arrowWidth =
                    0f // No arrow
                // Gravity 0 places the popup by absolute x and y within the window.
                bubblePopupWindow.showAtLocation(
                    it, 0, if (ApplicationService.isTablet()) size.x / 20 else size.x / 7,
                    it.height + locationOfViewInWindow[1]
                )
            }
        }
    }

    /**
     * Binds its text once, when the holder is created, and always from the first list item rather
     * than the row at the bound position.
     */
    inner class TransunionUnverifiedViewHolder(val binding: ItemMyApplicationTransunionUnverifiedBinding) :
        BaseViewHolder<ApplicationItem>(binding.root) {

        init {
            // The string resource is run through Html.fromHtml in legacy mode, so any markup in it
            // renders as styled text.
            binding.setVariable(
                BR.applicationId,
                Html.fromHtml(
                    binding.root.context.getString(R.string.my_applications_dashboard_verification_failed_app_id,
                        applicationItems[0].applicant?.externalKey.toString()),
                    Html.FROM_HTML_MODE_LEGACY
                )
            )
        }
    }

    companion object {
        const val RELOAD_APPLICATIONS = "reload_applications"
        const val REMINDER_SENT_EVENT = "reminder_sent"
    }
}
