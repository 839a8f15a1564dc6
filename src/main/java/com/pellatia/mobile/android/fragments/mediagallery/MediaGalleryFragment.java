/*
 * Shows a listing's media items in a swipeable full-screen pager and logs an impression for each
 * page the user lands on. populateView reads the listing key and start position from the arguments
 * and the items from DataStore, then wires the view model, the pager adapter and the buttons.
 * onPageSelected keeps the stored position and the view model in step and triggers tracking. Pinch
 * zoom reported through onScaleChange locks swiping and the arrow buttons while the image is
 * zoomed. Closing, by button or back, returns the last selected position to the calling activity
 * as the result.
 */
package com.pellatia.mobile.android.fragments.mediagallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.logging.ActivityLogger;
import com.pellatia.mobile.android.models.al.MediaImpression;
import com.pellatia.shared.DataStore;
import com.pellatia.shared.models.listing.ListingAttachment;
import com.pellatia.shared.ui.activities.BaseSingleFragmentActivity;
import com.pellatia.shared.ui.fragments.BaseFragment;
import com.github.chrisbanes.photoview.OnScaleChangedListener;

import java.util.ArrayList;

import unnamed.MediaGalleryBinding;
import unnamed.MediaPageTransformer;

/**
 * Implements the Media Gallery
 */
