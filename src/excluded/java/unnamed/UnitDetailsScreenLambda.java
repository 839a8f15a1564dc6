/*
 * Captures the unit details content inputs so the content can be run again as a two-argument
 * function. Invoke passes the ten stored values, followed by the composer and changed arguments,
 * to UnitDetailsScreenKt.updateUnitDetailsScreenContent and returns what it returns.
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

public final class UnitDetailsScreenLambda implements Function2 {
    public final UnitDetails unitDetails;
    public final List mediaItems;
    public final UnitDetailsContract.UnitDetailsTab selectedTab;
    public final Map amenities;
    public final String unitName;
    public final UnitDetailsContract.LeaseTermDisplay leaseTermDisplay;
    public final String subtitle;
    public final List features;
    public final Function1 onAction;
    public final int changedBits;

    /**
     * unitName and subtitle are both String, and mediaItems and features are both List, so a
     * swapped argument compiles; the lists and map are stored by reference, so later changes show
     * up on the next invoke.
     */
    public UnitDetailsScreenLambda(UnitDetails unitDetails, List mediaItems, UnitDetailsContract.UnitDetailsTab selectedTab, Map amenities, String unitName, UnitDetailsContract.LeaseTermDisplay leaseTermDisplay, String subtitle, List features, Function1 onAction, int changedBits) {
        this.unitDetails = unitDetails;
        this.mediaItems = mediaItems;
        this.selectedTab = selectedTab;
        this.amenities = amenities;
        this.unitName = unitName;
        this.leaseTermDisplay = leaseTermDisplay;
        this.subtitle = subtitle;
        this.features = features;
        this.onAction = onAction;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Non-Composer or non-Integer arguments throw ClassCastException here.
        return UnitDetailsScreenKt.updateUnitDetailsScreenContent(this.unitDetails, this.mediaItems, this.selectedTab, this.amenities, this.unitName, this.leaseTermDisplay, this.subtitle, this.features, this.onAction, this.changedBits, (Composer)composer, (Integer)changed);
    }
}
