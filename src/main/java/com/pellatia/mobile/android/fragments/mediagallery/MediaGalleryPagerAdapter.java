/*
 * Builds the gallery's pages on demand. instantiateItem makes a zoomable image view for the item
 * at a position, starts loading its picture through Repository.loadImage and adds it to the
 * pager's container. destroyItem takes that view out again. The view itself serves as the page's
 * key, which is why isViewFromObject compares by identity.
 */
package com.pellatia.mobile.android.fragments.mediagallery;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.pellatia.mobile.android.R;
import com.pellatia.repository.Repository;
import com.pellatia.shared.models.listing.ListingAttachment;

import java.util.List;

/**
 * One zoomable image page (gallery_media_image) per media item; zooming is reported to the scale
 * listener.
 */
public class MediaGalleryPagerAdapter extends PagerAdapter {
    private final List<ListingAttachment> items;
    /**
     * This is read only when a page is built, so pages that already exist keep the listener they
     * were given; set it before the pager creates its pages.
     */
    private OnScaleChangedListener scaleListener;

    public MediaGalleryPagerAdapter(List<ListingAttachment> items) {
        this.items = items;
    }

    public void setScaleListener(OnScaleChangedListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView image = new PhotoView(container.getContext());
        image.setId(R.id.gallery_media_image);
        image.setContentDescription(items.get(position).getCaption());
        image.setOnScaleChangeListener(scaleListener);
        Repository.loadImage(MediaGalleryPagerAdapter.class.getSimpleName(), items.get(position).getUri(), image);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // This view is the key the pager later passes back to destroyItem and isViewFromObject.
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
