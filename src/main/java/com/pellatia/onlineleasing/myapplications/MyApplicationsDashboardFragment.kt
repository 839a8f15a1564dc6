/*
 * Shows the signed-in user's lease applications as a paged list and lets them view reports,
 * withdraw, continue, remind, remove, edit or invite applicants. Requests go out through
 * ApplicationService, and replies come back on six serviceModel streams. The observers read shared
 * fields (action, pageNumber, clearAdapter, expandView, isLoadingApplication) to decide how a
 * reply changes the list. The order is: onCreate builds the adapter, populateView binds views and
 * the scroll listener, onViewCreated registers the observers and onDestroy removes them. A
 * confirmed dialog sets action before calling the service, so the reply observers can tell which
 * action finished.
 */
package com.pellatia.onlineleasing.myapplications

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.R
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.Logger.ResponseError
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.onlineleasing.ecom.models.MyApplications
import com.pellatia.onlineleasing.enums.ApplicantType
import com.pellatia.onlineleasing.enums.OLListingType
import com.pellatia.onlineleasing.myapplications.models.AddApplicantResponse
import com.pellatia.onlineleasing.myapplications.models.Applicant
import com.pellatia.onlineleasing.myapplications.models.Application
import com.pellatia.onlineleasing.myapplications.models.ApplicationItem
import com.pellatia.onlineleasing.myapplications.models.ListingSummary
import com.pellatia.onlineleasing.myapplications.models.UpdateApplicantResponse
import com.pellatia.onlineleasing.myapplications.models.viewapplication.ViewApplicationData
import com.pellatia.onlineleasing.myapplications.models.viewapplication.ViewApplicationResponse
import com.pellatia.onlineleasing.myapplications.popup.BaseInterstitialDialog
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.AuthenticationService
import com.pellatia.shared.ui.fragments.BaseFragment
import com.pellatia.shared.utils.DialogUtils
import com.pellatia.shared.utils.TimeUtils

/**
 * Acts as the adapter's callback: row clicks arrive here, are confirmed in dialogs, and are turned
 * into service calls or host Callback calls.
 */
