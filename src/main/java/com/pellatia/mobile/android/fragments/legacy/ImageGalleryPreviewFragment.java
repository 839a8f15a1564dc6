/*
 * Full-screen, swipeable image gallery with an "n/total" counter and a close icon that finishes
 * the host activity. onCreateView reads the start position and the list of image strings from the
 * arguments. It then inflates the layout, and bindViews must run before setupPager because
 * setupPager uses the pager and the counter text. Each page is built by ImagePagerAdapter, which
 * hands its string to Repository.loadImage with a zoomable PhotoView as the target. A page-change
 * listener keeps the counter in step with the selected page.
 */
package com.pellatia.mobile.android.fragments.legacy;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.ui.LoopViewPager;
import com.github.chrisbanes.photoview.PhotoView;

import com.pellatia.repository.Repository;

import java.util.ArrayList;

import unnamed.GalleryPageTransformer;

public class ImageGalleryPreviewFragment extends Fragment {
    private LoopViewPager pager;
    private TextView imageCountText;
    private ImageView closeIcon;
    private ArrayList<String> mediaList;
    private int initialPosition;
    /**
     * Cleared by the first onPageSelected call, so setupPager can tell whether a selection has
     * already filled the counter.
     */
    private boolean firstLoad = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Arguments are read only when the bundle carries the "imageGalleryIntent" key, and the
        // start position defaults to 0.
        if (args != null && args.containsKey("imageGalleryIntent")) {
            initialPosition = args.getInt("extraMediaPosition", 0);
            mediaList = args.getStringArrayList("extraMediaList");
        }

        View view = inflater.inflate(R.layout.image_gallery_layout, container, false);

        bindViews(view);
        setupPager();

        return view;
    }

    private void bindViews(View view) {
        pager = (LoopViewPager) view.findViewById(R.id.media_gallery);
        imageCountText = (TextView) view.findViewById(R.id.txt_image_count);
        closeIcon = (ImageView) view.findViewById(R.id.close_icon);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void setupPager() {
        pager.setAdapter(new ImagePagerAdapter(getActivity(), mediaList));
        pager.setPageTransformer(true, new GalleryPageTransformer());
        final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                firstLoad = false;
                // Positions are zero-based, so position 2 in a list of 5 shows "3/5".
                imageCountText.setText(String.valueOf(position + 1) + "/" + mediaList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        pager.setOnPageChangeListener(pageListener);
        pager.setCurrentItem(initialPosition);
        // If setCurrentItem above already fired onPageSelected, firstLoad is false and this is
        // skipped. Otherwise the counter is filled as if page 0 were selected, for example "1/5".
        if (firstLoad) {
            // manually set the first item for float over count
            pageListener.onPageSelected(0);
        }
        // Keeps up to four pages alive on each side of the current one, so nearby PhotoViews are
        // already created and loading before the user swipes to them.
        pager.setOffscreenPageLimit(4);
        // Swiping is turned off when the gallery holds exactly one image.
        pager.setSwipeEnabled((mediaList.size() == 1) ? false : true);
    }


    /**
     * Each page is a FrameLayout holding a zoomable PhotoView. The frame itself is the key
     * object returned to the pager.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private Activity activity;
        private ArrayList<String> items;

        public ImagePagerAdapter(Activity activity, ArrayList<String> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Not a PagerAdapter override; it returns the position itself.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page frame as its key, so a page matches its key only
            // when both are the same instance.
            return view == ((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            PhotoView imgDisplay = new PhotoView(activity);
            imgDisplay.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // set the container
            FrameLayout container_frame = new FrameLayout(activity);
            container_frame.addView(imgDisplay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            // Loads the string at this position into the PhotoView, tagged "ImageGalleryPreview".
            Repository.INSTANCE.loadImage("ImageGalleryPreview", items.get(position), imgDisplay);

            // The frame has to be in the container before it is returned, or the pager has no view
            // to show for this key.
            container.addView(container_frame);

            return container_frame;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the frame that instantiateItem returned, so removing it takes the
            // whole page out of the pager.
            container.removeView((View) object);

        }

    }
}
