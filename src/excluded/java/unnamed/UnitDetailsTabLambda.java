/*
 * Captures the inputs of the unit details screen call, including both view models and its callback
 * and slot functions, so the screen can be run again as a function of a composer and a changed
 * value. Invoke passes the fourteen stored values and then its two arguments to
 * UnitDetailsScreenKt.updateUnitDetailsScreen and returns the result.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.pellatia.mobile.android.feature.listingdetail.ui.media.MediaViewModel;
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.UnitDetailsContract;
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.UnitDetailsScreenKt;
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.UnitDetailsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function6;

public final class UnitDetailsTabLambda implements Function2 {
    public final UnitDetailsContract.UnitDetailsTab selectedTab;
    public final UnitDetailsViewModel viewModel;
    public final MediaViewModel mediaViewModel;
    public final Function0 onBackClick;
    public final Function1 onTabSelected;
    public final Function3 tabHeader;
    public final Function6 itemContent;
    public final Function6 headerContent;
    /**
     * bottomBar and overlay are Function2, the same interface this class implements, and are
     * stored without being called.
     */
    public final Function2 bottomBar;
    public final Function1 onEvent;
    public final Function1 onShare;
    public final Function2 overlay;
    public final int changedBits;
    public final int changedBits1;

    /**
     * onTabSelected, onEvent and onShare share the Function1 type, itemContent and headerContent
     * share Function6, and the two trailing ints share int, so a reordered argument compiles
     * silently; keep the order the same as in invoke.
     */
    public UnitDetailsTabLambda(UnitDetailsContract.UnitDetailsTab selectedTab, UnitDetailsViewModel viewModel, MediaViewModel mediaViewModel, Function0 onBackClick, Function1 onTabSelected, Function3 tabHeader, Function6 itemContent, Function6 headerContent, Function2 bottomBar, Function1 onEvent, Function1 onShare, Function2 overlay, int changedBits, int changedBits1) {
        this.selectedTab = selectedTab;
        this.viewModel = viewModel;
        this.mediaViewModel = mediaViewModel;
        this.onBackClick = onBackClick;
        this.onTabSelected = onTabSelected;
        this.tabHeader = tabHeader;
        this.itemContent = itemContent;
        this.headerContent = headerContent;
        this.bottomBar = bottomBar;
        this.onEvent = onEvent;
        this.onShare = onShare;
        this.overlay = overlay;
        this.changedBits = changedBits;
        this.changedBits1 = changedBits1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The casts throw ClassCastException for any argument that is not a Composer and an
        // Integer.
        return UnitDetailsScreenKt.updateUnitDetailsScreen(this.selectedTab, this.viewModel, this.mediaViewModel, this.onBackClick, this.onTabSelected, this.tabHeader, this.itemContent, this.headerContent, this.bottomBar, this.onEvent, this.onShare, this.overlay, this.changedBits, this.changedBits1, (Composer)composer, (Integer)changed);
    }
}
