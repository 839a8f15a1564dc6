/*
 * Drives the apply actions on the unit details screen. Two bindable flags choose which action is
 * offered, from the rental's apply-now setting, its availability text, the locale and the session,
 * and the click handlers pass the rental to a listener set through setListener; with no listener a
 * click does nothing.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels

import androidx.databinding.Bindable

import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.databinding.FragmentUnitDetailsApplyBinding
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ItemAvailabilityRowViewModel.OnListingRentalSelectedListener
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.repository.utils.CostarLocale
import com.pellatia.shared.models.listing.availability.ListingRental
import com.pellatia.shared.viewmodel.BindingViewModel

import java.util.Locale

class UnitDetailApplyBindingViewModel(var listingRental: ListingRental, var isRequestToApplyApplicable: Boolean)
    : BindingViewModel<FragmentUnitDetailsApplyBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_unit_details_apply

    private var listener: OnListingRentalSelectedListener? = null
    /**
     * Both values are read once at construction, so assigning a new listingRental later changes
     * neither them nor the flags below, though the click handlers do pass the new rental.
     */
    private val applyNowEnable: Boolean = listingRental.isApplyNowEnabled
    private val availability = listingRental.availability

    override fun onBind(binding: FragmentUnitDetailsApplyBinding) {
        binding.setVariable(145, this)
    }

    @get:Bindable
    val isApplyNowEnabled: Boolean
        get() {

            // Compared after uppercasing both sides, so availability text matching the localized
            // not_available string in any letter case turns apply-now off.
            val isNotAvailable = availability.uppercase(Locale.getDefault()) == ApartmentsApp.context
                .getString(R.string.not_available).uppercase(Locale.getDefault())

            return applyNowEnable && !CostarLocale.isSpanishLocale && !isNotAvailable && UserSession.isOLMFEnabled
        }

    /**
     * Request-to-apply is offered only when apply-now is not, so the two flags are never both
     * true.
     */
    @get:Bindable
    val isRequestToApply: Boolean
        get() = !isApplyNowEnabled && isRequestToApplyApplicable && !CostarLocale.isSpanishLocale

    fun onApply() {
        listener?.onListingRentalApply(listingRental)
    }

    fun onRequestToApply() {
        listener?.onListingRentalRequestToApply(listingRental)
    }

    fun setListener(listener: OnListingRentalSelectedListener) {
        this.listener = listener
    }
}
