/*
 * Keeps a reference to an OverlayControllerImpl in an object typed as the window extensions core
 * Function interface.
 */
package unnamed;

import androidx.window.embedding.OverlayControllerImpl;
import androidx.window.extensions.core.util.function.Function;

public final class OverlayCallbackAdapter
implements Function {
    public final OverlayControllerImpl controller;

    public OverlayCallbackAdapter(OverlayControllerImpl controller) {
        this.controller = controller;
    }
}
