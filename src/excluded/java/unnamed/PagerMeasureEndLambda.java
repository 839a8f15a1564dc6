/*
 * Binds the fixed inputs of a pager measurement so the work can be done per page index through a
 * one-argument function. Each invoke casts its argument to Integer and passes it last, after the
 * ten captured values, to PagerMeasureKt.d, returning that result. It mirrors
 * PagerMeasureStartLambda field for field, differing only in calling d rather than b.
 */
package unnamed;

import androidx.collection.MutableIntObjectMap;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.pager.PagerMeasureKt;
import androidx.compose.ui.Alignment;

import kotlin.jvm.functions.Function1;

public final class PagerMeasureEndLambda implements Function1 {
    public final LazyLayoutMeasureScope measureScope;
    public final long constraints;
    public final PagerLazyLayoutItemProvider itemProvider;
    public final long pageSize;
    public final Orientation orientation;
    public final Alignment.Horizontal horizontalAlignment;
    public final Alignment.Vertical verticalAlignment;
    public final boolean reverseLayout;
    public final int beforeContentPadding;
    /**
     * The same pageInfoMap reference is handed to every call, so any entries the callee writes are
     * shared across invocations and with whoever built this object.
     */
    public final MutableIntObjectMap pageInfoMap;

    public PagerMeasureEndLambda(LazyLayoutMeasureScope measureScope, long constraints, PagerLazyLayoutItemProvider itemProvider, long pageSize, Orientation orientation, Alignment.Horizontal horizontalAlignment, Alignment.Vertical verticalAlignment, boolean reverseLayout, int beforeContentPadding, MutableIntObjectMap pageInfoMap) {
        this.measureScope = measureScope;
        this.constraints = constraints;
        this.itemProvider = itemProvider;
        this.pageSize = pageSize;
        this.orientation = orientation;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
        this.reverseLayout = reverseLayout;
        this.beforeContentPadding = beforeContentPadding;
        this.pageInfoMap = pageInfoMap;
    }

    @Override
    public final Object invoke(Object index) {
        // A non-Integer index throws ClassCastException.
        return PagerMeasureKt.d(this.measureScope, this.constraints, this.itemProvider, this.pageSize, this.orientation, this.horizontalAlignment, this.verticalAlignment, this.reverseLayout, this.beforeContentPadding, this.pageInfoMap, (Integer)index);
    }
}
