/*
 * Runs a step-by-step rental questionnaire in a child container, showing one question fragment at
 * a time and ending on either a success page or a zero-results page chosen by the live search
 * count. The mutable pages array holds each step's title, button text and fragment class name;
 * currentPage indexes it, and showCurrentFragment rebuilds the child fragment and the header from
 * that entry. Search results and progress from the host's view model set the visibility of the
 * try-filters text, which swapAndUpdateLastPageToShow reads to decide whether the two result pages
 * must trade places. The last question page viewed is written back into the activity's filter
 * criteria so that a later visit resumes there.
 */
package com.pellatia.mobile.android.feature.rentfit.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.feature.rentfit.RentFitActivity
import com.pellatia.mobile.android.feature.rentfit.Validatable
import com.pellatia.mobile.android.feature.rentfit.data.RentFitFilterCriteria
import com.pellatia.mobile.android.feature.rentfit.data.RentFitMetaData
import com.pellatia.mobile.android.models.search.response.ListingSearchResponse
import com.pellatia.shared.ui.fragments.BaseFragment
import com.pellatia.shared.utils.analytics.AnalyticsTracker

@StabilityInferred(parameters = 0)
class RentFitMasterFragment : BaseFragment() {
    companion object {
        val TAG: String = RentFitMasterFragment::class.java.simpleName
    }

    /**
     * Implemented by the host, which onAttach enforces; onBackToSearch is called when leaving from
     * the first page or when Next is pressed on the zero-results page.
     */
    interface Callback {
        fun onBackToSearch()
    }

    /**
     * Built lazily because getString needs an attached fragment. The last two entries are the
     * result pages and may be swapped in place, so index pages.size - 2 holds whichever result
     * page fits the current count. The zero-results title is empty because setPageTitle hides the
     * title on that page.
     */
    private val pages: Array<RentFitMetaData> by lazy {
        arrayOf(
            RentFitMetaData(getString(R.string.rent_fit_max_budget_title), getString(R.string.rent_fit_button_next_text), MaxBudgetFragment::class.java.name),
            RentFitMetaData(getString(R.string.rent_fit_beds_title), getString(R.string.rent_fit_button_next_text), RentFitBedsFragment::class.java.name),
            RentFitMetaData(getString(R.string.rent_fit_place_interested_in_title), getString(R.string.rent_fit_button_next_text), RentFitTypeOfPlaceFragment::class.java.name),
            RentFitMetaData(getString(R.string.rent_fit_nice_work_title), getString(R.string.rent_fit_button_view_resutls), RentFitNiceWorkFragment::class.java.name),
            RentFitMetaData("", getString(R.string.rent_fit_button_adjust_your_filters), NoRentalsFoundFragment::class.java.name))
    }

    private val currentFragment: Fragment?
        get() = childFragmentManager.findFragmentById(R.id.container)

    // Clamps the page index into range and returns the fragment name of that page
    private fun getCurrentPage(): String {
        // The clamped value is written back into currentPage, so showLastViewedPage can store -1
        // and still land on index 0.
        when {
            currentPage < 0 -> currentPage = 0
            currentPage > pages.lastIndex -> currentPage = pages.lastIndex
        }
        return pages[currentPage].fragmentName
    }
    private var currentPage = 0
    private var callback: Callback? = null
    private var btnClose: ImageView? = null
    private var btnBack: ImageView? = null
    private var btnSkipToMap: TextView? = null
    private var aptsLogo: ImageView? = null
    private var rentalsAvailable: TextView? = null
    private var rentalsAvailableTry: TextView? = null
    private var title: TextView? = null
    private var headerPageNumber: TextView? = null
    private var btnNext: Button? = null

