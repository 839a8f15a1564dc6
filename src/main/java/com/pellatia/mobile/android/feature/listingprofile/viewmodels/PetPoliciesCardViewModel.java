package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.ListingProfileTitleDescriptionGroupBinding;
import com.pellatia.mobile.android.databinding.ListingProfileTitleGroupCardBinding;
import com.pellatia.shared.models.listing.PetPolicy;
import com.pellatia.shared.viewmodel.BindingViewModel;

import java.util.Collections;
import java.util.List;

/**
 *
 * The View Model implementation for pet policies title group card.
 *
 */
public class PetPoliciesCardViewModel extends BindingViewModel<ListingProfileTitleGroupCardBinding> {

    private final List<PetPolicy> mPetPolicies;
    private final int mPetTolerance;

    /**
     * Constructor for the view model for pet policies title group card.
     * @param petTolerance Pet tolerance value
     * @param petPolicies Pet policy list
     */
    public PetPoliciesCardViewModel(int petTolerance, List<PetPolicy> petPolicies) {
        mPetTolerance = petTolerance;
        mPetPolicies = petPolicies;
    }

    /**
     * Return the layout id for the view model binding layout.
     *
     * @return layout resource id
     */
    @Override
    public int getLayoutId() {
        return R.layout.listing_profile_title_group_card;
    }

    /**
     * Post layout inflation/binding event. We'll inflate, bind, and add title/description views
     * to the container.
     *
     * @param binding the binding to bind against
     */
    @Override
    public void onBind(ListingProfileTitleGroupCardBinding binding) {
        // The title is set on every bind before the policy rows are rebuilt below it.
        binding.setTitle(binding.getRoot().getResources().getString(R.string.details_lbl_pet_policy));

        // Removes every child except index 0, so a reused card keeps only its title and rows are
        // not added twice on rebinding.
        for (int i = ((ViewGroup) binding.getRoot()).getChildCount() - 1; i > 0; i--) {
            ((ViewGroup) binding.getRoot()).removeViewAt(i);
        }


        // A null or empty list shows a single "none" row in place of policies.
        if(mPetPolicies == null || mPetPolicies.size() == 0) {
            ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(binding.getRoot().getContext()),
                    R.layout.listing_profile_pet_policy_none, (ViewGroup) binding.getRoot(), true);

            // A tolerance of 1 shows the negotiable text; any other value shows the not-allowed
            // text.
            if(mPetTolerance == 1) {
                inflated.setVariable(128, binding.getRoot().getResources().getString(R.string.pet_policy_pets_negotiable));
            } else {
                inflated.setVariable(128, binding.getRoot().getResources().getString(R.string.pet_policy_pets_not_allowed));
            }
        } else {

            // sort by pet type
            Collections.sort(mPetPolicies, (o1, o2) ->
                    Integer.compare(o1.getPetType().displayOrder(), o2.getPetType().displayOrder())
            );

            // The caller's list was sorted in place just above by displayOrder, on every bind, so
            // getPetType must never be null and the list stays reordered.
            for (PetPolicy petPolicy : mPetPolicies) {
                PetPolicyViewModel viewModel = new PetPolicyViewModel(petPolicy);
                int layoutId = viewModel.getLayoutId();

                // Each policy is inflated without a parent, added to the card, then bound, so
                // every row has its own binding.
                View petView = View.inflate(binding.getRoot().getContext(), layoutId, null);
                ((ViewGroup) binding.getRoot()).addView(petView);
                ViewDataBinding viewDataBinding = DataBindingUtil.bind(petView);
                // The cast holds only while PetPolicyViewModel's layout produces that binding
                // type.
                viewModel.onBind((ListingProfileTitleDescriptionGroupBinding) viewDataBinding);
                // Applies the bound values at once so rows show content on the card's first draw.
                viewDataBinding.executePendingBindings();
            }
        }
    }

}
