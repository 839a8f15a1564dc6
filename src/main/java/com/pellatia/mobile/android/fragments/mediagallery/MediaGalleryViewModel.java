/*
 * Holds the pager's current position over a fixed item list and exposes the count and that item's
 * caption for data binding.
 */
package com.pellatia.mobile.android.fragments.mediagallery;

import androidx.databinding.BaseObservable;

import com.pellatia.shared.models.listing.ListingAttachment;

import java.util.List;

/**
 * What the gallery shows around the pager: which item of how many, and that item's caption.
 */
public class MediaGalleryViewModel extends BaseObservable {
    private final List<ListingAttachment> items;
    private int position;

    public MediaGalleryViewModel(int position, List<ListingAttachment> items) {
        this.position = position;
        this.items = items;
    }

    public void setPosition(int position) {
        this.position = position;
        // Refreshes every bound property, since the caption follows the position.
        notifyChange();
    }

    public int getPosition() {
        return position;
    }

    public int getCount() {
        return items.size();
    }

    public String getCaption() {
        // The setter does no bounds check, so for example position 3 with three items gives a null
        // caption instead of an exception.
        return position >= 0 && position < items.size() ? items.get(position).getCaption() : null;
    }
}
