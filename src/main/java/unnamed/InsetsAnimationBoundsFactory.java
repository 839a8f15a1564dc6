/*
 * Builds WindowInsetsAnimation.Bounds from two Insets; both share one type, so insets must precede
 * extents.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

public final class InsetsAnimationBoundsFactory {
    public static WindowInsetsAnimation.Bounds create(Insets insets, Insets extents) {
        return new WindowInsetsAnimation.Bounds(insets, extents);
    }
}