    /**
     * Makes MainActivity the only task, passing whether the chosen filters should be applied, then
     * finishes the host. Close passes true and Skip to map passes false.
     */
    private fun navigateToMapView(applyFilters: Boolean = true) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtra("EXTRA_FROM_RENT_FIT", applyFilters)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        activity?.finish()
    }

    private fun setPageTitle() {
        if (getCurrentPage() == NoRentalsFoundFragment::class.java.name) {
            title?.visibility = View.GONE
        } else {
            title?.visibility = View.VISIBLE
            title?.text = pages[currentPage].title
        }
    }

    private fun setButtonText() {
        btnNext?.text = pages[currentPage].buttonText
    }

    private fun setupListeners() {
        btnClose?.setOnClickListener {
            trackEvent("close")
            navigateToMapView()
        }

        // Back steps one page down, tracking the event against the page being left. On the first
        // page it leaves the flow instead: a TypeAheadFragment found by tag records its event, the
        // host's back stack is popped and the callback is notified.
        btnBack?.setOnClickListener {
            if (currentPage > 0) {
                trackEvent("back")
                currentPage--
                showCurrentFragment()
            } else {
                val typeAheadFragment = activity?.supportFragmentManager?.findFragmentByTag(TypeAheadFragment.TAG)
                if (typeAheadFragment is TypeAheadFragment) {
                    typeAheadFragment.trackEvent()
                }
                activity?.supportFragmentManager?.popBackStack()
                callback?.onBackToSearch()
            }
        }

        btnNext?.setOnClickListener {

            // Only children implementing Validatable can block navigation; when isValid returns
            // false the page stays and no event is tracked.
            val currentFragment = currentFragment

            // 1). First verify if any validation is needed in current fragment
            //  if so force the fragment to follow the contract of Validatable
            if (currentFragment is Validatable &&
                // 2). Then check if the fragment held the contract
                currentFragment is Validatable) {
                    // 3). Then verify if the contract is followed in a valid manner
                    val isFragmentValid: Boolean = (currentFragment as Validatable).isValid()
                    // Based on the value either move on or stay on the current page
                    if (!isFragmentValid)
                        return@setOnClickListener
            }

            // Index pages.size - 2 (3 of 5) is the result page, so Next ends the flow there: the
            // success page opens the map with filters applied, and the zero-results page returns
            // to search through the callback.
            if (currentPage == pages.size - 2) {
                if (getCurrentPage() == RentFitNiceWorkFragment::class.java.name) {
                    navigateToMapView()
                } else {
                    callback?.onBackToSearch()
                }
            } else {
                // Tracked before incrementing, so the event belongs to the page being left.
                trackEvent("next")
                currentPage++
                showCurrentFragment()
            }
        }

        btnSkipToMap?.setOnClickListener { navigateToMapView(false) }
    }

    private fun observeData() {
        (activity as RentFitActivity).viewModel.listingSearchResponse.observe(viewLifecycleOwner, searchObserver)
        (activity as RentFitActivity).viewModel.progressObserver.observe(viewLifecycleOwner, progressObserver)
    }

    /**
     * A null response is ignored. The try-filters visibility set here is what
     * swapAndUpdateLastPageToShow reads: VISIBLE means zero matches, GONE means some.
     */
    private val searchObserver = Observer<ListingSearchResponse?> { result ->
        result?.let {

            // Update heading text based on results
            if (it.unitTotalCount == 0) {
                rentalsAvailable?.text = getString(R.string.rent_fit_search_result_no_matches)
                rentalsAvailable?.setTextColor(ContextCompat.getColor(context!!, R.color.warning_red))

                //Show Try filters text view
                rentalsAvailableTry?.visibility = View.VISIBLE
            } else {
                rentalsAvailable?.text = getString(R.string.rent_fit_result_count_format, it.unitTotalCount.toString())
                rentalsAvailable?.setTextColor(ContextCompat.getColor(context!!, R.color.black_or_white))

                //Hide Try filters text view
                rentalsAvailableTry?.visibility = View.GONE
            }
        }
    }

    /**
     * While loading, both result texts become INVISIBLE, which the swap check treats as unknown
     * results. When loading ends the count reappears, but the try-filters text keeps its current
     * value, so it leaves INVISIBLE only when searchObserver sets it.
     */
    private val progressObserver = Observer<Boolean> { isVisible ->
        val progressViewVisibility = if (isVisible) View.INVISIBLE else View.VISIBLE
        rentalsAvailable?.visibility = progressViewVisibility

        rentalsAvailableTry?.visibility =
                if (isVisible) {
                    View.INVISIBLE
                } else
                // Keep the visibility set by the search results
                    rentalsAvailableTry?.visibility ?: View.INVISIBLE
    }

    /**
     * On the zero-results page the count is forced to 0 in warning colour. Setting the try-filters
     * text INVISIBLE also makes later swap checks treat results as unknown until the next search
     * update.
     */
    private fun updateResultsText() {
        if (getCurrentPage() == NoRentalsFoundFragment::class.java.name) {
            rentalsAvailable?.text = getString(R.string.rent_fit_result_count_format, "0")
            rentalsAvailable?.setTextColor(ContextCompat.getColor(context!!, R.color.warning_red))

            //Hide Try filters text view
            rentalsAvailableTry?.visibility = View.INVISIBLE
        }
    }

    /**
     * Result pages show the logo instead of a counter. Question pages show their position out of
     * pages.size - 2; for example, index 0 gives 1, the counter string, then 3.
     */
    private fun setPageNumber() {
        if (currentPage == pages.size - 1 || currentPage == pages.size - 2) {
            aptsLogo?.visibility = View.VISIBLE
            headerPageNumber?.visibility = View.GONE

            // For No rentals found fragment
            if (getCurrentPage() == NoRentalsFoundFragment::class.java.name)
                btnSkipToMap?.visibility = View.VISIBLE
        } else {
            aptsLogo?.visibility = View.GONE
            headerPageNumber?.visibility = View.VISIBLE
            headerPageNumber?.text = "${(currentPage + 1)} ${getString(R.string.rent_fit_of_counter_title)} ${(pages.size - 2)}"
            btnSkipToMap?.visibility = View.GONE
        }
    }

    /**
     * The page is saved and the result pages possibly swapped before pages[currentPage] is read,
     * so the fragment created matches the current results.
     */
    private fun showCurrentFragment() {

        updateLastPageShown()

        swapAndUpdateLastPageToShow()

        val metaData = pages[currentPage]
        val ft = childFragmentManager.beginTransaction()
        // The child is created by reflection from the stored class name, so each listed fragment
        // needs a public no-argument constructor; the name is also the transaction tag.
        ft.replace(R.id.container, Class.forName(metaData.fragmentName).newInstance() as Fragment, metaData.fragmentName).commit()
        setPageNumber()
        setPageTitle()
        setButtonText()

        updateResultsText()
    }

    /**
     * Resumes at the page saved in the activity's criteria. A name not in pages gives -1, which
     * getCurrentPage clamps to 0; with no saved page, currentPage keeps its value.
     */
    private fun showLastViewedPage() {
        (activity as RentFitActivity).run {
            val lastPageShown: String? = rentFitSearchCriteria?.lastPageShown
            if (lastPageShown != null) {
                currentPage = pages.indexOfFirst { it.fragmentName == lastPageShown }
            }

        }
        showCurrentFragment()
    }

    /**
     * Stores the current fragment name, or null on either result page so that a later visit does
     * not resume on a result page. Nothing is stored when the activity has no criteria.
     */
    private fun updateLastPageShown() {
        (activity as RentFitActivity).run {

            var rentFitCriteria: RentFitFilterCriteria? = rentFitSearchCriteria

            val lastPageViewedForCurrentPageNumber: String? = if (getCurrentPage() == RentFitNiceWorkFragment::class.java.name ||
                    getCurrentPage() == NoRentalsFoundFragment::class.java.name) null else getCurrentPage()

            if (rentFitCriteria != null) {
                rentFitCriteria = rentFitCriteria.updateWithLastPageViewed(lastPageViewedForCurrentPageNumber)
                viewModel.updateSearchCriteria(rentFitCriteria)
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_rent_fit_master

    /**
     * Views are bound before the listeners and the first page use them. Observation starts after
     * that page is shown, and the final updateLastPageShown stores it.
     */
    override fun populateView(view: View?, savedInstanceState: Bundle?) {
        btnClose = view?.findViewById(R.id.iv_close)
        btnBack = view?.findViewById(R.id.iv_btn_back)
        btnSkipToMap = view?.findViewById(R.id.btn_skip_to_map)

        aptsLogo = view?.findViewById(R.id.logo)
        rentalsAvailable = view?.findViewById(R.id.rentals_available)
        rentalsAvailableTry = view?.findViewById(R.id.rentals_available_try)
        title = view?.findViewById(R.id.title)
        headerPageNumber = view?.findViewById(R.id.header_title)
        btnNext = view?.findViewById(R.id.btn_next)

        setupListeners()
        showLastViewedPage()
        observeData()
        updateLastPageShown()
    }

    private fun swapAndUpdateLastPageToShow() {

        // With 5 pages, lastIndex is 4 and secondLastIndex is 3, the index where Next ends the
        // flow.
        val lastIndex = pages.size - 1
        val secondLastIndex = lastIndex - 1

        // Depends on searchObserver: VISIBLE means zero matches and GONE means matches. While
        // loading the view is INVISIBLE, so the current order is kept.
        val updateLastViewedPage: Boolean = rentalsAvailableTry?.visibility == View.INVISIBLE ||
                (rentalsAvailableTry?.visibility == View.VISIBLE && pages[secondLastIndex].fragmentName == NoRentalsFoundFragment::class.java?.name) ||
                (rentalsAvailableTry?.visibility == View.GONE && pages[secondLastIndex].fragmentName == RentFitNiceWorkFragment::class.java?.name)
        if (updateLastViewedPage) return // The second last page already matches the current results, or they are unknown

        // A swap happens only once a result page is reached. With currentPage at secondLastIndex,
        // the last two entries trade places; for example, a VISIBLE try-filters text turns the
        // success page at index 3 into the zero-results page.
        if (currentPage >= secondLastIndex) {
            val tempFragmentMetaData = pages[secondLastIndex]
            pages[currentPage] = pages[lastIndex]
            pages[lastIndex] = tempFragmentMetaData
        }
    }

    /**
     * Maps the current page's fragment name to its analytics event name; a name with no branch
     * records nothing.
     */
    private fun trackEvent(action: String) {
        when (pages[currentPage].fragmentName) {
            MaxBudgetFragment::class.java.name ->
                AnalyticsTracker.trackParameterEvent("RF_Max_Rent", action, null, null, context)
            RentFitBedsFragment::class.java.name ->
                AnalyticsTracker.trackParameterEvent("RF_Beds", action, null, null, context)
            RentFitTypeOfPlaceFragment::class.java.name ->
                AnalyticsTracker.trackParameterEvent("RF_Rental_Type", action, null, null, context)
            RentFitAmenitiesFragment::class.java.name ->
                AnalyticsTracker.trackParameterEvent("RF_Amenities", action, null, null, context)
            RentFitNiceWorkFragment::class.java.name ->
                AnalyticsTracker.trackParameterEvent("RF_Success", action, null, null, context)
            NoRentalsFoundFragment::class.java.name ->
                AnalyticsTracker.trackParameterEvent("RF_Zero_Results", action, null, null, context)
        }
    }

    /**
     * Throws IllegalStateException unless the host context implements Callback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = if (context is Callback) {
            context
        } else {
            throw IllegalStateException("Must implement Callback")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        callback = null
    }
}
