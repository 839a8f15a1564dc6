/*
 * Shows a live preview of a listing being edited by hosting a child ListingProfileFragment, fed
 * with ListingProfileData kept in the shared DataStore under the key "Data". newInstance and
 * updateListingDetail map a MyListingDetail into that data and store it, and updateListingDetail
 * also raises needsUpdate. setupUi adds the child under the tag "ListingProfileFragment", and
 * onResume pushes the stored data to it and starts a Handler loop. That loop runs
 * refreshListingProfile every delayMillis (3000 ms) until onPause removes it, and it pushes data
 * only when needsUpdate is set.
 */
package com.pellatia.mobile.android.feature.addlisting.fragments;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.ListingProfileFragment;
import com.pellatia.mobile.android.feature.listingprofile.models.ListingProfileData;
import com.pellatia.mobile.android.models.addlisting.MyListingDetail;
import com.pellatia.shared.models.listing.ListingAttachment;
import com.pellatia.shared.models.listing.ListingDetail;
import com.pellatia.mobile.android.helpers.ListingProfileParameters;
import com.pellatia.shared.DataStore;
import com.pellatia.shared.ui.fragments.BaseDialogFragment;
import com.pellatia.shared.utils.Logger;

import java.util.ArrayList;

import unnamed.FragmentPreviewBinding;
import unnamed.ListingDetailMapper;

public class PreviewFragment extends BaseDialogFragment {
    /**
     * Non-null only between onResume and onPause; onResume uses the null check so the repeating
     * task is never posted twice.
     */
    Handler handler;
    /**
     * Assigned once in the constructor so the very same Runnable instance is both posted and later
     * passed to removeCallbacks.
     */
    Runnable updateTask;
    private final String tag = "PreviewFragment";
    private int delayMillis = 3000;
    /**
     * Starts true, so the first tick 3000 ms after resuming pushes the stored data even if
     * updateListingDetail was never called.
     */
    boolean needsUpdate = true;

    public PreviewFragment() {
        updateTask = this::refreshListingProfile;
    }

    /**
     * The data travels through DataStore rather than fragment arguments, so the returned fragment
     * has no arguments and a later call overwrites whatever "Data" held before.
     */
    public static PreviewFragment newInstance(MyListingDetail listingDetail) {
        ListingDetail ld = ListingDetailMapper.toListingDetail(listingDetail);
        ArrayList<ListingAttachment> attachments = ListingDetailMapper.toAttachments(listingDetail);

        ListingProfileData listingProfileData = new ListingProfileData(ld,
                attachments,
                null,
                3);

        DataStore.INSTANCE.put("Data", listingProfileData);

        PreviewFragment previewFragment = new PreviewFragment();
        return previewFragment;
    }

    @Override
    protected int getNavIcon() {
        // On large screens the toolbar gets no navigation icon (0); otherwise the base class icon
        // is kept.
        int resId = getActivity().getResources().getBoolean(R.bool.is_large_screen) ? 0 : super.getNavIcon();
        return resId;
    }

    @Override
    protected int getTitle() {
        return R.string.lbl_preview;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_preview_include;
    }

    @Override
    protected float getGuideLinePercentage() {
        return 1f;
    }

    /**
     * The child does not see the new data at once: it is picked up at the next refresh tick, so up
     * to delayMillis later.
     */
    public void updateListingDetail(MyListingDetail listingDetail) {
        ListingDetail ld = ListingDetailMapper.toListingDetail(listingDetail);
        ArrayList<ListingAttachment> attachments = ListingDetailMapper.toAttachments(listingDetail);
        ListingProfileData listingProfileData = new ListingProfileData(ld,
                attachments,
                null,
                3);
        DataStore.INSTANCE.put("Data", listingProfileData);
        needsUpdate = true;

    }

    @Override
    protected void setupUi(View baseView, Bundle savedInstanceState) {
        FragmentPreviewBinding binding = (FragmentPreviewBinding) DataBindingUtil.bind(baseView);
        setUpToolbar(binding.toolbarLayout.toolbar);

        ListingProfileFragment profileFragment = new ListingProfileFragment();
        // The child profile fragment is added only when stored data exists. The later lookups by
        // tag rely on this same condition. A child restored by the fragment manager is kept and
        // given the parameters again instead.
        if (DataStore.INSTANCE.containsKey("Data")) {
            ListingProfileData listingProfileData = (ListingProfileData) DataStore.INSTANCE.get("Data");

            // The parameters carry only the source value 3, the same value given to
            // ListingProfileData in newInstance and updateListingDetail.
            ListingProfileParameters params = new ListingProfileParameters.Builder()
                    .setSource(3)
                    .build();
            profileFragment.setProfileParameters(params);

            ListingProfileFragment restored = (ListingProfileFragment)
                    getChildFragmentManager().findFragmentByTag("ListingProfileFragment");
            if (restored != null) {
                restored.setProfileParameters(params);
            } else {
                getChildFragmentManager().beginTransaction()
                        .add(R.id.container, profileFragment, "ListingProfileFragment").commit();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(tag, "onResume");

        // Pushing the data directly here shows current content on every resume without waiting for
        // the first timer tick; it relies on the child added in setupUi under the same tag.
        if (DataStore.INSTANCE.containsKey("Data")) {
            ListingProfileData listingProfileData = (ListingProfileData) DataStore.INSTANCE.get("Data");
            ListingProfileFragment profileFragment = (ListingProfileFragment)
                    getChildFragmentManager().findFragmentByTag("ListingProfileFragment");
            profileFragment.setListingProfileData(listingProfileData);
        }

        if (handler == null) {
            handler = new Handler();
            // start the update task
            handler.postDelayed(updateTask, delayMillis);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(tag, "onPause");
        // Removing the same Runnable cancels the pending tick, and nulling the handler lets the
        // next onResume create a new one and restart the loop.
        handler.removeCallbacks(updateTask);
        handler = null;
    }

    private void refreshListingProfile() {

        // With nothing changed the task only reschedules itself, keeping the 3000 ms cadence
        // alive.
        if (!needsUpdate) {
            Logger.debug(tag, "update Not necessary");
            handler.postDelayed(updateTask, delayMillis);
            return;
        }

        Logger.debug(tag, "update IS necessary");
        // The flag is cleared before the lookup, so if the child is not found the stored data
        // waits for the next updateListingDetail or onResume.
        needsUpdate = false;

        ListingProfileFragment profileFragment = (ListingProfileFragment)
                getChildFragmentManager().findFragmentByTag("ListingProfileFragment");

        if (null != profileFragment && DataStore.INSTANCE.containsKey("Data")) {
            ListingProfileData listingProfileData = (ListingProfileData) DataStore.INSTANCE.get("Data");
            profileFragment.setListingProfileData(listingProfileData);
        }
        // Reposting at the end of every run is what makes this a repeating loop on the handler's
        // thread.
        handler.postDelayed(updateTask, delayMillis);
    }

}
