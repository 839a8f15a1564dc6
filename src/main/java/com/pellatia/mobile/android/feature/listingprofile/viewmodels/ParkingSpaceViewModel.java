/*
 * Turns one ParkingPolicy into a titled bullet list. The constructor builds the bullets and
 * comments once, and onBind pushes the description, bullet adapter and comments into the layout's
 * binding variables. hasDisplayData lets callers skip policies with nothing to show.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.shared.models.listing.ParkingPolicy;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter;
import com.pellatia.shared.viewmodel.BindingViewModel;

/**
 * View model for a single parking space
 *
 */
public class ParkingSpaceViewModel extends BindingViewModel {

    private final ParkingPolicy mPolicy;
    private BindingRecyclerAdapter<BulletItemViewModel> mAdapter = new BindingRecyclerAdapter<>();
    private String mComments;

    public ParkingSpaceViewModel(ParkingPolicy policy) {
        Context context = ApartmentsApp.getContext();
        mPolicy = policy;
        boolean areAssignedSpaceAvailable = mPolicy.getAreAssignedSpacesAvailable();
        // At most one rent bullet is added: the assigned rent when it is non-empty and assigned
        // spaces are available, otherwise the unassigned rent if it is non-empty. For example, an
        // assigned rent with no assigned spaces available falls back to the unassigned rent.
        if (!TextUtils.isEmpty(policy.getAssignedSpaceRent()) && areAssignedSpaceAvailable) {
            mAdapter.add(new BulletItemViewModel(policy.getAssignedSpaceRent()));
        } else {
            if (!TextUtils.isEmpty(policy.getUnassignedSpaceRent())) {
                mAdapter.add(new BulletItemViewModel(policy.getUnassignedSpaceRent()));
            }
        }

        Integer spaces = policy.getSpaceCount();
        if (spaces != null) {
            // The plural form is chosen from the count and prefixed with the number, so 3 gives "3
            // " followed by the plural text for 3.
            String text = context.getResources()
                    .getQuantityString(R.plurals.parking_spaces, spaces);
            mAdapter.add(new BulletItemViewModel(spaces + " " + text));
        }

        if (areAssignedSpaceAvailable) {
            mAdapter.add(new BulletItemViewModel(context.getString(R.string.profile_parking_assigned)));
        }

        if (!TextUtils.isEmpty(policy.getComments())) {
            // Stays null when the comments are null or empty, so the layout gets null rather than
            // an empty string.
            mComments = policy.getComments();
        }
    }

    /**
     * Determines if this item should be included in the list.
     * @param policy the policy to inspect for content
     * @return true if the policy has display data, otherwise false
     */
    public static boolean hasDisplayData(ParkingPolicy policy) {
        // Checks for null rather than emptiness, so a field holding an empty string still counts
        // as display data; the assigned-spaces flag counts only when true.
        return null != policy.getDescription() ||
                null != policy.getSpaceCount() ||
                null != policy.getAssignedSpaceRent() ||
                null != policy.getComments() ||
                null != policy.getUnassignedSpaceRent() ||
                policy.getAreAssignedSpacesAvailable();
    }

    @Bindable
    public String getComments() {
        return mComments;
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_bullet_list_w_title;
    }

    @Bindable
    public String getTitle() {
        // The title is the policy description, which hasDisplayData also counts as displayable on
        // its own.
        return mPolicy.getDescription();
    }

    @Override
    public void onBind(ViewDataBinding binding) {
        // Sets the same description and comments that getTitle and getComments return directly on
        // the binding, along with the bullet adapter.
        binding.setVariable(132, mPolicy.getDescription());
        binding.setVariable(1, mAdapter);
        binding.setVariable(16, mComments);
    }
}
