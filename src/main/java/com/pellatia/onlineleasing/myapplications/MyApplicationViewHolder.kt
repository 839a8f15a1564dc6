/*
 * Binds one application card in the my-applications list: it fills the data-binding model, picks
 * the main action button from the primary applicant item's action bit flags, builds the nested
 * applicant list, loads the property photo and wires an information bubble. The card's overflow
 * button opens a PopupWindow whose entries come from the same flags in buildOptionsForMenu. A tap
 * on an entry returns through onPopupItemClick, which reads the application, items and key stored
 * by that method, so it must run during bind before any menu is shown. User actions are forwarded
 * to the adapter's Callback rather than handled here.
 */
package com.pellatia.onlineleasing.myapplications

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.pellatia.BR
import com.pellatia.R
import com.pellatia.databinding.ItemMyApplicationBinding
import com.pellatia.databinding.MenuPopupBinding
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.enums.ApplicantStatusType
import com.pellatia.onlineleasing.enums.ApplicantType
import com.pellatia.onlineleasing.myapplications.models.ActionType
import com.pellatia.onlineleasing.myapplications.models.Applicant
import com.pellatia.onlineleasing.myapplications.models.Application
import com.pellatia.onlineleasing.myapplications.models.ApplicationItem
import com.pellatia.onlineleasing.myapplications.models.viewapplication.ViewApplicationData
import com.pellatia.onlineleasing.myapplications.popup.PopupAdapter
import com.pellatia.onlineleasing.myapplications.popup.PopupDataModel
import com.pellatia.onlineleasing.myapplications.popup.PopupDataViewModel
import com.pellatia.repository.Repository
import com.pellatia.shared.recyclerview.itemdecoration.CustomDividerItemDecoration
import com.pellatia.shared.ui.BubbleLayout.ArrowDirection
import com.pellatia.shared.ui.BubbleLayout.BubbleLayout
import com.pellatia.shared.ui.BubbleLayout.BubblePopupHelper
import com.pellatia.shared.ui.base.BaseViewHolder

