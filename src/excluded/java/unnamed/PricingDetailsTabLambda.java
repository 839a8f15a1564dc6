/*
 * Stores the eleven inputs of one pricing details tab call so it can be replayed as a two-argument
 * function. invoke casts its arguments to Composer and Integer and appends them after the stored
 * values. The fields are final, so repeated invokes pass identical data.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.pellatia.mobile.android.feature.listingprofile.unitdetail.PricingDetailsTabKt;
import com.pellatia.mobile.android.feature.listingprofile.unitdetail.UnitOrModelDetailContact;
import com.pellatia.shared.models.listing.ListingDetailSpecialOffer;
import com.pellatia.shared.models.listing.unit.LeaseTermDetails;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Holds the captured arguments and re-invokes the pricing details tab composable with them.
public final class PricingDetailsTabLambda implements Function2 {
    public final ListingDetailSpecialOffer $specialOffer;
    public final String $unitNumber;
    public final String $moveInDate;
    public final LeaseTermDetails $leaseTermDetails;
    public final UnitOrModelDetailContact.PricingCalculationData $pricingData;
    public final UnitOrModelDetailContact.PriceDetailsState $priceDetailsState;
    public final UnitOrModelDetailContact.UIValuesForPricingCalculation $uiValues;
    /**
     * Both callbacks share the type Function1, so swapping them in the constructor or in invoke
     * still compiles but wires term selection and price change to the wrong handlers.
     */
    public final Function1 $onPriceChange;
    public final Function1 $onTermSelected;
    /**
     * Boxed Integer, so a null term length can be stored and forwarded unchanged.
     */
    public final Integer $selectedTermMonths;
    public final int $$changed;

    /**
     * The order here, lease terms first and changed last, is the order invoke passes values on;
     * fields are declared in a different order.
     */
    public PricingDetailsTabLambda(LeaseTermDetails leaseTermDetails, ListingDetailSpecialOffer specialOffer, String unitNumber, UnitOrModelDetailContact.PriceDetailsState priceDetailsState, UnitOrModelDetailContact.PricingCalculationData pricingData, UnitOrModelDetailContact.UIValuesForPricingCalculation uiValues, Integer selectedTermMonths, String moveInDate, Function1 onTermSelected, Function1 onPriceChange, int changed) {
        this.$leaseTermDetails = leaseTermDetails;
        this.$specialOffer = specialOffer;
        this.$unitNumber = unitNumber;
        this.$priceDetailsState = priceDetailsState;
        this.$pricingData = pricingData;
        this.$uiValues = uiValues;
        this.$selectedTermMonths = selectedTermMonths;
        this.$moveInDate = moveInDate;
        this.$onTermSelected = onTermSelected;
        this.$onPriceChange = onPriceChange;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Non-Composer or non-Integer arguments fail the cast with ClassCastException before the
        // tab function runs.
        return PricingDetailsTabKt.PricingDetailsTab(this.$leaseTermDetails, this.$specialOffer, this.$unitNumber, this.$priceDetailsState, this.$pricingData, this.$uiValues, this.$selectedTermMonths, this.$moveInDate, this.$onTermSelected, this.$onPriceChange, this.$$changed, (Composer) composer, (Integer) flags);
    }
}