class MyApplicationsDashboardFragment : BaseFragment(), MyApplicationsAdapter.Callback {
    private lateinit var adapter: MyApplicationsAdapter
    private lateinit var scrollListener: InfiniteScrollListener
    private var rvApplications: RecyclerView? = null
    /**
     * Set from pagingInfo.numberOfPages on every list reply (1 when missing); onLoadMore asks for
     * no page above it.
     */
    var maxPages = 1
    /**
     * When true, the next list reply empties the adapter, resets the scroll listener and scrolls
     * to the top. refresh and reloadApplications set it; onLoadMore clears it so later pages are
     * appended.
     */
    var clearAdapter = false
    /**
     * When true, the first application of each non-empty reply gets toggleExpanded before it is
     * added; onLoadMore and populateView set it false.
     */
    var expandView = false
    private var emptyView: Group? = null
    private var errorView: Group? = null
    private var emptyLink: TextView? = null
    private var cvProgressBar: CardView? = null
    private var callback: Callback? = null
    /**
     * Remembered by fetchApplication and handed to onViewYourReports when the view-application
     * reply arrives; it only ever holds SELECTED_VIEW_APPLICATION or SELECTED_VIEW_REPORT.
     */
    private var selectedTabForViewAppOrReport: Int = SELECTED_VIEW_APPLICATION
    /**
     * The request data paired with the next viewMyApplication reply; the observer treats null here
     * as an error.
     */
    private var application: ViewApplicationData? = null
    /**
     * Set in pairs by onContinueAppClick; whichever one runs, both are cleared afterwards, so a
     * later shouldContinue value does nothing until another continue click.
     */
    private var continueWithApplicationTask: (() -> Unit)? = null
    private var withdrawThisApplicationTask: (() -> Unit)? = null
    /**
     * Any service error gives the error state: the list and empty groups are hidden, the host is
     * told there are 0 records, and the loading flag is cleared so loadApplications can request
     * again.
     */
    private val errorObserver = Observer<ResponseError> {
        isLoadingApplication = false
        errorView?.visibility = View.VISIBLE
        rvApplications?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        callback?.onApplicationsLoaded(0)
        removeFetchApplicationProgress()
    }
    /**
     * After a removal or withdrawal, page 1 is reloaded to reflect the change; for a reminder the
     * reply only hides the progress card.
     */
    private val actionResponseObserver = Observer<Boolean> {
        if (action == ACTION_REMOVE_APPLICANT || action == ACTION_WITHDRAW_APPLICATION) {
            showFetchApplicationProgress()
            reloadApplications()
        }
        removeFetchApplicationProgress()
    }
    /**
     * A saved edit reloads page 1 with the first item expanded (reloadApplications' default).
     */
    private val updateApplicantObserver = Observer<UpdateApplicantResponse> {
        reloadApplications()
    }
    private val addApplicantResponse = Observer<AddApplicantResponse> {
        reloadApplications()
    }
    /**
     * The page last asked for; the credits banner is only inserted when a reply comes while this
     * is 1.
     */
    var pageNumber = 1
    /**
     * Merges one page reply into the adapter. The clear step runs first, so a refresh replaces the
     * list instead of appending to it.
     */
    private val myApplicationObserver = Observer<MyApplications> {
        LoggingUtility.d(TAG, "my applications: $it")
        isLoadingApplication = false
        if (clearAdapter) {
            adapter.clear()
            scrollListener.reset()
        }

        // This branch is taken only while action is still remove or withdraw; reloadApplications
        // resets action to ACTION_NONE, so the reload it starts takes the normal path below.
        if ((action == ACTION_REMOVE_APPLICANT || action == ACTION_WITHDRAW_APPLICATION)) {
            adapter.update(it?.applicationCollection!!.applications!!)
            pageNumber = 1
            scrollListener.reset()
            removeFetchApplicationProgress()
        } else {
            // An empty page shows the empty group; paging info and the record count are still read
            // below.
            if (it?.applicationCollection?.applications?.isEmpty() == true) {
                emptyView?.visibility = View.VISIBLE
                removeFetchApplicationProgress()
            } else {
                // remove empty state view and reveal recycler view
                emptyView?.visibility = View.GONE
                errorView?.visibility = View.GONE
                rvApplications?.visibility = View.VISIBLE
                // Runs before items reach the adapter, so repeated addresses are already hidden
                // when rows bind.
                setShowAddress(it?.applicationCollection?.applications)
                if (expandView) it?.applicationCollection?.applications?.get(0)?.toggleExpanded()
                val creditsExpirationDate =
                    it?.applicationCollection?.creditsExpirationDate
                // The banner is shown only on page 1 and only while the credit expiration date has
                // not passed. For example, a first page of 3 applications with future-dated
                // credits gives the adapter 4 items, with the banner at index 0.
                if (creditsExpirationDate != null && !TimeUtils.hasPassed(creditsExpirationDate) && pageNumber == 1) {
                    val creditsUsed = 0
                    val applicationCredits = it!!.applicationCollection?.applicationCredits
                    val listOfApps = arrayListOf(
                        Application(
                            type = Application.BANNER_VIEW_TYPE,
                            creditExpirationDate = creditsExpirationDate,
                            applicationCredits = applicationCredits
                        )
                    )
                    listOfApps.addAll(it.applicationCollection!!.applications!!)
                    adapter.update(listOfApps)
                    if (clearAdapter)
                        rvApplications?.scrollToPosition(0)

                } else {
                    // Pages without the banner are appended with addAll rather than passed to
                    // update.
                    adapter.addAll(it?.applicationCollection!!.applications!!)
                    if (clearAdapter)
                        rvApplications?.scrollToPosition(0)
                }

                removeFetchApplicationProgress()
            }
            // Both values fall back when pagingInfo is missing: maxPages to 1, which stops further
            // paging, and the reported count to 0.
            maxPages = it?.applicationCollection?.pagingInfo?.numberOfPages ?: 1
            val recordCount = it?.applicationCollection?.pagingInfo?.totalRecord ?: 0
            callback?.onApplicationsLoaded(recordCount)
        }
    }
    /**
     * Pairs the reply with the ViewApplicationData stored by fetchApplication. A null reply or
     * missing data shows the generic error toast, and the progress card is hidden in every case.
     */
    private val viewMyApplicationObserver = Observer<ViewApplicationResponse> {
       val app = application

        if(it == null || app == null){
            handleViewApplicationError()
        } else {
            callback?.onViewYourReports(
                it,
                app,
                selectedTabForViewAppOrReport
            )
        }
        removeFetchApplicationProgress()
    }
    /**
     * The last user action sent to the service, one of the ACTION_ constants; it steers
     * actionResponseObserver and myApplicationObserver.
     */
    private var action = ACTION_NONE
    /**
     * loadApplications only requests while this is false. It is cleared when a page or an error
     * arrives, and by onContinueAppClick.
     */
    private var isLoadingApplication = false

