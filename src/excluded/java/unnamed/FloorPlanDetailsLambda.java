/*
 * Captures the inputs of a floor plan details screen call so it can be run again later as a
 * two-argument function. Each invoke passes every captured value, in constructor order, plus the
 * composer and changed arguments it receives, to
 * FloorPlanDetailsScreenKt.recomposeFloorPlanDetailsContent and returns that call's result.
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

public final class FloorPlanDetailsLambda implements Function2 {
    public final FloorPlanDetails floorPlan;
    public final List mediaItems;
    public final FloorPlanDetailsContract.FloorPlanDetailsTab selectedTab;
    public final Map features;
    public final FloorPlanDetailsContract.LeaseTermDisplay leaseTermDisplay;
    public final List units;
    public final String title;
    public final String subtitle;
    public final Function1 onTabSelected;
    public final int changedBits;

    /**
     * References are stored as given, without copying, so later changes to the mediaItems, units
     * or features collections are seen by the next invoke. title and subtitle are both String, so
     * swapping them still compiles.
     */
    public FloorPlanDetailsLambda(FloorPlanDetails floorPlan, List mediaItems, FloorPlanDetailsContract.FloorPlanDetailsTab selectedTab, Map features, FloorPlanDetailsContract.LeaseTermDisplay leaseTermDisplay, List units, String title, String subtitle, Function1 onTabSelected, int changedBits) {
        this.floorPlan = floorPlan;
        this.mediaItems = mediaItems;
        this.selectedTab = selectedTab;
        this.features = features;
        this.leaseTermDisplay = leaseTermDisplay;
        this.units = units;
        this.title = title;
        this.subtitle = subtitle;
        this.onTabSelected = onTabSelected;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // composer and changed are cast to Composer and Integer; any other runtime type throws
        // ClassCastException.
        return FloorPlanDetailsScreenKt.recomposeFloorPlanDetailsContent(this.floorPlan, this.mediaItems, this.selectedTab, this.features, this.leaseTermDisplay, this.units, this.title, this.subtitle, this.onTabSelected, this.changedBits, (Composer)composer, (Integer)changed);
    }
}
