/*
 * Entry page of online leasing: it shows the listing's address and unit details from
 * ApplicationService, puts a logo header into the activity and opens sign-in from its button. It
 * acts as the header's navigation listener, so the header's close button closes the leasing
 * activity, while next and previous do nothing. When the user starts logged out, it watches the
 * login state and asks the host activity to fetch the application once login turns true; that
 * observer is removed in onDestroy. The host activity must be an OnlineLeasingActivity.
 */
package com.pellatia.onlineleasing.pages

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.interfaces.IOLNavigationListener
import com.pellatia.onlineleasing.olheadersandfooter.ApplicationLogoHeaderFragment
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.AuthenticationService
import com.pellatia.shared.auth.SignInFragment

import java.lang.ref.WeakReference

class ApplyInMinutesFragment : Fragment() , IOLNavigationListener{

    private var fragmentView: View? = null
    var TAG: String = ""

    private var tvListingAddressLineOne: TextView? = null
    private var tvListingAddressLineTwo: TextView? = null
    private var tvListingBedBathArea: TextView? = null

    private var btnSignInOrSignUp: AppCompatButton? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_apply_in_minutes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentView = view

        tvListingAddressLineOne = view.findViewById(R.id.tvListingAddressLineOne)
        tvListingAddressLineTwo = view.findViewById(R.id.tvListingAddressLineTwo)
        tvListingBedBathArea = view.findViewById(R.id.tvListingBedBathArea)
        btnSignInOrSignUp = view.findViewById(R.id.btnSignInOrSignUp)

        // Observers
        setupObservers()

        // Listeners
        setUpListener()

        // Add Header fragment
        addHeaderFragment()

        // Load screen values
        setUpValues()

    }

    override fun onDestroy() {
        super.onDestroy()
        // The observer was added without a lifecycle owner, so it must be removed by hand; this
        // runs even when setupObservers added nothing because the user was already logged in.
        AuthenticationService.viewModel.observeLogin().removeObserver(loginObserver)
    }

    private fun addHeaderFragment() {
        // Uses the activity's fragment manager, so the header belongs to the activity, not to this
        // fragment. Replacing drops a header left from an earlier view or restored without its
        // listener, so one header with this listener is shown.
        activity?.supportFragmentManager?.beginTransaction()?.replace(
            R.id.fragmentHeaderContainer,
            ApplicationLogoHeaderFragment(this)
        )
            ?.commit()
    }

    private fun setUpListener() {

        btnSignInOrSignUp?.setOnClickListener {
            // Needs the fragment to be attached, since context!! throws when it is not.
            SignInFragment.openSignIn(context!!, activity?.supportFragmentManager)
        }
    }

    private fun setUpValues() {
        val fullAddress = ApplicationService

        // With a unit key, the three lines read: property name in bold, then unit with bed and
        // bath, then area at 16sp. Otherwise they read: street address, then city-state-zip, then
        // bed, bath and square feet with the unit.
        if(fullAddress.hasUnitKey()) {
            tvListingAddressLineOne?.text = fullAddress.propertyName
            tvListingAddressLineOne?.setTypeface(null, Typeface.BOLD)
            tvListingAddressLineTwo?.text = fullAddress.getFormattedUnitBedBath(true)
            tvListingBedBathArea?.text = fullAddress.formattedArea
            tvListingBedBathArea?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

        } else {
            tvListingAddressLineOne?.text = fullAddress.streetAddress
            tvListingAddressLineTwo?.text = fullAddress.cityStateZip
            tvListingBedBathArea?.text = fullAddress.bedBathSqftWithUnit
        }
    }

    override fun onNextPage() {
    }

    override fun onPreviousPage() {
    }

    override fun onClose() {
        // Called from the header's close button; ends the whole leasing flow through the host
        // activity.
        WeakReference(activity as OnlineLeasingActivity).get()?.closeOnlineLeasing()
    }

    private val loginObserver = Observer<Boolean>{
        // Every emitted login value reaches here, but only true triggers the fetch; false is
        // ignored.
        if(it){
            WeakReference(activity as OnlineLeasingActivity).get()?.fetchOLApplication()
        }
    }

    private fun setupObservers() {

        // Users who are already logged in get no observer, so no fetch is triggered from here.
        if (!Repository.isLoggedIn()) {
            AuthenticationService.viewModel.observeLogin().observe(loginObserver)
        }

    }
}
