/*
 * Casts an untyped object to ViewTranslationCallback; a non-matching object throws
 * ClassCastException.
 */
package unnamed;

import android.view.translation.ViewTranslationCallback;

public final class ViewTranslationCallbackCompat {
    public static ViewTranslationCallback cast(Object callback) {
        return (ViewTranslationCallback)callback;
    }
}
