/*
 * Captures a listing detail home call, with its listing, start value, bottom sheet, callbacks and
 * slot functions, so it can be run again as a two-argument function. Invoke hands all thirteen
 * captured values, then the composer and changed arguments, to
 * ListingDetailHomeKt.invokeListingDetailHome and returns its result.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingDetailHomeKt;
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingDetailStart;
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeContract;
import com.pellatia.shared.models.listing.ListingDetail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function6;

public final class ListingDetailHomeLambda implements Function2 {
    public final ListingDetail listing;
    public final ListingDetailStart start;
    public final ListingHomeContract.ListingHomeBottomSheet bottomSheet;
    public final Function0 onBackClick;
    public final Function0 onSave;
    public final Function0 onShare;
    public final Function0 onContact;
    public final Function4 topBar;
    /**
     * None of the stored functions is called here; they only pass through to the callee.
     */
    public final Function6 content;
    public final Function6 overlay;
    public final Function0 onRetry;
    public final int changedBits;
    public final int changedBits1;

    /**
     * The five Function0 callbacks share one type, as do content and overlay, so passing onShare
     * where onSave belongs compiles without error; the constructor and invoke must list them in
     * the same order.
     */
    public ListingDetailHomeLambda(ListingDetail listing, ListingDetailStart start, ListingHomeContract.ListingHomeBottomSheet bottomSheet, Function0 onBackClick, Function0 onSave, Function0 onShare, Function0 onContact, Function4 topBar, Function6 content, Function6 overlay, Function0 onRetry, int changedBits, int changedBits1) {
        this.listing = listing;
        this.start = start;
        this.bottomSheet = bottomSheet;
        this.onBackClick = onBackClick;
        this.onSave = onSave;
        this.onShare = onShare;
        this.onContact = onContact;
        this.topBar = topBar;
        this.content = content;
        this.overlay = overlay;
        this.onRetry = onRetry;
        this.changedBits = changedBits;
        this.changedBits1 = changedBits1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // A non-Composer or non-Integer argument throws ClassCastException at these casts.
        return ListingDetailHomeKt.invokeListingDetailHome(this.listing, this.start, this.bottomSheet, this.onBackClick, this.onSave, this.onShare, this.onContact, this.topBar, this.content, this.overlay, this.onRetry, this.changedBits, this.changedBits1, (Composer)composer, (Integer)changed);
    }
}
