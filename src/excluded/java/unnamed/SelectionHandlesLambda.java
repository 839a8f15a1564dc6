/*
 * Stores the inputs of a selection handle call and replays them as a function of a composer and a
 * changed value, forwarding them to AndroidSelectionHandles_androidKt.j and returning its result.
 */
package unnamed;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ViewConfiguration;

import kotlin.jvm.functions.Function2;

public final class SelectionHandlesLambda implements Function2 {
    public final ViewConfiguration viewConfiguration;
    public final long position;
    public final boolean isStartHandle;
    public final Modifier modifier;
    public final OffsetProvider offsetProvider;

    public SelectionHandlesLambda(ViewConfiguration viewConfiguration, long position, boolean isStartHandle, Modifier modifier, OffsetProvider offsetProvider) {
        this.viewConfiguration = viewConfiguration;
        this.position = position;
        this.isStartHandle = isStartHandle;
        this.modifier = modifier;
        this.offsetProvider = offsetProvider;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Unlike the other captured-call classes here it keeps no changed-bit ints, so only the
        // invoke-time changed value reaches the callee; a non-Composer or non-Integer argument
        // throws ClassCastException.
        return AndroidSelectionHandles_androidKt.j(this.viewConfiguration, this.position, this.isStartHandle, this.modifier, this.offsetProvider, (Composer)composer, (Integer)changed);
    }
}
