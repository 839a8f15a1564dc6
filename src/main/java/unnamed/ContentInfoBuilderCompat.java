/*
 * Starts a ContentInfo.Builder seeded from an existing ContentInfo.
 */
package unnamed;

import android.view.ContentInfo;

public final class ContentInfoBuilderCompat {
    public static ContentInfo.Builder create(ContentInfo contentInfo) {
        return new ContentInfo.Builder(contentInfo);
    }
}
