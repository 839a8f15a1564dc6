package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Slides a page's media view (the view with the given id) at half the page's speed while the page
 * moves, and fades the page out as it leaves.
 */
public class MediaPageTransformer implements ViewPager.PageTransformer {
    private final int mediaViewId;

    public MediaPageTransformer(int mediaViewId) {
        this.mediaViewId = mediaViewId;
    }

    @Override
    public void transformPage(View page, float position) {
        View media = page.getId() == mediaViewId ? page : page.findViewById(mediaViewId);
        float offset = Math.max(-1f, Math.min(1f, position));
        page.setAlpha(1f - Math.abs(offset) / 2f);
        if (media != null && media != page) {
            media.setTranslationX(-offset * page.getWidth() / 2f);
        }
    }
}
