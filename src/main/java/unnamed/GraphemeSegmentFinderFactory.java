/*
 * Creates a GraphemeClusterSegmentFinder over the given text, using the paint passed with it.
 */
package unnamed;

import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;

public final class GraphemeSegmentFinderFactory {
    public static GraphemeClusterSegmentFinder create(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }
}