class MyApplicationViewHolder(private val binding: ItemMyApplicationBinding,
                              private val context: Context,
                              private val callback: MyApplicationsAdapter.Callback)
    : BaseViewHolder<Application>(binding.root), PopupAdapter.OnPopUpItemClickListener {

    /**
     * Set only by buildOptionsForMenu, which bind calls when the application has at least one
     * item; onPopupItemClick reads all three.
     */
    private lateinit var application: Application
    private lateinit var applicationItems: List<ApplicationItem>
    private lateinit var applicationKey: String
    /**
     * The most recently shown menu; each showPopup call replaces it, and the overflow button
     * checks whether it is showing to decide between opening and closing.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Menu entries, cleared and refilled on each bind so a recycled holder doesn't keep options
     * from a previous application.
     */
    private val popupArray = ArrayList<PopupDataModel>()
    private val TAG = "MyApplicationViewHolder"

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(item: Application) {
        binding.model = item

        // Tapping the title flips the expanded flag held on the Application model and then
        // refreshes the list visibility and the arrow icon.
        binding.title?.setOnClickListener {
            item.toggleExpanded()
            updateExpandCollapseState(binding, item)
            updateCollapseExpandIcon(binding, item)
        }

        // Also applied on every bind, because a recycled holder may still show the previous item's
        // expanded state.
        updateExpandCollapseState(binding, item)
        updateCollapseExpandIcon(binding, item)

        // actionType is a bit mask, and the when below picks the first flag present in the order
        // continue, view, start; an item carrying both the continue and view bits shows Continue.
        // With no items the block is skipped and visibility is settled further down.
        val applicationItems = item.applicationItems
        // The primary item's action flags decide which main action button is shown
        applicationItems?.firstOrNull()?.let { application ->
            when {
                (application.actionType and ActionType.CONTINUE_APPLICATION.code) ==
                        ActionType.CONTINUE_APPLICATION.code -> {
                    binding.btnContinueApplication.setText(R.string.my_applications_dashboard_continue_application)
                    // The tag records which action the button stands for; the click handler below
                    // dispatches on it.
                    binding.btnContinueApplication.tag = ActionType.CONTINUE_APPLICATION.code
                    binding.btnContinueApplication.visibility = View.VISIBLE
                }

                (application.actionType and ActionType.VIEW_APPLICATION.code) ==
                        ActionType.VIEW_APPLICATION.code -> {
                    binding.btnContinueApplication.setText(R.string.my_applications_dashboard_menu_view_application)
                    binding.btnContinueApplication.tag = ActionType.VIEW_APPLICATION.code
                    binding.btnContinueApplication.visibility = View.VISIBLE
                }

                (application.actionType and ActionType.START_APPLICATION.code) ==
                        ActionType.START_APPLICATION.code -> {
                    binding.btnContinueApplication.setText(R.string.my_applications_dashboard_start_application)
                    binding.btnContinueApplication.tag = ActionType.START_APPLICATION.code
                    binding.btnContinueApplication.visibility = View.VISIBLE
                }

                else -> {
                    binding.btnContinueApplication.visibility = View.GONE
                }
            }
        }

        // Continue and start share one callback and both assume the listing summary and
        // application key are present. The view branch reads the first item, and the button is
        // only visible when the item list is non-empty.
        binding.btnContinueApplication.setOnClickListener {
            val listingAddress = item.listingSummary?.address
            when (it.tag) {
                ActionType.CONTINUE_APPLICATION.code,
                ActionType.START_APPLICATION.code -> {
                    callback.onContinueAppClick(item.listingSummary!!, item.applicationKey!!)
                }

                ActionType.VIEW_APPLICATION.code -> {
                    // Gathers the address parts and the primary applicant's key and status into
                    // one object for the view screen; missing address parts stay null.
                    callback.onViewAppClick(
                        ViewApplicationData(
                            applicationKey = item.applicationKey,
                            applicantKey = item.applicationItems!![0].applicant?.applicantKey,
                            olListingType = item.ollListingType,
                            propertyName = listingAddress?.propertyName,
                            streetAddress = listingAddress?.streetAddress,
                            unit = listingAddress?.unit,
                            city = listingAddress?.city,
                            state = listingAddress?.state,
                            zip = listingAddress?.zip,
                            applicantStatus = item.applicationItems[0].applicantStatus
                        )
                    )
                }
            }
        }

        binding.tvPropertyAppStatusLabel.setOnClickListener {
            callback.onViewListingClick(item.listingSummary?.listingKey)
        }

        // Acts as a toggle: a second tap while the menu is open closes it instead of opening
        // another window.
        binding.btnCancelApplication.setOnClickListener {
            if (popupWindow?.isShowing == true) {
                dismissPopup()
                return@setOnClickListener
            }
            showPopup(binding.btnCancelApplication)
        }

        val rvApplicantsOccupants = binding.rvApplicantsOccupants
        // A new layout manager and adapter are attached on every bind, replacing whatever the
        // recycled holder had.
        val layoutManager = LinearLayoutManager(rvApplicantsOccupants.context)
        rvApplicantsOccupants.layoutManager = layoutManager
        val applicationItemsList = ArrayList<ApplicationItem>()
        applicationItems?.let { items ->
            if (items.isNotEmpty()) {
                // Primary item first, then an unverified notice if needed, then the remaining items
                applicationItemsList.add(items[0])
                if (items[0].applicantStatus == ApplicantStatusType.NOT_VERIFIED.code) {
                    applicationItemsList.add(ApplicationItem(type = ApplicationItem.VIEW_TYPE_TRANSUNION_UNVERIFIED))
                }
                // Drops every item equal to the primary one so it isn't listed twice; items [A, B,
                // C] with A not verified become [A, notice, B, C].
                applicationItemsList.addAll(items.filterNot { it == applicationItemsList[0] })

                // When the primary item's flags allow adding a co-applicant or guarantor, an
                // invite row goes last, carrying the primary applicant's key with the guarantor
                // role.
                if ((items[0].actionType and ActionType.ADD_COAPPLICANT_GUARANTOR.code) ==
                        ActionType.ADD_COAPPLICANT_GUARANTOR.code) {
                    applicationItemsList.add(
                        ApplicationItem(
                            type = ApplicationItem.VIEW_TYPE_GUARANTOR_INVITE, applicant = Applicant(
                                applicationItemsList[0].applicant?.applicantKey, applicantRoleType = ApplicantType.GUARANTOR)
                        )
                    )
                }
            }
        }

        val adapter = ApplicantsDashboardAdapter(applicationItemsList, item.applicationKey,
                item.listingSummary?.listingKey, item.listingSummary?.unitKey, item.listingSummary?.listingStatus, item.applicationStatus, callback)
        rvApplicantsOccupants.adapter = adapter
        rvApplicantsOccupants.isNestedScrollingEnabled = false
        // Falls back to the placeholder drawable when there is no listing summary or no photo URL.
        item.listingSummary?.propertyMainPhotoUrl?.let { url ->
            Repository.loadImage(TAG, url, ImageView.ScaleType.CENTER_CROP, binding.ivPropertyPhoto)
        } ?: Repository.loadImage(R.drawable.placard_no_photo, binding.ivPropertyPhoto)

        // With items present, the menu options are built, which needs a non-null application key.
        // Without any items, both action buttons and the title are hidden, so neither the expand
        // toggle nor the menu can be used.
        val applicationItemsPopUp = item.applicationItems
        if (applicationItemsPopUp != null && applicationItemsPopUp.isNotEmpty()) {
            buildOptionsForMenu(item, item.applicationKey!!)
            binding.title?.visibility = View.VISIBLE
        } else {
            binding.btnCancelApplication.visibility = View.GONE
            binding.btnContinueApplication.visibility = View.GONE
            binding.title?.visibility = View.GONE
        }

        // The bubble layout and its window are created once per bind and reused by every tap on
        // the info icon.
        val layout = (LayoutInflater.from(context)
            .inflate(R.layout.information_popup, null) as BubbleLayout)
        val window = BubblePopupHelper.create(context, layout)
        binding.ivInformation.setOnClickListener {
            val location = IntArray(2)
            // Places the bubble just under the icon in window coordinates, with its arrow pointing
            // up. An icon at x 40, y 400 that is 48 px tall puts the bubble's corner at (40, 448).
            it.getLocationInWindow(location)
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val size = Point()
            wm.defaultDisplay.getRealSize(size)
            layout.arrowDirection = ArrowDirection.TOP
            window.showAtLocation(it, Gravity.NO_GRAVITY, location[0], location[1] + it.height)

        }
    }

    /**
     * Caches the application, its items and key for onPopupItemClick, then rebuilds the menu from
     * the primary item's flags: view reports first, then withdraw. An item with neither flag
     * leaves the list empty and hides the overflow button.
     */
    private fun buildOptionsForMenu(application: Application, applicationKey: String) {
        applicationItems = application.applicationItems!!
        this.application = application
        this.applicationKey = applicationKey
        popupArray.clear()
        if ((applicationItems[0].actionType and ActionType.VIEW_REPORTS.code) == ActionType.VIEW_REPORTS.code) {
            popupArray.add(PopupDataModel(context.getString(R.string.my_applications_dashboard_menu_view_reports)))
        }

        if ((applicationItems[0].actionType and ActionType.CANCEL.code) == ActionType.CANCEL.code) {
            popupArray.add(PopupDataModel(context.getString(R.string.my_applications_dashboard_menu_withdraw)))
        }

        binding.btnCancelApplication.visibility = if (popupArray.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Uses !!, so it relies on a popup already existing. It is called from the toggle only after
     * isShowing was true, and from an entry tap inside a shown popup.
     */
    private fun dismissPopup() {
        if (popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
    }

    /**
     * Builds a fresh menu window each time from the current popupArray, with this holder as the
     * listener for entry taps.
     */
    private fun showPopup(anchorView: View) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.menu_popup, null)
        val viewModel = PopupDataViewModel()
        val binding = DataBindingUtil.bind(popupView) as MenuPopupBinding?
        binding!!.setVariable(BR.viewModel, viewModel)
        viewModel.populateData(popupArray, this)
        // menu_popup's binding takes no viewModel variable, so the list is given its adapter here
        binding.rvPopup.adapter = viewModel.adapter
        val layoutManager = LinearLayoutManager(context)
        binding.rvPopup.layoutManager = layoutManager
        binding.rvPopup.addItemDecoration(
            CustomDividerItemDecoration(
                binding.rvPopup.context, DividerItemDecoration.VERTICAL
            )
        )
        binding.rvPopup.isNestedScrollingEnabled = false
        // Tablets get a window sized to its content; phones get a full-width one.
        popupWindow = if (ApplicationService.isTablet()) {
            PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        } else {
            PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }

        // Touches outside the window close the menu, and being focusable lets the window take key
        // input such as back.
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.isFocusable = true
        popupWindow!!.setBackgroundDrawable(
            context.getDrawable(
                R.drawable.button_background_transparent
            )
        )
        // On tablets the menu is shifted right by a third of the button width, for example 90 px
        // for a 270 px button.
        if (ApplicationService.isTablet()) {
            popupWindow!!.showAsDropDown(anchorView, anchorView.width / 3, 0, 1)
        } else {
            popupWindow!!.showAsDropDown(anchorView, 0, 0, 1)
        }
    }

    private fun updateCollapseExpandIcon(binding: ItemMyApplicationBinding, application: Application) {
        // Only an explicit true counts as expanded; any other value shows the expand icon and
        // hides the applicant list.
        val icon = if (application.isExpanded() == true) R.drawable.ic_collapse else R.drawable.ic_expand
        binding.title?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
            ContextCompat.getDrawable(binding.root.context, icon), null)
    }

    private fun updateExpandCollapseState(binding: ItemMyApplicationBinding, application: Application) {
        binding.rvApplicantsOccupants.visibility = if (application.isExpanded() == true) View.VISIBLE else View.GONE
    }

    /**
     * Closes the menu, then matches the tapped entry by its label text. These literals must
     * therefore equal the view-reports and withdraw string texts, and a label that matches neither
     * does nothing. Both actions pass the primary applicant's key, which must be non-null,
     * together with the stored application.
     */
    override fun onPopupItemClick(popupItem: String) {
        dismissPopup()
        if (popupItem == "View Your Reports") {
            callback.onActionClick(R.id.view_reports, applicationKey, applicationItems[0].applicant?.applicantKey!!, applicationItems[0].applicant?.isPrimaryApplicant, application)
        } else if (popupItem == "Withdraw") {
            callback.onActionClick(R.id.withdraw, applicationKey, applicationItems[0].applicant?.applicantKey!!, applicationItems[0].applicant?.isPrimaryApplicant, application)
        }
    }
}
