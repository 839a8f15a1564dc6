/*
 * Returns a new, unconfigured LineBreakConfig.Builder on each call.
 */
package unnamed;

import android.graphics.text.LineBreakConfig;

public final class LineBreakConfigBuilderFactory {
    public static LineBreakConfig.Builder create() {
        return new LineBreakConfig.Builder();
    }
}
