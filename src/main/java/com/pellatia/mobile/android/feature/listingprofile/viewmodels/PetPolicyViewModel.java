/*
 * Renders one pet policy as a titled row with an icon, a description sentence and a list of extra
 * rows. Binding creates a TitleDescriptionGroupViewImpl over the binding and fills the title,
 * description and icon from the policy's pet type. It then appends extra rows for each non-empty
 * cost or limit field, followed by one row per requirement flag set in the bitmask. The extra-row
 * helpers write to the view stored by onBind, so they depend on onBind having run first. Pet type
 * names come from string resources, and under a Spanish locale a lower-cased form is used inside
 * sentences.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.ListingProfileTitleDescriptionGroupBinding;
import com.pellatia.mobile.android.feature.listingprofile.view.impl.TitleDescriptionGroupViewImpl;
import com.pellatia.mobile.android.models.zz.PetRequirements;
import com.pellatia.repository.utils.CostarLocale;
import com.pellatia.shared.models.listing.PetPolicy;
import com.pellatia.shared.models.listing.PetType;
import com.pellatia.shared.viewmodel.BindingViewModel;

/**
 * This class represents the View Model for a single pet policy.
 */
public class PetPolicyViewModel extends BindingViewModel<ListingProfileTitleDescriptionGroupBinding> {

    /**
     * The policy shown by this row; set once in the constructor and read on every bind.
     */
    private final PetPolicy mPolicy;
    /**
     * Replaced on each bind; addRequirements and updatePetExtras write into it, so they must only
     * run after it has been assigned.
     */
    private TitleDescriptionGroupViewImpl mView;

    @Override
    public void onBind(ListingProfileTitleDescriptionGroupBinding vdb) {
        // A new wrapper is made per bind, so the rows added below go to the binding just passed
        // in.
        mView = new TitleDescriptionGroupViewImpl(vdb);

        mView.setTitle(getTypeName());
        mView.setDescription(getComments());
        mView.updateTitleIcon(getPetIcon());

        // Extra rows are appended after the title, description and icon, in this order: deposit,
        // monthly rent, fee, weight limit, pet limit, then requirements.
        updatePetExtras(vdb);
    }

    /**
     * Public constructor.
     *
     * @param policy The Pet Policy that the View Model will be displaying
     */
    public PetPolicyViewModel(final PetPolicy policy) {
        mPolicy = policy;
    }

    /**
     * Adds one row for each requirement flag set in the bitmask, in the order spayed/neutered,
     * declawed, interview; null adds nothing. A flag counts only when all of its bits are set, and
     * several flags can each add a row.
     */
    private void addRequirements(final Integer petRequirements) {
        if (petRequirements == null) {
            return;
        }

        if ((petRequirements & PetRequirements.SpayedNeutered.getValue()) == PetRequirements.SpayedNeutered.getValue()) {
            mView.addExtraRow(R.string.pet_policy_spayed_neutered);
        }

        if ((petRequirements & PetRequirements.Declawed.getValue()) == PetRequirements.Declawed.getValue()) {
            mView.addExtraRow(R.string.pet_policy_declawed);
        }

        if ((petRequirements & PetRequirements.Interview.getValue()) == PetRequirements.Interview.getValue()) {
            mView.addExtraRow(R.string.pet_policy_interview_required);
        }
    }

    private void updatePetExtras(final ListingProfileTitleDescriptionGroupBinding vdb) {
        // Each cost or limit field adds a row only when it is non-null and non-empty, using the
        // field's text as the value beside a fixed label.
        if (!TextUtils.isEmpty(mPolicy.getDeposit())) {
            mView.addExtraRow(mPolicy.getDeposit(), R.string.pet_policy_deposit);
        }

        if (!TextUtils.isEmpty((mPolicy.getMonthlyRent()))) {
            String petName = getTypeSingleName();
            // Under a Spanish locale the singular pet name is lower-cased before it goes into the
            // monthly-rent label.
            if(CostarLocale.isSpanishLocale()){
                petName = petName.toLowerCase();
            }
            // The label takes the singular pet name as its format argument and is resolved through
            // the binding's own context, not the application context.
            String petRentLabel = vdb.getRoot().getContext().getString(R.string.pet_policy_monthly_monthly_rent, petName);
            mView.addExtraRow(mPolicy.getMonthlyRent(), petRentLabel);
        }

        if (!TextUtils.isEmpty(mPolicy.getFee())) {
            mView.addExtraRow(mPolicy.getFee(), R.string.pet_policy_fee);
        }

        if (!TextUtils.isEmpty(mPolicy.getWeightLimit())) {
            mView.addExtraRow(mPolicy.getWeightLimit(), R.string.pet_policy_weight_limit);
        }

        if (!TextUtils.isEmpty(mPolicy.getPetLimit())) {
            mView.addExtraRow(mPolicy.getPetLimit(), R.string.pet_policy_pet_limit);
        }

        addRequirements(mPolicy.getRequirements());
    }