    /**
     * Methods
     */
    private fun withdrawApplication(applicationKey: String) {
        // Set before the call so that the actionResponse reply is treated as a withdrawal and
        // triggers a reload.
        action = ACTION_WITHDRAW_APPLICATION
        showFetchApplicationProgress()
        ApplicationService.cancelApplication(applicationKey)
    }

    /**
     * Runs when SharedViewModel.shouldContinue emits false; clearing both tasks stops a second
     * emission from repeating the withdrawal.
     */
    private fun withdrawApplication() {
        withdrawThisApplicationTask?.invoke()
        withdrawThisApplicationTask = null
        continueWithApplicationTask = null
    }

    /**
     * Runs for a true shouldContinue and directly from onContinueAppClick when the listing is
     * available.
     */
    private fun continueWithApplication() {
        continueWithApplicationTask?.invoke()
        continueWithApplicationTask = null
        withdrawThisApplicationTask = null
    }

    /**
     * Registers the same six streams and observers that setupObservers and removeObservers handle,
     * but through addObserver.
     */
    private fun addObservers() {
        LoggingUtility.d(TAG, "adding observers")
        ApplicationService.olService.serviceModel.myApplications
            .addObserver(myApplicationObserver)
        ApplicationService.olService.serviceModel.viewMyApplication
            .addObserver(viewMyApplicationObserver)
        ApplicationService.olService.serviceModel.actionResponse
            .addObserver(actionResponseObserver)
        ApplicationService.olService.serviceModel.updateApplicantResponse
            .addObserver(updateApplicantObserver)
        ApplicationService.olService.serviceModel.addApplicantResponse
            .addObserver(addApplicantResponse)
        ApplicationService.olService.serviceModel.responseError
            .addObserver(errorObserver)
    }

    /**
     * Any selectedTab other than SELECTED_VIEW_REPORT is stored as SELECTED_VIEW_APPLICATION; for
     * example, 5 becomes 0. The data is stored before the request so the reply observer can pair
     * with it. When applicationKey is null, no request is sent.
     */
    private fun fetchApplication(
        application: ViewApplicationData,
        selectedTab: Int = SELECTED_VIEW_APPLICATION
    ) {
        selectedTabForViewAppOrReport = if (selectedTab == SELECTED_VIEW_REPORT) {
            SELECTED_VIEW_REPORT
        } else SELECTED_VIEW_APPLICATION
        this.application = application
        application.applicationKey?.let {
            ApplicationService.olService.viewMyApplication(it)
        }
    }

    private fun handleViewApplicationError() {
        Toast.makeText(
            context,
            getString(R.string.ol_generic_error),
            Toast.LENGTH_SHORT
        ).show()
        LoggingUtility.d(TAG, "Error in fetching application ")
    }

    /**
     * The SharedViewModel is scoped to the activity, so another screen in the same activity can
     * post the continue/withdraw decision. It is observed with viewLifecycleOwner, so the
     * observation ends with this fragment's view.
     */
    private fun initSharedViewModelObserver() {
        val sharedModel: SharedViewModel =
            ViewModelProvider(requireActivity()).get(
                SharedViewModel::class.java
            )
        sharedModel.shouldContinue.observe(viewLifecycleOwner) {
            if (it)
                continueWithApplication()
            else
                withdrawApplication()
        }
    }

