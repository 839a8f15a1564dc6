/*
 * Drives a listing's media carousel and reports what happens in it. The constructor groups the
 * attachments by type: a type-keyed map used for the video check, a flat list of carousel items,
 * and a subset of image types. setUpCarousel finds the LoopViewPager in the binding, gives it a
 * MediaCarouselPagerAdapter built from that image subset, and registers this object for page
 * changes. Taps and page changes are then forwarded to the Presenter and the
 * MediaCarouselEventListener. setBinding and setViewModel must be called before setUpCarousel. The
 * presenter and listener should be set before that too, since events that arrive without them are
 * dropped.
 */
package com.pellatia.mobile.android.feature.listingprofile;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel;
import com.pellatia.mobile.android.helpers.SearchResultRowViewBinder;
import com.pellatia.mobile.android.ui.LoopViewPager;
import com.pellatia.shared.models.listing.ListingAttachment;
import com.pellatia.shared.viewmodel.attachments.AttachmentsViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CarouselLogicDelegate implements View.OnClickListener, ViewPager.OnPageChangeListener {
        private static final String TAG = CarouselLogicDelegate.class.getSimpleName();

        /**
         * Each call is guarded by hasPresenter, so with no presenter set, requests are dropped
         * without any error.
         */
        public interface Presenter {
            /**
             * Called when the user clicks on a carousel item. Listing Profile Presenter/Gallery will handle it.
             * @param startPosition            position of the clicked carousel item
             * @param listingAttachments       attachments that will be shown in the gallery
             * @param showDisclaimer           Flag to see if the disclaimer dialog should be shown
             * @param propertyTitle            Title for the listing
             * @param listingKey               Identifier for the listing
             */
            void mediaGalleryRequested(int startPosition, String propertyTitle, String listingKey,
                                       ArrayList<ListingAttachment> listingAttachments, boolean showDisclaimer);
            /**
             * Always receives the full listingAttachments given to the constructor, which is an
             * empty list when null was passed.
             */
            void matterportRequested(String propertyTitle, String listingKey,
                                     ArrayList<ListingAttachment> listingAttachments, boolean showDisclaimer);
            void videoPlaybackRequested();

        }

        /**
         * Optional: every notification checks hasListener first.
         */
        public interface MediaCarouselEventListener {
            void onCarouselImageLoaded(ListingAttachment attachment);

            void onCarouselImagePaged();

            void onCarouselMatterportStateResolved(boolean hasMatterport);
            void onCarouselVideoStateResolved(boolean hasVideo);
        }

        private boolean showDisclaimer;
        private String mlistingKey;
        private ViewDataBinding mBinding;
        private LoopViewPager mLoopViewPager;
        private MediaCarouselEventListener mListener;
        private MediaCarouselViewModel mViewModel;
        private MediaCarouselPagerAdapter mMediaCarouselPagerAdapter;
        private Presenter mPresenter;
        private String propertyTitle;
        private boolean hideVideo3D;
        private ArrayList<ListingAttachment> listingAttachments;
        private ArrayList<ListingAttachment> mImageAttachments;
        private ArrayList<ListingAttachment> mMediaItemsList = new ArrayList<>();
        /**
         * Type-keyed groups built by AttachmentsViewModel; here they are read only by
         * isVideoAvailable.
         */
        private LinkedHashMap<Integer, ArrayList<ListingAttachment>> mMediaItemsMap;
        /**
         * Makes setUpCarousel a one-time operation; later calls return at once.
         */
        private boolean mCarouselSetUp = false;
        /**
         * With the default true, the full-screen gallery gets only mImageAttachments and not
         * mMediaItemsList.
         */
        private boolean mLaunchFullscreenGalleryWithOnlyImages = true;
        private static final int OFFSCREEN_PAGE_LIMIT = 4;

        /**
         * The hideVideo3D argument only chooses which conversion builds mMediaItemsMap; the field
         * itself is reset below.
         */
        public CarouselLogicDelegate(String propertyTitle, ArrayList<ListingAttachment> listingAttachments,
                                     boolean hideVideo3D, boolean showDisclaimer, String mlistingKey) {
            // A null list is replaced with an empty one so the conversions and presenter calls
            // below always get a non-null list.
            if (listingAttachments == null) {
                listingAttachments = new ArrayList<>();
            }
            if (hideVideo3D) {
                mMediaItemsMap = AttachmentsViewModel.convertToHashMapExcludeExtraAttachments(listingAttachments);
            } else {
                mMediaItemsMap = AttachmentsViewModel.convertToHashMapIncludeExtraAttachments(listingAttachments);
            }
            this.propertyTitle = propertyTitle;
             this.mlistingKey = mlistingKey;
            this.listingAttachments = listingAttachments;
            this.showDisclaimer = showDisclaimer;
            LinkedHashMap<Integer, ArrayList<ListingAttachment>> carouselItemsMap =
                    AttachmentsViewModel.removeVideoAndMatterPortFromAttachment(listingAttachments);
            // LinkedHashMap keeps insertion order, so mMediaItemsList follows the key order of the
            // returned map.
            for (Integer key : carouselItemsMap.keySet()) {
                mMediaItemsList.addAll(carouselItemsMap.get(key));
            }

            // Image attachment types shown in the carousel
            mImageAttachments = new ArrayList<>();
            // Relies on the returned map holding a list under each of these three keys, because
            // addAll needs a non-null collection.
            mImageAttachments.addAll(carouselItemsMap.get(3));
            mImageAttachments.addAll(carouselItemsMap.get(4));
            mImageAttachments.addAll(carouselItemsMap.get(500));
            // The field ends up false here; only the constructor that takes hideVideo3D first sets
            // it afterwards, and setUpCarousel passes it on to the adapter.
            this.hideVideo3D = false;
        }

    /**
     * An index at or past the adapter count is ignored; for example, with 5 pages an index of 5
     * does nothing. The pager and adapter only exist after setUpCarousel.
     */
    private void setItemPosition(int index, boolean smoothScroll) {
        if (index < mMediaCarouselPagerAdapter.getCount()) {
            mLoopViewPager.setCurrentItem(index, smoothScroll);
        }
    }

        public void setItemPosition(int index) {
            setItemPosition(index, false);
        }

        public CarouselLogicDelegate(String propertyTitle, ArrayList<ListingAttachment> listingAttachments,
                                     boolean showDisclaimer, String mlistingKey) {
            // Always builds mMediaItemsMap with the extra attachments included.
            this(propertyTitle, listingAttachments, false, showDisclaimer, mlistingKey);
            hideVideo3D = false;
        }

    /**
     * Passes false so the map includes extras, then stores the caller's flag, which only reaches
     * the adapter.
     */
    public CarouselLogicDelegate(boolean hideVideo3D, String propertyTitle, ArrayList<ListingAttachment> listingAttachments, boolean showDisclaimer, String mlistingKey) {
            this(propertyTitle, listingAttachments, false, showDisclaimer, mlistingKey);
            this.hideVideo3D = hideVideo3D;
        }
        private boolean hasListener() {
            return null != mListener;
        }

        private boolean hasPresenter() {
            return null != mPresenter;
        }

        // 40 is the video attachment type
        private boolean isVideoAvailable() {
            // The null check comes before size(), so a map without this key yields false rather
            // than an exception.
            return (mMediaItemsMap.get(40) != null && (mMediaItemsMap.get
             (40).size() > 0));
        }

        /**
         * Registered only from setUpCarousel, and only when there are image attachments.
         */
        private void setFullScreenGalleryCallback() {
            mMediaCarouselPagerAdapter.setCallback (new MediaCarouselPagerAdapter.ImageClickCallback() {

                @Override
                public void onItemClicked(int position) {
                    if (!hasPresenter()) {
                        return;
                    }
                    ArrayList attachmentsList;
                        if(mLaunchFullscreenGalleryWithOnlyImages){
                            attachmentsList = mImageAttachments;
                        } else {
                            attachmentsList = mMediaItemsList;
                        }

                    // The title comes from ListingProfileActivity's static propertyTitle, while
                    // the other presenter calls use this delegate's own field.
                    mPresenter.mediaGalleryRequested(position, ListingProfileActivity.propertyTitle, mlistingKey,
                            (ArrayList<ListingAttachment>) attachmentsList, showDisclaimer);
                }

                @Override
                public void onMatterPortIconClicked() {
                    if (!hasPresenter())
                        return;
                    mPresenter.matterportRequested(propertyTitle, mlistingKey, listingAttachments, showDisclaimer);
                }

                @Override
                public void onPlayIconClicked() {
                    if (!hasPresenter())
                        return;
                    mPresenter.videoPlaybackRequested();
                }
            });
        }

        // Click listeners for carousel controls - previous/next, play button, matter port.
        @Override
        public void onClick(View v) {
            // Ids that match no case are ignored.
            switch (v.getId()) {
                case R.id.carousel_next_button: {
                    // Moves one page forward from the current item; the listener is told only
                    // after the move has been requested.
                    mLoopViewPager.setCurrentItem(mLoopViewPager.getCurrentItem() + 1);
                    if (hasListener()) {
                        mListener.onCarouselImagePaged();
                    }
                    break;
                }
                case R.id.carousel_prev_button: {
                    mLoopViewPager.setCurrentItem(mLoopViewPager.getCurrentItem() - 1);
                    if (hasListener()) {
                        mListener.onCarouselImagePaged();
                    }
                    break;
                }
                // These two buttons make the same presenter calls as the adapter's play and 3D
                // callbacks.
                case R.id.image_play:
                    if (hasPresenter()) {
                        mPresenter.videoPlaybackRequested();
                    }
                    break;
                case R.id.image_matter_port:
                    if (hasPresenter()) {
                        mPresenter.matterportRequested(propertyTitle, mlistingKey, listingAttachments, showDisclaimer);
                    }
                    break;
            }
        }

        // Callback for page selected within adapter
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Stored before the listener check so the view model tracks the position even with no
            // listener; mViewModel must already be set.
            mViewModel.setCurrentImagePosition(position);
            if (hasListener()) {
                if (!mImageAttachments.isEmpty()) {
                    //if the listening fragment listens to the page scrolling event
                    ListingAttachment attachment = mImageAttachments.get(position);
                    mListener.onCarouselImageLoaded (attachment);
                }
            }
        }

        public void setBinding(ViewDataBinding binding) {
            mBinding = binding;
        }

        public void setLaunchFullscreenGalleryWithOnlyImages(boolean launchFullscreenGalleryWithOnlyImages) {
            mLaunchFullscreenGalleryWithOnlyImages = launchFullscreenGalleryWithOnlyImages;
        }

        public void setMediaCarouselEventListener(MediaCarouselEventListener listener) {
            mListener = listener;
        }

        public void setPresenter(CarouselLogicDelegate.Presenter presenter) {
            mPresenter = presenter;
        }

        /**
         * Requires a prior setBinding and setViewModel, since both mBinding and mViewModel are
         * read here.
         */
        public void setUpCarousel() {
            if (mCarouselSetUp) {
                return;
            }
            mLoopViewPager = mBinding.getRoot().findViewById(R.id.carousel_loop_view_pager);
            mMediaCarouselPagerAdapter = new MediaCarouselPagerAdapter(hideVideo3D,mImageAttachments, isVideoAvailable());
            mLoopViewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);

            mLoopViewPager.setAdapter(mMediaCarouselPagerAdapter);
            mLoopViewPager.setOnPageChangeListener(CarouselLogicDelegate.this);
            // Reports page 0 directly so the view model and listener learn about the first image
            // without waiting for a pager event.
            if (mLoopViewPager.getCurrentItem() == 0) {
                onPageSelected(0);
            }
            mLoopViewPager.setCurrentItem(0);
            // Swiping is enabled only with two or more images; a single image gives a fixed
            // carousel.
            mLoopViewPager.setSwipeEnabled(mImageAttachments.size() >= 2);
            mCarouselSetUp = true;
            // With no images, no adapter callback is registered, so taps on carousel items do
            // nothing.
            if (!mImageAttachments.isEmpty()) {
                setFullScreenGalleryCallback();
            }
            // Starts the animation on the outer_rect and inner_rect views only when the view model
            // reports a 3D tour.
            if (mViewModel.isHasMatterPort()) {
                SearchResultRowViewBinder.startAnimations(mBinding.getRoot().findViewById(R.id.outer_rect), mBinding.getRoot().findViewById(R.id.inner_rect));
            }
        }

        /**
         * Video and 3D state are reported at once, but only to a listener that is already set, so
         * set the listener before calling this.
         */
        public void setViewModel(MediaCarouselViewModel viewModel) {
            mViewModel = viewModel;
            if (hasListener()) {
                mListener.onCarouselMatterportStateResolved(mViewModel.isHasMatterPort());
                mListener.onCarouselVideoStateResolved(mViewModel.isHasVideo());
            }
        }
    }