    /**
     * Gets the information for the view model to show in the description part of the row.
     *
     * @return The string with all the information.
     */
    public String getComments() {
        // The description is an "allowed" label built from the plural type name, then the
        // restrictions after ". ", then the comments. For example, restrictions "Max 2" and
        // comments "Call first" give label + ". Max 2 Call first"; with no restrictions it is
        // label + ". Call first".
        StringBuilder comments = new StringBuilder();

        String labelAllowed = String.format(ApartmentsApp.getContext().getString(R.string.details_lbl_pet_allowed), getTypeName());
        if(CostarLocale.isSpanishLocale()){
            labelAllowed = String.format(ApartmentsApp.getContext().getString(R.string.details_lbl_pet_allowed), getTypeName().toLowerCase());
        }
        comments.append(labelAllowed);

        // Restrictions count as present only when non-empty and not the literal text "null"; this
        // flag also chooses the separator placed before the comments.
        boolean hasRestrictions = !TextUtils.isEmpty(mPolicy.getRestrictions()) && !mPolicy.getRestrictions().equals("null");
        if (hasRestrictions && !mPolicy.getRestrictions().equals("null")) {
            comments.append(". ").append(mPolicy.getRestrictions());
        }

        // Comments are skipped when empty or exactly "0".
        if (!TextUtils.isEmpty(mPolicy.getComments()) && !mPolicy.getComments().equals("0")) {
            comments.append(hasRestrictions ? " " : ". ").append(mPolicy.getComments());
        }

        return comments.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.listing_profile_title_description_group;
    }

    /**
     * Gets the icon that will be used on the row.
     *
     * @return The drawable id of the icon.
     */
    @DrawableRes
    public int getPetIcon() {
        // Only dogs and cats have an icon; every other type, including a null type, returns 0,
        // which is not a valid resource id.
        PetType petType = mPolicy.getPetType();
        if (petType == PetType.Dog) {
            return R.drawable.ic_dog_2;
        } else if (petType == PetType.Cat) {
            return R.drawable.ic_cat_2;
        }

        return 0;
    }

    /**
     * Gets the name of the pet type that the policy belongs to.
     *
     * @return The pet type name.
     */
    public String getTypeName() {
        // Maps the pet type to its plural label; any type not listed, including null, falls
        // through to the "other" label.
        Context context = ApartmentsApp.getContext();
        PetType petType = mPolicy.getPetType();

        if (petType == PetType.Bird) {
            return context.getString(R.string.pet_policy_birds);
        } else if (petType == PetType.Dog) {
            return context.getString(R.string.pet_policy_dogs);
        } else if (petType == PetType.Cat) {
            return context.getString(R.string.pet_policy_cats);
        } else if (petType == PetType.Fish) {
            return context.getString(R.string.pet_policy_fish);
        } else if (petType == PetType.Reptile) {
            return context.getString(R.string.pet_policy_reptiles);
        } else {
            return context.getString(R.string.pet_policy_other);
        }
    }

    /**
     * Gets the name of the pet type that the policy belongs to in single form
     *
     * @return The pet type name.
     */
    public String getTypeSingleName() {
        // Singular counterpart of getTypeName, used for the monthly-rent label; fish and other use
        // the same strings in both forms.
        Context context = ApartmentsApp.getContext();
        PetType petType = mPolicy.getPetType();

        if (petType == PetType.Bird) {
            return context.getString(R.string.pet_policy_bird);
        } else if (petType == PetType.Dog) {
            return context.getString(R.string.pet_policy_dog);
        } else if (petType == PetType.Cat) {
            return context.getString(R.string.pet_policy_cat);
        } else if (petType == PetType.Fish) {
            return context.getString(R.string.pet_policy_fish);
        } else if (petType == PetType.Reptile) {
            return context.getString(R.string.pet_policy_reptile);
        } else {
            return context.getString(R.string.pet_policy_other);
        }
    }
}