    private fun loadApplications(page: Int) {
        // Without both sessions, nothing is requested and only the progress card is hidden.
        if (!Repository.isLoggedIn() || !AuthenticationService.isOlLoggedIn()) {
            removeFetchApplicationProgress()
            return
        }
        // A request starts only when the companion update flag is set and no earlier request is
        // still waiting. Otherwise the call is dropped and the progress card is hidden.
        if (!isLoadingApplication && update) {
            isLoadingApplication = true
            getMyApplications(page)
        } else {
            removeFetchApplicationProgress()
        }
    }

    /**
     * Requests the page directly with no login or loading checks; reloadApplications and the
     * scroll listener call it this way.
     */
    fun getMyApplications(page: Int) {
        ApplicationService.olService.getMyApplications(page)
    }

    /**
     * Runs on a confirmed dialog and turns the clicked view id into its service call; any other id
     * does nothing.
     */
    private fun onPositiveClickListener(
        viewId: Int,
        applicationKey: String,
        applicantKey: String
    ) {
        if (viewId == R.id.tv_send_reminder)
            sendReminder(applicationKey, applicantKey)
        else if (viewId == R.id.tv_applicant_remove)
            removeApplicant(applicationKey, applicantKey)
        else if (viewId == R.id.withdraw)
            withdrawApplication(applicationKey)
    }

    private fun refresh() {
        showFetchApplicationProgress()
        pageNumber = 1
      // The paging state is reset only while the fragment is added; loadApplications below runs
      // either way.
      if(isAdded) {
          scrollListener.reset()
          clearAdapter = true
          expandView = false
      }
        loadApplications(pageNumber)
    }

    /**
     * Unlike refresh(), this bypasses the login, update and isLoadingApplication checks. It always
     * asks for page 1 and clears the adapter; the first item is expanded unless expand is false
     * (a host reloading the dashboard it shows again).
     */
    internal fun reloadApplications(expand: Boolean = true) {
        showFetchApplicationProgress()
        pageNumber = 1
        expandView = expand
        clearAdapter = true
        // Clearing action makes the coming reply take the normal merge path in
        // myApplicationObserver.
        action = ACTION_NONE
        getMyApplications(1)
    }

    /**
     * Method used to remove applicant from application
     *
     */
    private fun removeApplicant(applicationKey: String, applicantKey: String) {
        // Set before the call so the actionResponse reply reloads the list.
        action = ACTION_REMOVE_APPLICANT
        showFetchApplicationProgress()
        ApplicationService.removeApplicant(applicationKey, applicantKey)
    }

    /**
     * Method used to dismiss progress bar
     */
    private fun removeFetchApplicationProgress() {
        cvProgressBar?.visibility = View.GONE
    }

    /**
     * Unregisters the six observers from their service streams; onDestroy calls it.
     */
    private fun removeObservers() {
        LoggingUtility.d(TAG, "removing observers")
        ApplicationService.olService.serviceModel.myApplications
            .removeObserver(myApplicationObserver)
        ApplicationService.olService.serviceModel.viewMyApplication
            .removeObserver(viewMyApplicationObserver)
        ApplicationService.olService.serviceModel.actionResponse
            .removeObserver(actionResponseObserver)
        ApplicationService.olService.serviceModel.updateApplicantResponse
            .removeObserver(updateApplicantObserver)
        ApplicationService.olService.serviceModel.addApplicantResponse
            .removeObserver(addApplicantResponse)
        ApplicationService.olService.serviceModel.responseError
            .removeObserver(errorObserver)
    }

    /**
     * Method used to send a reminder for the given applicationKey and applicantKey
     *
     */
    private fun sendReminder(applicationKey: String, applicantKey: String) {
        // ACTION_REMINDER makes actionResponseObserver only hide the progress card, without a
        // reload.
        action = ACTION_REMINDER
        showFetchApplicationProgress()
        ApplicationService.sendReminder(applicationKey, applicantKey)
    }

