/*
 * Stores the ten inputs of one floor plan details content call so the call can be replayed later
 * as a two-argument function. invoke receives a Composer and an Integer, casts them, and passes
 * them after the stored values. All fields are final, so every invoke replays the same inputs.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.pellatia.mobile.android.feature.listingdetail.model.FloorPlanDetails;
import com.pellatia.mobile.android.feature.listingdetail.ui.floorplandetails.FloorPlanDetailsContract;
import com.pellatia.mobile.android.feature.listingdetail.ui.floorplandetails.FloorPlanDetailsScreenKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Holds the captured arguments and re-invokes the floor plan details composable with them.
public final class FloorPlanDetailsScreenLambda implements Function2 {
    public final FloorPlanDetails $floorPlanDetails;
    public final String $floorPlanId;
    public final String $floorPlanName;
    public final List $floorPlanUnits;
    public final FloorPlanDetailsContract.LeaseTermDisplay $leaseTermDisplay;
    /**
     * Only handed through; this class never calls the action callback itself.
     */
    public final Function1 $onAction;
    public final List $photos;
    public final FloorPlanDetailsContract.FloorPlanDetailsTab $selectedTab;
    public final Map $tabExtras;
    /**
     * Stored as given and passed unchanged, just before the composer, on every invoke.
     */
    public final int $$changed;

    /**
     * Parameter order differs from field order but matches the argument order in invoke; keep both
     * in step when changing either.
     */
    public FloorPlanDetailsScreenLambda(FloorPlanDetails floorPlanDetails, List photos, FloorPlanDetailsContract.FloorPlanDetailsTab selectedTab, Map tabExtras, FloorPlanDetailsContract.LeaseTermDisplay leaseTermDisplay, List floorPlanUnits, String floorPlanId, String floorPlanName, Function1 onAction, int changed) {
        this.$floorPlanDetails = floorPlanDetails;
        this.$photos = photos;
        this.$selectedTab = selectedTab;
        this.$tabExtras = tabExtras;
        this.$leaseTermDisplay = leaseTermDisplay;
        this.$floorPlanUnits = floorPlanUnits;
        this.$floorPlanId = floorPlanId;
        this.$floorPlanName = floorPlanName;
        this.$onAction = onAction;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Arguments that are not a Composer and an Integer throw ClassCastException here; whatever
        // the target returns comes back as Object.
        return FloorPlanDetailsScreenKt.restartFloorPlanDetailsContent(this.$floorPlanDetails, this.$photos, this.$selectedTab, this.$tabExtras, this.$leaseTermDisplay, this.$floorPlanUnits, this.$floorPlanId, this.$floorPlanName, this.$onAction, this.$$changed, (Composer) composer, (Integer) flags);
    }
}
