/*
 * Records each argument of a lazy staggered grid call so it can be re-run later as a function of a
 * composer and a changed value. Invoke forwards the eleven stored layout values, the three stored
 * int values and then its own two arguments to LazyStaggeredGridDslKt.c and returns the result. It
 * matches LazyGridContentLambda except that vertical spacing is a single float rather than an
 * Arrangement.Vertical.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridDslKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StaggeredGridContentLambda implements Function2 {
    public final StaggeredGridCells cells;
    public final Modifier modifier;
    public final LazyStaggeredGridState state;
    public final PaddingValues contentPadding;
    public final boolean reverseLayout;
    public final float verticalSpacing;
    public final Arrangement.Horizontal horizontalArrangement;
    public final FlingBehavior flingBehavior;
    public final boolean userScrollEnabled;
    public final OverscrollEffect overscrollEffect;
    /**
     * content is kept and forwarded, never invoked by this class.
     */
    public final Function1 content;
    public final int changedBits;
    public final int changedBits1;
    public final int defaultBits;

    /**
     * The three int arguments share a type, as do the two booleans, so any reorder among them
     * compiles yet reaches the callee in the wrong slots; the order here must match invoke.
     */
    public StaggeredGridContentLambda(StaggeredGridCells cells, Modifier modifier, LazyStaggeredGridState state, PaddingValues contentPadding, boolean reverseLayout, float verticalSpacing, Arrangement.Horizontal horizontalArrangement, FlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect, Function1 content, int changedBits, int changedBits1, int defaultBits) {
        this.cells = cells;
        this.modifier = modifier;
        this.state = state;
        this.contentPadding = contentPadding;
        this.reverseLayout = reverseLayout;
        this.verticalSpacing = verticalSpacing;
        this.horizontalArrangement = horizontalArrangement;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.overscrollEffect = overscrollEffect;
        this.content = content;
        this.changedBits = changedBits;
        this.changedBits1 = changedBits1;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Casting fails with ClassCastException if the caller passes something other than a
        // Composer and an Integer.
        return LazyStaggeredGridDslKt.c(this.cells, this.modifier, this.state, this.contentPadding, this.reverseLayout, this.verticalSpacing, this.horizontalArrangement, this.flingBehavior, this.userScrollEnabled, this.overscrollEffect, this.content, this.changedBits, this.changedBits1, this.defaultBits, (Composer)composer, (Integer)changed);
    }
}