    /**
     * Within multifamily applications, and separately within independent-owner ones, only the
     * first application for each listingKey keeps its address. For example, multifamily A(k1),
     * B(k1), C(k2) leaves B with isShowAddress false. Applications with no listingSummary compare
     * as equal null keys and are grouped together. Other listing types are not touched, and no
     * flag is ever set back to true.
     */
    private fun setShowAddress(applicationList: List<Application>?) {
        val mfAppList: ArrayList<Application>? = applicationList?.filterTo(ArrayList()) {
            it.ollListingType == OLListingType.MULTIFAMILY.listingType
        }
        mfAppList?.forEach { application ->
            val mfListings = mfAppList.filterTo(ArrayList()) {
                it.listingSummary?.listingKey == application.listingSummary?.listingKey
            }
            mfListings.forEachIndexed { index, it ->
                if (index > 0) {
                    it.isShowAddress = false
                }
            }
        }
        val ioAppList = applicationList?.filterTo(ArrayList()) {
            it.ollListingType == OLListingType.INDEPENDENT_OWNER.listingType
        }
        ioAppList?.forEach { application ->
            val ioListings = ioAppList.filterTo(ArrayList()) {
                it.listingSummary?.listingKey == application.listingSummary?.listingKey
            }
            ioListings.forEachIndexed { index, it ->
                if (index > 0) {
                    it.isShowAddress = false
                }
            }
        }
    }

    /**
     * Called from onViewCreated, so the views the observers change are already bound.
     */
    private fun setupObservers() {
        initSharedViewModelObserver()
        ApplicationService.olService.serviceModel.myApplications
            .observe(myApplicationObserver)
        ApplicationService.olService.serviceModel.viewMyApplication
            .observe(viewMyApplicationObserver)
        ApplicationService.olService.serviceModel.actionResponse
            .observe(actionResponseObserver)
        ApplicationService.olService.serviceModel.updateApplicantResponse
            .observe(updateApplicantObserver)
        ApplicationService.olService.serviceModel.addApplicantResponse
            .observe(addApplicantResponse)
        ApplicationService.olService.serviceModel.responseError.observe(errorObserver)
    }

    /**
     * A yes/no confirmation; only "yes" acts, through onPositiveClickListener, and "no" has no
     * listener.
     */
    private fun showDialog(
        viewId: Int,
        applicationKey: String,
        applicantKey: String,
        messageId: Int
    ) {
        DialogUtils.showAlertDialogNoTitle(context,
            supportActivity.supportFragmentManager,
            messageId,
            R.string.ol_yes,
            R.string.ol_no,
            DialogInterface.OnClickListener { _, _ ->
                onPositiveClickListener(viewId, applicationKey, applicantKey)
            },
            null)
    }

    private fun showDialogWithdraw(
        viewId: Int,
        applicationKey: String,
        applicantKey: String,
        messageId: String
    ) {
        // messageId holds the message text itself and is parsed as HTML in legacy mode before it
        // is shown.
        DialogUtils.showAlertDialogWithFullWidthButton(
            context,
            supportActivity.supportFragmentManager,
            getString(R.string.withdraw_message_title),
            Html.fromHtml(messageId, Html.FROM_HTML_MODE_LEGACY),
            getString(R.string.withdraw_message_positive),
            getString(R.string.withdraw_message_negative),
            DialogInterface.OnClickListener { _, _ ->
                onPositiveClickListener(viewId, applicationKey, applicantKey)
            },
            true
        )
    }

    fun showFetchApplicationProgress() {
        cvProgressBar?.visibility = View.VISIBLE
    }

