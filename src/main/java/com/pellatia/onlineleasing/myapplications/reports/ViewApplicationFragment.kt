package com.pellatia.onlineleasing.myapplications.reports

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.enums.ApplicationStatusType
import com.pellatia.onlineleasing.myapplications.models.viewapplication.ViewApplicationResponse
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.ApplicationFooterViewModel
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.BasicViewModel
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.TabsViewModel
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.viewholders.ApplicationRowViewHolder
import com.pellatia.shared.utils.FileUtils
import com.pellatia.shared.viewmodel.BindingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows one submitted application as a list of report rows built from a ViewApplicationResponse.
 * Both setApplication and setCallback must be called before the view is populated, because both
 * fields are lateinit and are read in rows, populateView and onShowProgress.
 */
class ViewApplicationFragment : BaseReportFragment() {

    /**
     * When the fragment is recreated, this is restored from the saved-state bundle in
     * populateView, so onSaveInstanceState must keep writing it under EXTRA_RESPONSE.
     */
    private lateinit var viewApplicationResponse: ViewApplicationResponse
    private lateinit var callback: Callback
    /**
     * Holds the key of the attachment whose decrypted bytes are awaited. It is set on click and
     * cleared when the observer takes a result, so any emission that arrives while it is null is
     * ignored.
     */
    private var fileToken: String? = null

    interface Callback {
        fun showProgress(show: Boolean)
    }

    companion object {
        val TAG: String = ViewApplicationFragment::class.java.simpleName
        const val EXTRA_RESPONSE = "extra_response"
    }

    /**
     * The list order here is the display order. Guarantor applications get eight rows, leaving out
     * pets, emergency contacts, references and vehicles; other applications get twelve. Each
     * access builds a new list, but the rows are lazy, so the same view model instances are
     * reused.
     */
    override val rows: ArrayList<BindingViewModel<out ViewDataBinding>>
        get() {
        val rows: ArrayList<BindingViewModel<out ViewDataBinding>> =
                if (viewApplicationResponse.applicationDetail?.isGuarantor() == true)
                    arrayListOf(
                            aboutMeRow,
                            identificationRow,
                            applicants,
                            guarantors,
                            occupantsRow,
                            residenceHistoryRow,
                            employmentHistoryRow,
                            incomeRow
                            )
                else arrayListOf(
                        aboutMeRow,
                        identificationRow,
                        applicants,
                        guarantors,
                        occupantsRow,
                        petsRow,
                        residenceHistoryRow,
                        employmentHistoryRow,
                        incomeRow,
                        emergencyContactRow,
                        referencesRow,
                        vehiclesRow
                        )

        //Submitted with review required - Do NOT show the footer
        val addFooter = viewApplicationResponse.applicationDetail?.applicants!![0]?.externalKey != null && viewApplicationResponse.applicationDetail?.applicationStatus != ApplicationStatusType.SUBMITTED_REVIEW_REQUIRED.status
        // The footer becomes the ninth or thirteenth row. The check needs a non-null, non-empty
        // applicants list, and a null first element counts as having no external key.
        if (addFooter) {
            rows.add(footerRow)
        }
        return rows
    }

