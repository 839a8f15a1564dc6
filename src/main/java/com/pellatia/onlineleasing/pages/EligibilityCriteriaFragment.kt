/*
 * Shows the eligibility criteria as a list, with a property address header above and a
 * continue/cancel footer below. The criteria are read from ApplicationService once, when the
 * fragment object is created, and passed to an EligibilityCriteriaAdapter. onViewCreated binds the
 * list, keeps a weak reference to the host activity, fills the list and builds the navigation
 * listener, then adds the header and footer. setUpListeners must run before addFooterFragment,
 * because the footer is handed the lateinit listener. Continuing moves the flow to the applicants
 * and occupants step; cancelling or closing closes online leasing.
 */
package com.pellatia.onlineleasing.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.ecom.models.CriteriaItem
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps
import com.pellatia.onlineleasing.interfaces.IOLNavigationListener
import com.pellatia.onlineleasing.olheadersandfooter.ApplicationFooterFragment
import com.pellatia.onlineleasing.olheadersandfooter.PropertyAddressHeaderFragment

import java.lang.ref.WeakReference
import java.util.ArrayList

class EligibilityCriteriaFragment : Fragment(), IOLNavigationListener {

    private var fragmentView: View? = null

    private var rvCriteria: RecyclerView? = null

    private var onlineLeasingActivity: WeakReference<OnlineLeasingActivity>? = null

    /**
     * Reading this before setUpListeners assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: IOLNavigationListener

    /**
     * Evaluated when the fragment object is built, not when its view is created; it is null if any
     * step of the chain is missing, and filterNotNull drops null entries from the list.
     */
    private var criterias: List<CriteriaItem>? = ApplicationService.getEligibilityCriteria()?.criterias?.criteria?.filterNotNull()

    var TAG = ""

    override fun onPreviousPage() {

    }

    /**
     * Reached from the header, which receives this fragment as its callback.
     */
    override fun onClose() {
        onlineLeasingActivity?.get()?.closeOnlineLeasing()
    }

    override fun onNextPage() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_eligibility_criteria, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentView = view
        rvCriteria = view.findViewById(R.id.rvCriteria)

        onlineLeasingActivity = WeakReference<OnlineLeasingActivity>(activity as OnlineLeasingActivity)

        setUpValues()

        setUpListeners()

        addHeaderFragment()

        addFooterFragment()
    }

    private fun addFooterFragment() {
        val args = Bundle()
        // The footer reads its button labels from these argument keys; the back button is labelled
        // as cancel, which matches the listener closing the flow.
        args.putString("ContinueButtonText", getString(R.string.online_leasing_continue))
        args.putString("BackButtonText", getString(R.string.online_leasing_cancel))

        var footerFragment = ApplicationFooterFragment()
        // The footer reports to the separate listener built in setUpListeners, not to this
        // fragment, whose own onNextPage and onPreviousPage do nothing.
        footerFragment.setCallBack(listener)
        footerFragment.setArguments(args)

        activity?.let {
            var fragmentManager: FragmentManager? = it.getSupportFragmentManager()
            if (fragmentManager != null) {
                // replace rather than add removes any footer already in footerContainer, so only
                // this footer is shown there.
                fragmentManager.beginTransaction()?.replace(R.id.footerContainer, footerFragment)?.commit()
            }
        }

    }

    private fun addHeaderFragment() {

        var fragment = PropertyAddressHeaderFragment()
        fragment.setCallBackListener(this)

        activity?.let {
            var fragmentManager: FragmentManager? = it.getSupportFragmentManager()
            if (fragmentManager != null) {
                fragmentManager.beginTransaction()?.replace(R.id.fragmentHeaderContainer, fragment)?.commit()
            }
        }

    }

    private fun setUpListeners() {
        listener = object : IOLNavigationListener {
            override fun onClose() {
                onlineLeasingActivity?.get()?.closeOnlineLeasing()
            }

            override fun onNextPage() {
                // The page index is stored before the activity swaps fragments, so the new page
                // and the stored step match.
                ApplicationService.setPageIndex(OnlineLeasingSteps.APPLICANTS_AND_OCCUPANTS.stepIndex)
                onlineLeasingActivity?.get()?.updateFragment(OnlineLeasingSteps.APPLICANTS_AND_OCCUPANTS.stepIndex)
            }

            override fun onPreviousPage() {
                // Back from this first step leaves online leasing entirely, the same as close.
                onlineLeasingActivity?.get()?.closeOnlineLeasing()
            }

        }
    }

    private fun setUpValues() {
        rvCriteria?.apply {
            layoutManager = LinearLayoutManager(context)
            // When no criteria were loaded, the empty list gives an empty RecyclerView instead of
            // a null adapter.
            adapter = EligibilityCriteriaAdapter(criterias ?: ArrayList())
        }
    }
}
