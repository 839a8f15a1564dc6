/*
 * Stores the ten inputs of one unit details content-state call so it can be replayed as a
 * two-argument function. invoke casts its arguments to Composer and Integer and forwards them
 * after the stored values, returning the target's result.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.pellatia.mobile.android.feature.listingdetail.model.UnitDetails;
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.UnitDetailsContract;
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.UnitDetailsScreenKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Holds the captured arguments and re-invokes the unit details content-state composable with them.
public final class UnitDetailsScreenStateLambda implements Function2 {
    public final UnitDetails $unitDetails;
    public final String $unitId;
    public final String $unitName;
    public final UnitDetailsContract.UnitDetailsTab $selectedTab;
    public final Function1 $onEvent;
    public final List $amenities;
    public final List $units;
    public final UnitDetailsContract.LeaseTermDisplay $leaseTermDisplay;
    public final Map $tabExtras;
    public final int $$changed;

    /**
     * The two Lists (units, amenities) and the two Strings (unitId, unitName) are not adjacent;
     * swapping a pair still compiles, so check the order against invoke.
     */
    public UnitDetailsScreenStateLambda(UnitDetails unitDetails, List units, UnitDetailsContract.UnitDetailsTab selectedTab, Map tabExtras, String unitId, UnitDetailsContract.LeaseTermDisplay leaseTermDisplay, String unitName, List amenities, Function1 onEvent, int changed) {
        this.$unitDetails = unitDetails;
        this.$units = units;
        this.$selectedTab = selectedTab;
        this.$tabExtras = tabExtras;
        this.$unitId = unitId;
        this.$leaseTermDisplay = leaseTermDisplay;
        this.$unitName = unitName;
        this.$amenities = amenities;
        this.$onEvent = onEvent;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Values go in constructor order, then changed, then the cast composer and flags.
        return UnitDetailsScreenKt.updateUnitDetailsScreenContentState(this.$unitDetails, this.$units, this.$selectedTab, this.$tabExtras, this.$unitId, this.$leaseTermDisplay, this.$unitName, this.$amenities, this.$onEvent, this.$$changed, (Composer) composer, (Integer) flags);
    }
}