    /**
     * Null data only shows a toast. Otherwise the file is stored and opened on the IO dispatcher,
     * and an error is posted back to the main dispatcher so the Toast is shown from the UI thread.
     * context!! needs the fragment to still be attached when the coroutine runs.
     */
    private fun saveFileAndOpen(token: String, data: ByteArray?) {
        if (data == null) {
            Toast.makeText(context, "File seems to be corrupted.", Toast.LENGTH_SHORT).show()
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                FileUtils.storeFileAndOpen(context!!, token, data, object : FileUtils.Callback {
                    override fun onError(error: Throwable) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onSuccess() {

                    }
                })
            }
        }
    }

    /**
     * The token works as a one-shot gate. For example, after a click on key "a", the first
     * emission hides progress, clears the token and opens the data under "a". A later emission
     * with no new click does nothing, and progress stays as it is.
     */
    private val decryptFileObserver = androidx.lifecycle.Observer<ByteArray?> { data ->
        fileToken?.let {
            fileToken = null
            onShowProgress(false)
            saveFileAndOpen(it, data)
        }
    }

    /**
     * This callback is shared by the identification, pets and income rows. It only starts the
     * request and shows progress; the bytes come back through decryptFileObserver, not as a return
     * value.
     */
    private val downloadAttachmentCallback = object : ApplicationRowViewHolder.AttachmentClick {
        override fun onClick(fileKey: String) {
            fileToken = fileKey
            onShowProgress(true)
            ApplicationService.getDecryptFile(fileKey)
        }
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it is removed together with the view.
     * populateView calls this after super.populateView.
     */
    private fun setUpObserver() {
        ApplicationService.olService.serviceModel.decryptFile.observe(viewLifecycleOwner, decryptFileObserver)
    }

    /**
     * Every row is built lazily, on the first read by rows. At that point each one needs
     * applicationDetail, the list it asks for and an attached context, because of the !!
     * operators.
     */
    private val aboutMeRow: BasicViewModel by lazy {
        BasicViewModel(
                viewApplicationResponse.applicationDetail?.aboutMeList()!!,
                header = context?.getString(R.string.online_leasing_basicinfo_title)!!
        )
    }

    /**
     * This row passes the attachment callback, so identification documents can be downloaded
     * through the decrypt flow.
     */
    private val identificationRow: BasicViewModel by lazy {
        BasicViewModel(
                viewApplicationResponse.applicationDetail?.identificationList(context!!)!!,
                header = context?.getString(R.string.view_application_identification)!!,
                callback = downloadAttachmentCallback
        )
    }

    private val referencesRow: TabsViewModel by lazy {
        TabsViewModel(
                viewApplicationResponse.applicationDetail?.referencesList()!!,
                header = context?.getString(R.string.view_application_references)!!
        )
    }

    private val vehiclesRow: TabsViewModel by lazy {
        TabsViewModel(
                viewApplicationResponse.applicationDetail?.vehiclesList()!!,
                header = context?.getString(R.string.view_application_vehicles)!!
        )
    }

    private val petsRow: TabsViewModel by lazy {
        TabsViewModel(
                viewApplicationResponse.applicationDetail?.petsList()!!,
                header = context?.getString(R.string.view_application_pets)!!,
                callback = downloadAttachmentCallback
        )
    }

    private val occupantsRow: BasicViewModel by lazy {
        BasicViewModel(
                viewApplicationResponse.applicationDetail?.occupantsList()!!,
                header = context?.getString(R.string.view_application_occupants)!!
        )
    }

    /**
     * currentTabIndex chooses which address tab is shown first, taken from getCurrentAddressIndex.
     */
    private val residenceHistoryRow: TabsViewModel by lazy {
        TabsViewModel(
                viewApplicationResponse.applicationDetail?.residenceHistoryList()!!,
                header = context?.getString(R.string.view_application_history)!!,
                currentTabIndex = viewApplicationResponse.applicationDetail?.getCurrentAddressIndex()!!
        )
    }

    private val incomeRow: BasicViewModel by lazy {
        BasicViewModel(
                viewApplicationResponse.applicationDetail?.incomeList()!!,
                header = context?.getString(R.string.view_application_income)!!,
                callback = downloadAttachmentCallback
        )
    }

    /**
     * This works like residenceHistoryRow, but the first tab comes from getCurrentEmployerIndex.
     */
    private val employmentHistoryRow: TabsViewModel by lazy {
        TabsViewModel(
                viewApplicationResponse.applicationDetail?.employmentHistoryList()!!,
                header = context?.getString(R.string.view_application_Employment)!!,
                currentTabIndex = viewApplicationResponse.applicationDetail?.getCurrentEmployerIndex()!!
        )
    }

    private val emergencyContactRow: TabsViewModel by lazy {
        TabsViewModel(
                viewApplicationResponse.applicationDetail?.emergencyContactList()!!,
                header = context?.getString(R.string.view_application_emergency_contact)!!
        )
    }

    /**
     * The footer is only added when the first applicant's external key is non-null, so
     * applicationId is that key's text.
     */
    private val footerRow: ApplicationFooterViewModel by lazy {
        ApplicationFooterViewModel(
                applicationId = viewApplicationResponse.applicationDetail?.applicants!![0]?.externalKey.toString()
                        ?: ""
        )
    }

    private val applicants: BasicViewModel by lazy {
        BasicViewModel(
                viewApplicationResponse.applicationDetail?.getApplicants()!!,
                header = context?.getString(R.string.view_application_applicants)!!
        )
    }

    private val guarantors: BasicViewModel by lazy {
        BasicViewModel(
                viewApplicationResponse.applicationDetail?.getGuarantors()!!,
                header = context?.getString(R.string.view_application_guarantors)!!
        )
    }

    /**
     * The response must be Parcelable. It is read back under the same key in populateView.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(EXTRA_RESPONSE, viewApplicationResponse)
    }

    /**
     * This forwards to the host's callback. If it is called before setCallback, the lateinit
     * access throws UninitializedPropertyAccessException.
     */
    override fun onShowProgress(show: Boolean) {
        callback.showProgress(show)
    }

    /**
     * Returns this so setup can be chained, as in
     * ViewApplicationFragment().setApplication(r).setCallback(c).
     */
    fun setApplication(applicationResponse: ViewApplicationResponse): ViewApplicationFragment {
        this.viewApplicationResponse = applicationResponse
        return this
    }

    fun setCallback(callback: Callback): ViewApplicationFragment {
        this.callback = callback
        return this
    }

    /**
     * A saved response replaces any value given through setApplication. It is restored before
     * anything below reads it. The title falls back to the generic string when the address or
     * street is null.
     */
    override fun populateView(view: View?, savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            viewApplicationResponse = it.getParcelable(EXTRA_RESPONSE)!!
        }
        super.populateView(view, savedInstanceState)
        setUpObserver()
        setTitle(
                viewApplicationResponse.applicationDetail?.address?.streetAddress
                        ?: getString(R.string.view_application_title)
        )
    }
}