    /**
     * The co-applicant message is used only when applicantRoleType equals
     * ApplicantType.COAPPLICANT; null or any other role gets the guarantor message.
     */
    private fun showRemindDialog(
        viewId: Int,
        applicationKey: String,
        applicantKey: String,
        applicantRoleType: Int?
    ) {
        DialogUtils.showAlertDialogWithFullWidthButton(
            context,
            supportActivity.supportFragmentManager,
            getString(R.string.send_reminder_dialog_title),
            getString(
                applicantRoleType?.let { if (it == ApplicantType.COAPPLICANT) R.string.send_co_applicant_reminder_msg else R.string.send_guarantor_reminder_msg }
                    ?: R.string.send_guarantor_reminder_msg),
            getString(R.string.send_reminder_button),
            getString(R.string.send_reminder_cancel_button),
            DialogInterface.OnClickListener { _, _ ->
                onPositiveClickListener(viewId, applicationKey, applicantKey)
            },
            true
        )
    }

    /**
     * The Type ordinal is passed under the "type" key: 0 for UNAVAILABLE, 1 for OFFMARKET.
     */
    private fun showUnavailablePropertyView(type: Int) {
        val manager = childFragmentManager
        val fragment = UnavailablePropertyFragment()
        val bundle = Bundle()
        bundle.putInt("type", type)
        fragment.arguments = bundle
        fragment.show(manager, "UnavailablePropertyFragment", true)
    }

    /**
     * Callbacks
     */

    override fun getLayoutId(): Int = R.layout.fragment_my_applications_dashboard

    /**
     * Reports are fetched at once; withdraw, remove and remind first show a confirmation dialog,
     * which routes back through onPositiveClickListener.
     */
    override fun onActionClick(
        viewId: Int,
        applicationKey: String,
        applicantKey: String,
        isPrimaryApplicant: Boolean?,
        application: Application?,
        applicantRoleType: Int?
    ) {
        val address = application?.listingSummary?.address
        if (viewId == R.id.view_reports) {
            // The report takes the status of the applicant whose reports are asked for (the
            // first item when that applicant is not among the items). The !! and [0] throw if
            // application is null or it has no applicationItems.
            fetchApplication(
                ViewApplicationData(
                    applicationKey,
                    applicantKey,
                    application?.ollListingType,
                    address?.propertyName,
                    address?.streetAddress,
                    address?.unit,
                    address?.city,
                    address?.state,
                    address?.zip,
                    (application?.applicationItems!!.firstOrNull { it.applicant?.applicantKey == applicantKey }
                        ?: application.applicationItems!![0]).applicantStatus
                ),
                SELECTED_VIEW_REPORT
            )

        } else if (viewId == R.id.withdraw) {
            // The primary applicant gets the applicant message; co-applicants and guarantors get
            // the other one. Both use street address followed by the full address.
            val msg = if (isPrimaryApplicant == true)
                getString(
                    R.string.applicant_cancel_msg,
                    "${application?.listingSummary?.address?.streetAddress} ${application?.listingSummary?.address?.getFullAddress()}"
                )
            else
                getString(
                    R.string.co_applicant_guarantor_cancel_msg,
                    "${application?.listingSummary?.address?.streetAddress} ${application?.listingSummary?.address?.getFullAddress()}"
                )
            showDialogWithdraw(
                viewId,
                applicationKey,
                applicantKey,
                msg
            )

        } else if (viewId == R.id.tv_applicant_remove) {
            showDialog(viewId, applicationKey, applicantKey, R.string.applicant_remove_msg)

        } else if (viewId == R.id.tv_send_reminder) {
            showRemindDialog(viewId, applicationKey, applicantKey, applicantRoleType)
        }
    }

