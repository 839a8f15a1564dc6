/*
 * Shows a pending online lease application and lets the user continue it or cancel it and start
 * over. onViewCreated looks up the views and shows the unit number and the bed, bath and price
 * lines only when ApplicationService has a unit key. It then wires the two buttons and adds a
 * property address header that reports navigation back to this fragment. Continue moves the host
 * activity straight to the applicants-and-occupants step. Cancel asks ApplicationService to
 * cancel, and the next action response moves to the start-new-application step. Close from the
 * header closes online leasing, while next and previous do nothing.
 */
package com.pellatia.onlineleasing.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps
import com.pellatia.onlineleasing.interfaces.IOLNavigationListener
import com.pellatia.onlineleasing.olheadersandfooter.PropertyAddressHeaderFragment
import java.lang.ref.WeakReference

class PendingApplicationFragment: Fragment(), IOLNavigationListener {
    var TAG = ""

    private var tvUnitNumber: TextView? = null
    private var tvBedBathPrice: TextView? = null

    private var extraSpaceBeforeUnit: Space? = null
    private var extraSpaceAfterBedBathPrice: Space? = null

    private var btnPendingAppCancelAndStartNew: AppCompatButton? = null
    private var btnPendingAppContinue: AppCompatButton? = null

    private var onlineLeasingActivity: WeakReference<OnlineLeasingActivity>? = null

    // Any action response (e.g. a finished cancellation) leads to starting a new application
    private val cancellationObserver = Observer<Boolean> {
        onlineLeasingActivity?.get()?.updateFragment(OnlineLeasingSteps.START_NEW_APPLICATION.stepIndex)
    }

    /**
     * Adds the header through the activity's fragment manager into headerContainer and registers
     * this fragment as its callback listener. Header navigation therefore lands in onClose,
     * onNextPage and onPreviousPage below.
     */
    private fun addHeaderFragment() {
        val headerFragment = PropertyAddressHeaderFragment()
        headerFragment.setCallBackListener(this)
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.headerContainer, headerFragment)
            ?.commit()
    }

    private fun setUpListeners() {
        btnPendingAppCancelAndStartNew?.let {it.setOnClickListener {
            // With no application or no key the click does nothing. Otherwise the step change
            // waits for cancellationObserver instead of happening here.
            ApplicationService.application?.applicationKey?.let { key ->
                ApplicationService.cancelApplication(key)
            }
        }}

        btnPendingAppContinue?.let { it.setOnClickListener {
            onlineLeasingActivity?.get()?.updateFragment(OnlineLeasingSteps.APPLICANTS_AND_OCCUPANTS.stepIndex)
        }}
    }

    private fun setUpValues() {
        if (ApplicationService.hasUnitKey()) {
            tvUnitNumber?.let { it.text = ApplicationService.getUnitNumber() }
            tvBedBathPrice?.let{ it.text = ApplicationService.getFormattedBedBathAndPrice() }
        }
    }

    private fun setUpVisibility() {
        // Kotlin binds && before ||, so the number shows when it is non-empty, or when a unit key
        // exists and it isn't blank. For example, no unit key with number 4B still shows it, while
        // an empty number hides it.
        tvUnitNumber?.let { it.visibility = if (ApplicationService.hasUnitKey() && !ApplicationService.getUnitNumber().isBlank() || ApplicationService.getUnitNumber().isNotEmpty()) View.VISIBLE else View.GONE }
        tvBedBathPrice?.let { it.visibility = if (ApplicationService.hasUnitKey()) View.VISIBLE else View.GONE }

        // The spacers follow the unit key, so the gaps around the unit lines go away with them.
        extraSpaceBeforeUnit?.let { it.visibility = if (ApplicationService.hasUnitKey()) View.VISIBLE else View.GONE }
        extraSpaceAfterBedBathPrice?.let { it.visibility = if (ApplicationService.hasUnitKey()) View.VISIBLE else View.GONE }
    }

    private fun setupObservers() {
        ApplicationService.olService.serviceModel.actionResponse.observe(cancellationObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_pending_application, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvUnitNumber = view.findViewById(R.id.tvUnitNumber)
        tvBedBathPrice = view.findViewById(R.id.tvBedBathPrice)

        extraSpaceBeforeUnit = view.findViewById(R.id.extraSpaceBeforeUnit)
        extraSpaceAfterBedBathPrice = view.findViewById(R.id.extraSpaceAfterBedBathPrice)

        btnPendingAppCancelAndStartNew = view.findViewById(R.id.btnPendingAppCancelAndStartNew)
        btnPendingAppContinue = view.findViewById(R.id.btnPendingAppContinue)

        // The host must be an OnlineLeasingActivity or this cast throws, and every step change and
        // close below goes through this weak reference.
        onlineLeasingActivity = WeakReference(activity as OnlineLeasingActivity)

        setupObservers()

        setUpVisibility()
        setUpValues()
        setUpListeners()
        addHeaderFragment()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, which adds cancellationObserver back each time the fragment returns
        // to the foreground.
        ApplicationService.olService.serviceModel.actionResponse.removeObserver(cancellationObserver)
    }

    override fun onResume() {
        super.onResume()
        ApplicationService.olService.serviceModel.actionResponse.addObserver(cancellationObserver)
    }

    override fun onClose() {
        onlineLeasingActivity?.get()?.closeOnlineLeasing()
    }

    override fun onNextPage() {

    }

    override fun onPreviousPage() {

    }
}