public class MediaGalleryFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener,
        BaseSingleFragmentActivity.onBackPressedListener, OnScaleChangedListener {

    public static final String TAG = MediaGalleryFragment.class.getSimpleName();

    private MediaGalleryBinding binding;

    /**
     * Built in populateView from the start position and items; onPageSelected then pushes every
     * new page index into it.
     */
    private MediaGalleryViewModel galleryViewModel;

    /**
     * Stays null unless DataStore holds the items key; populateView leaves the screen when it is
     * still null.
     */
    private ArrayList<ListingAttachment> mediaItems;

    /**
     * Read once from the arguments and sent with every impression, so all impressions from one
     * gallery share the same key.
     */
    private String listingKey;

    /**
     * Starts at the argument value (0 when absent), follows each selected page and is the value
     * sent back by finishWithResult.
     */
    private int position = 0;

    /**
     * Running product of every scale factor PhotoView reports, so it tracks the total zoom rather
     * than the last pinch step.
     */
    float zoomScale = 1.f;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs on attach, before the view exists, so the gallery may rotate freely even when the
        // host activity is locked to one orientation.
        applyRequestedOrientation();
    }

    /**
     * Lets the sensor decide the orientation of the screen
     */
    private void applyRequestedOrientation() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_media_gallery;
    }

    @Override
    protected void populateView(View view, Bundle savedInstanceState) {
        // Get binding
        binding = (MediaGalleryBinding) androidx.databinding.DataBindingUtil.bind(view);
        // Key names are fully qualified strings, and the caller must use exactly the same ones
        // when it builds the arguments.
        listingKey = getArguments().getString("com.pellatia.mobile.android.fragments.mediagallery.listingKey");

        // Get any items that were passed in
        position = getArguments().getInt("com.pellatia.mobile.android.fragments.mediagallery.mediaItemPosition", 0);
        // The list goes through the DataStore singleton rather than the arguments Bundle; the
        // containsKey check leaves mediaItems null when nothing was stored.
        if (DataStore.INSTANCE.containsKey("com.pellatia.mobile.android.fragments.mediagallery.mediaItems")) {
            mediaItems = (ArrayList<ListingAttachment>) DataStore.INSTANCE.get("com.pellatia.mobile.android.fragments.mediagallery.mediaItems");
        }

        // With no items there is nothing to page through, so the fragment backs out and skips all
        // pager setup, which would otherwise call size() on null.
        if (mediaItems == null) {
            getActivity().onBackPressed();
            return;
        }

        // Setup ViewModel
        galleryViewModel = new MediaGalleryViewModel(position, mediaItems);
        binding.setViewModel(galleryViewModel);
        binding.closeButton.setOnClickListener(this);
        binding.previousButton.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);

        // Setup the pager if we have media
        MediaGalleryPagerAdapter adapter = new MediaGalleryPagerAdapter(mediaItems);
        adapter.setScaleListener(this);
        // Keeps up to four pages on each side of the current one alive, so nearby images need not
        // be rebuilt while swiping.
        binding.galleryPager.setOffscreenPageLimit(4);
        binding.galleryPager.setAdapter(adapter);
        // The transformer receives the id of the image view inside each page, the view it looks up
        // while pages slide.
        binding.galleryPager.setPageTransformer(false, new MediaPageTransformer(R.id.gallery_media_image));
        binding.galleryPager.setOnPageChangeListener(this);
        if (mediaItems != null) {
            // A single item disables swiping; for example one floor plan shows alone and cannot be
            // dragged.
            binding.galleryPager.setSwipeEnabled(mediaItems.size() > 1);
        }

        // The page change listener is not called when the pager already shows the requested item
        if (mediaItems.size() > 0 && binding.galleryPager.getCurrentItem() == position) {
            trackMediaView(resolveMediaType(mediaItems.get(position)));
        }
        // The explicit tracking above only covers the case where this call changes nothing, e.g.
        // position 0 on a new pager; any other position fires onPageSelected, which logs instead.
        binding.galleryPager.setCurrentItem(position);

    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_gallery_close:
                finishWithResult();
                break;
            case R.id.button_prev:
                // Steps one page; the gallery's LoopViewPager wraps the index, so previous on the
                // first page shows the last one and next on the last page the first.
                binding.galleryPager.setCurrentItem(binding.galleryPager.getCurrentItem() - 1);
                break;
            case R.id.button_next:
                binding.galleryPager.setCurrentItem(binding.galleryPager.getCurrentItem() + 1);
                break;
        }
    }

    /**
     * Closes the Media Gallery Activity and communicates the last position viewed in the gallery
     */
    private void finishWithResult() {
        Bundle bundle = new Bundle();
        // The caller reads this extra to learn which page was last selected, e.g. 3 after the user
        // swiped from page 0 to page 3.
        bundle.putInt("com.pellatia.mobile.android.fragments.mediagallery.resultPosition", position);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        getSupportActivity().setResult(Activity.RESULT_OK, intent);
        getSupportActivity().finish();
    }

    @Override
    public void onPageSelected(int position) {
        // The parameter shadows the field, hence the this. qualifier; both the view model and the
        // field are updated before tracking uses the index.
        galleryViewModel.setPosition(position);
        this.position = position;

        // Log view
        trackMediaView(resolveMediaType(mediaItems.get(position)));
    }

    /**
     * Translates {@link ListingAttachment} attachment type into
     * the event tracking media type
     * @param listingAttachment - media item
     * @return - view event media type
     */
    @SuppressLint("SwitchIntDef")
    private int resolveMediaType(ListingAttachment listingAttachment) {
        // Attachment types 9 to 12 count as floor plans; 3, 4, 6, 7 and any other value fall back
        // to community photo.
        switch (listingAttachment.getAttachmentType()) {
            case 3:
            case 4:
            case 6:
            case 7:
                return MediaImpression.TOP_GALLERY_COMMUNITY_PHOTO;

            case 9:
            case 10:
            case 11:
            case 12:
                return MediaImpression.TOP_GALLERY_FLOOR_PLAN;

            default:
                return MediaImpression.TOP_GALLERY_COMMUNITY_PHOTO;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Do nothing
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Do nothing
    }

    /**
     * Track the view of media
     *
     * @param mediaType Tracking type of the viewed media
     */
    private void trackMediaView(int mediaType) {
        ActivityLogger.getInstance().trackAdMediaImpression(listingKey, mediaType);
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        // Example: a pinch of 2.0 followed by one of 0.5 brings the product back to 1.0, which
        // unlocks the controls again.
        zoomScale *= scaleFactor;
        // Actions are allowed only within 1% of unzoomed: a product of 1.005 enables them, 1.02
        // disables them.
        boolean isActionEnabled = Math.abs(1 - zoomScale) < .01f;
        // Swiping stays off for a single item even at scale 1, matching the rule applied in
        // populateView.
        binding.galleryPager.setSwipeEnabled(isActionEnabled && mediaItems.size() > 1);
        binding.previousButton.setEnabled(isActionEnabled);
        binding.nextButton.setEnabled(isActionEnabled);
    }
}