    /**
     * A host activity that implements Callback replaces any callback given to newInstance;
     * otherwise that one is kept.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        }
    }

    /**
     * Clearing the loading flag lets the next loadApplications request go out. Both outcomes are
     * prepared as tasks, and one of them runs either now or when shouldContinue emits.
     */
    override fun onContinueAppClick(listingSummary: ListingSummary, applicationKey: String) {
        isLoadingApplication = false
        continueWithApplicationTask = {
            val listingInfo = ListingInfo(
                propertyName = listingSummary.address?.propertyName.toString(),
                addressLineOne = listingSummary.address?.streetAddress.toString(),
                addressLineTwo = listingSummary.address?.city.toString(),
                imageUrl = listingSummary.propertyMainPhotoUrl.toString(),
                listingKey = listingSummary.listingKey!!,
                unitKey = listingSummary.unitKey,
                unitNumber = listingSummary.address?.unit,
                applicationKey = applicationKey
            )
            callback?.onContinueApplicationClicked(
                listingSummary.listingKey,
                listingSummary.unitKey,
                listingInfo
            )
        }
        withdrawThisApplicationTask = { withdrawApplication(applicationKey) }
        // Off market unless listingStatus is exactly 1. This is checked before availability, so
        // status 1 with applyNowEnabled null or false shows the UNAVAILABLE view. Only status 1
        // with applyNowEnabled true continues at once.
        val isOffMarket = if (listingSummary.listingStatus == null || listingSummary.listingStatus != 1) {
            true
        } else {
            false
        }
        val isUnavailable = listingSummary.applyNowEnabled != true
        if (isOffMarket)
            showUnavailablePropertyView(Type.OFFMARKET.ordinal)
        else if (isUnavailable)
            showUnavailablePropertyView(Type.UNAVAILABLE.ordinal)
        else
            continueWithApplication()
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is built once per fragment instance, so its items outlive view recreation;
        // setCallback returns the adapter it was called on.
        adapter = MyApplicationsAdapter(arrayListOf()).setCallback(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Observers registered in setupObservers stay in place across view recreation and are
        // removed only here.
        removeObservers()
    }

    /**
     * EditApplicantDialog is driven through the GuarantorInviteDialog.Callback interface. On send,
     * updateApplicant is called and the dialog is told it saved; the list reload comes later, from
     * updateApplicantObserver.
     */
    override fun onEditApplicantClicked(
        applicant: Applicant?,
        applicationItems: List<ApplicationItem>,
        adapterPosition: Int,
        listingKey: String?,
        unitKey: String?,
        applicationKey: String?
    ) {
        val manager = childFragmentManager
        applicant?.let {
            val dialog = EditApplicantDialog.newInstance(
                position = adapterPosition,
                applicationItems = ArrayList(applicationItems),
                firstName = applicant.firstName ?: "",
                lastName = applicant.lastName ?: "",
                email = applicant.email ?: ""
            )
            dialog.show(manager, dialog.dialogTag)
            dialog.setCallback(object : GuarantorInviteDialog.Callback {
                override fun onSendInvitation(
                    first: String,
                    last: String,
                    email: String,
                    callback: BaseInterstitialDialog.SaveCallback
                ) {
                    // Without an applicantKey, nothing is sent and onSaved is not called.
                    applicant.applicantKey?.let { applicantKey ->
                        ApplicationService.updateApplicant(
                            applicantKey = applicantKey,
                            firstName = first,
                            lastName = last,
                            unitKey = unitKey.orEmpty(),
                            applicationKey = applicationKey,
                            listingKey = listingKey,
                            email = email,
                            applicantRoleType = applicant.applicantRoleType
                        )
                        callback.onSaved()
                    }
                }
            })
        }
    }

    /**
     * Same flow as editing, but the dialog's send calls addApplicant; the reload comes from
     * addApplicantResponse.
     */
    override fun onGuarantorInviteClicked(
        applicant: Applicant?,
        applicationItems: List<ApplicationItem>,
        adapterPosition: Int,
        applicationKey: String?
    ) {
        val manager = childFragmentManager
        applicant?.let {
            val dialog = GuarantorInviteDialog.newInstance(
                position = adapterPosition,
                applicationItems = ArrayList(applicationItems),
                firstName = applicant.firstName ?: "",
                lastName = applicant.lastName ?: "",
                email = applicant.email ?: ""
            )
            dialog.show(manager, dialog.dialogTag)
            dialog.setCallback(object : GuarantorInviteDialog.Callback {
                override fun onSendInvitation(
                    first: String,
                    last: String,
                    email: String,
                    callback: BaseInterstitialDialog.SaveCallback
                ) {
                    applicant.applicantKey?.let { applicantKey ->
                        ApplicationService.addApplicant(
                            firstName = first,
                            lastName = last,
                            roleType = applicant.applicantRoleType,
                            applicationKey = applicationKey,
                            applicantKey = applicantKey,
                            email = email
                        )
                        callback.onSaved()
                    }
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        // Setting the shared flag makes the next onResume refresh the list.
        update = true
    }

    override fun onResume() {
        super.onResume()
        // update is companion-level, so it is shared by every instance of this fragment.
        if (update) {
            refresh()
        }
    }

    /**
     * The progress card is hidden again by viewMyApplicationObserver.
     */
    override fun onViewAppClick(application: ViewApplicationData) {
        showFetchApplicationProgress()
        fetchApplication(application)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    override fun onViewListingClick(listingKey: String?) {
        callback?.onViewListingClicked(listingKey)
    }

    /**
     * Binds the views, shows progress and tells the host there are 0 records until the first
     * reply. It must run before refresh or any list reply, because scrollListener is a lateinit
     * set here.
     */
    override fun populateView(view: View?, savedInstanceState: Bundle?) {
        emptyView = view?.findViewById(R.id.empty_body)
        cvProgressBar = view?.findViewById(R.id.pb_progress)
        errorView = view?.findViewById(R.id.error_group)
        emptyLink = view?.findViewById(R.id.empty_link)
        rvApplications = view?.findViewById(R.id.rv_applications)
        showFetchApplicationProgress()
        callback?.onApplicationsLoaded(0)
        rvApplications?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MyApplicationsDashboardFragment.adapter
            scrollListener =
                object : InfiniteScrollListener(layoutManager as LinearLayoutManager) {
                    override fun onLoadMore(page: Int) {
                        // Pages beyond the last are ignored; for example, with maxPages 3, a
                        // request for page 4 does nothing. Each new page is appended, since
                        // clearAdapter is set false here.
                        if (page <= maxPages) {
                            pageNumber = page
                            expandView = false
                            clearAdapter = false
                            showFetchApplicationProgress()
                            getMyApplications(page)
                        }
                    }
                }
            addOnScrollListener(scrollListener)
        }
        emptyLink?.setOnClickListener {
            callback?.onApplyNowLinkClicked(HOW_TO_APPLY_URL)
        }
        expandView = false
    }

    /**
     * Only the ordinal is passed on, so reordering these constants changes the value
     * UnavailablePropertyFragment receives.
     */
    enum class Type {
        UNAVAILABLE,
        OFFMARKET
    }

    /**
     * Implemented by the host; onApplicationsLoaded gets the total record count, 0 before the
     * first reply and after errors.
     */
    interface Callback {
        fun onApplicationsLoaded(numOfRecords: Int)
        fun onApplyNowLinkClicked(url: String)
        fun onContinueApplicationClicked(
            listingKey: String?,
            unitKey: String?,
            listingInfo: ListingInfo?
        )

        fun onMyApplicationsDashboardLoaded()
        fun onViewListingClicked(listingKey: String?)
        fun onViewYourReports(
            response: ViewApplicationResponse,
            application: ViewApplicationData,
            selectedTab: Int = SELECTED_VIEW_APPLICATION
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(callback: Callback?): MyApplicationsDashboardFragment =
            MyApplicationsDashboardFragment().apply {
                this.callback = callback
            }

        const val SELECTED_VIEW_APPLICATION = 0
        const val SELECTED_VIEW_REPORT = 1
        val TAG: String = MyApplicationsDashboardFragment::class.java.simpleName
        /**
         * Read by loadApplications and onResume and set true by onPause; it is shared across every
         * instance of this fragment.
         */
        var update: Boolean = true

        //Action types
        const val ACTION_NONE = 0
        const val ACTION_REMINDER = 1
        const val ACTION_REMOVE_APPLICANT = 2
        const val ACTION_WITHDRAW_APPLICATION = 3
        /**
         * Handed to the host when the empty-state link is clicked.
         */
        const val HOW_TO_APPLY_URL =
            "https://support.example/article/136-how-to-apply?utm_source=mobile_app"
    }
}
