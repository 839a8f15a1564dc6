/*
 * A ViewPager adapter with one page per image attachment. The constructor copies the given list
 * through Gson and strips the video and 3D attachment types from the copy. Each page then loads
 * its image via Repository.loadImage and swaps a progress indicator for a "coming soon" text if
 * the load fails. Taps on a page go to an ImageClickCallback that CarouselLogicDelegate installs
 * later; until then taps are ignored.
 */
package com.pellatia.mobile.android.feature.listingprofile;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.ListingMediaCarouselItemBinding;
import com.pellatia.repository.Repository;
import com.pellatia.repository.includes.IPhotoLoader;
import com.pellatia.shared.models.listing.ListingAttachment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MediaCarouselPagerAdapter extends PagerAdapter {

    /**
     * This adapter itself only ever calls onItemClicked.
     */
    public interface ImageClickCallback {
        void onItemClicked(int position);

        void onMatterPortIconClicked();

        void onPlayIconClicked();
    }

    /**
     * Holds attachment objects rather than URL strings; it is null when the constructor received a
     * null list.
     */
    private ArrayList<ListingAttachment> mImageUrls = new ArrayList<>();
    private ImageClickCallback mCallback;
    private boolean executed;
    private boolean has3D;
    private final boolean hasVideo;
    public MediaCarouselPagerAdapter(boolean hideVideo3D, ArrayList<ListingAttachment> imageAttachments, boolean hasVideo) {
        // The Gson round trip builds a new list of new objects, so the removal below leaves the
        // caller's list untouched. A null input serializes to "null" and comes back as null.
        String json = new Gson().toJson(imageAttachments);
        mImageUrls = new Gson().fromJson(json,new TypeToken<List<ListingAttachment>>(){}.getType());
        executed = false;
        this.hasVideo = hasVideo;
        has3D = false;
        // Runs on the unfiltered copy, so 3D entries are still present when they are checked.
        hasVideoOr3D();
        mImageUrls = removeVideosAnd3D(mImageUrls);
    }

    /**
     * The executed flag makes this run only once; the loop stops early once both has3D and
     * hasVideo are true.
     */
    private void hasVideoOr3D() {
        if (mImageUrls == null) return;
        if (executed) return;
        executed = true;
        for (ListingAttachment attachment : mImageUrls) {
            if (attachment.isValid3D()) {
                has3D = true;
            }
            if (has3D && hasVideo) {
                return;
            }
        }
    }

    // Removes attachments of the video and 3D types (40, 55, 79, 43)
    private ArrayList<ListingAttachment> removeVideosAnd3D(ArrayList<ListingAttachment> imageAttachments) {
        // Walks backwards so a removal never shifts an element that is still to be visited. For
        // example, [A type 40, B type 3] first keeps B at index 1, then removes A at index 0,
        // leaving [B].
        if (imageAttachments != null) {
            int lastIndex = imageAttachments.size();
            while (lastIndex > 0) {
                lastIndex--;
                ListingAttachment attachment = imageAttachments.get(lastIndex);
                if (attachment.getAttachmentType() == 40 || attachment.getAttachmentType() == 55 || attachment.getAttachmentType() == 79 || attachment.getAttachmentType() == 43) {
                    imageAttachments.remove(attachment);
                }
            }
        }
        return imageAttachments;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem added and returned as the page key.
        container.removeView ((View) object);
    }

    public int getCount() {
        // Covers the null list that a null constructor argument produces, so the pager then sees
        // zero pages.
        if (mImageUrls == null) {
            return 0;
        }
        return mImageUrls.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, @SuppressLint("RecyclerView") final int position) {

            // Inflated without a parent and added by hand. position is captured per page, so a
            // click reports the index in this adapter's filtered list.
            View view = View.inflate(container.getContext(), R.layout.listing_media_carousel_item, null);
            view.setOnClickListener(v -> {
                    if (mCallback != null) {
                        mCallback.onItemClicked(position);
                    }
            });
            container.addView (view);

            ListingMediaCarouselItemBinding binding  = DataBindingUtil.bind(view);

            // Pages whose view gives no binding are still returned, just without any image
            // handling.
            if (binding != null) {
            if (getCount() != 0 && mImageUrls != null) {
                final String tag =  getClass().getName();
                String url = mImageUrls.get(position).getUri();
                // The placeholder text is hidden before loading. The progress indicator is hidden
                // on both outcomes, and the text reappears only on failure.
                binding.imageComingSoonText.setVisibility(View.GONE);
                Repository.loadImage(container.getContext(), tag, url, ImageView.ScaleType.CENTER_CROP, binding.mediaCarouselImage, new IPhotoLoader() {
                    @Override
                    public void onResourceReady(@NotNull Drawable drawable) {
                        binding.mediaCarouselProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Exception exception) {
                        binding.mediaCarouselProgress.setVisibility(View.GONE);
                        binding.imageComingSoonText.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                // With no attachments, the progress indicator is hidden and the "coming soon" text
                // is shown straight away.
                binding.mediaCarouselProgress.setVisibility(View.GONE);
                binding.imageComingSoonText.setVisibility(View.VISIBLE);
            }
            }

        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    public void setCallback(ImageClickCallback callback) {
        mCallback = callback;
    }
}
