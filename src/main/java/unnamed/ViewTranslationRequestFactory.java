/*
 * Returns a new translation request builder for a view, identified by its autofill id and a
 * virtual child id.
 */
package unnamed;

import android.view.autofill.AutofillId;
import android.view.translation.ViewTranslationRequest;

public final class ViewTranslationRequestFactory {
    // Creates a new ViewTranslationRequest builder
    public static ViewTranslationRequest.Builder createViewTranslationRequestBuilder(AutofillId autofillId, long virtualChildId) {
        // Both arguments go through without any check here.
        return new ViewTranslationRequest.Builder(autofillId, virtualChildId);
    }
}
