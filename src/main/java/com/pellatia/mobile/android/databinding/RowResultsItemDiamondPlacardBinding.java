/*
 * Holds typed references to the views of the row_results_item_diamond_placard layout, so callers
 * never look children up themselves. The inflate overloads build the view tree and pass its root
 * to bind. bind finds each required child by ID and wraps three included sub-layouts in their own
 * binding objects. It then builds the instance through the private constructor. bind stops at the
 * first missing ID with a NullPointerException, so a returned binding has every field set to a
 * view inside the tree it was given.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

/**
 * Every field is final and assigned once, so an instance stays tied to the single view tree that
 * was passed to bind.
 */
public final class RowResultsItemDiamondPlacardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView address;

    @NonNull
    public final TextView address2;

    @NonNull
    public final AppCompatTextView bedRange;

    @NonNull
    public final ImageView buttonFavorite;

    /**
     * A nested binding rather than a raw view. Its own bind runs on the included root and can
     * throw for children missing from that sub-layout.
     */
    @NonNull
    public final RowResultsSmallContactSectionBinding contactSectionApply;

    @NonNull
    public final RowResultsMainSlideBinding includePhotoSlide;

    @NonNull
    public final LinearLayout llContact;

    @NonNull
    public final AppCompatTextView priceRange;

    /**
     * Same object as rootView, because bind fills both from the root view it receives.
     */
    @NonNull
    public final ConstraintLayout rowParentLayout;

    @NonNull
    public final RowResultsAddANoteBinding rowResultAddNote;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final TextView tvAmenities;

    @NonNull
    public final AppCompatTextView tvLeaseTerm;

    @NonNull
    public final AppCompatTextView tvPlusFees;

    @NonNull
    public final AppCompatTextView tvPricePerPerson;

    @NonNull
    public final AppCompatTextView tvSpecials;

    @NonNull
    public final AppCompatTextView tvTotalMonthlyPrice;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private RowResultsItemDiamondPlacardBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView address, @NonNull TextView address2,
            @NonNull AppCompatTextView bedRange, @NonNull ImageView buttonFavorite,
            @NonNull RowResultsSmallContactSectionBinding contactSectionApply,
            @NonNull RowResultsMainSlideBinding includePhotoSlide, @NonNull LinearLayout llContact,
            @NonNull AppCompatTextView priceRange, @NonNull ConstraintLayout rowParentLayout,
            @NonNull RowResultsAddANoteBinding rowResultAddNote,
            @NonNull AppCompatTextView title, @NonNull TextView tvAmenities,
            @NonNull AppCompatTextView tvLeaseTerm, @NonNull AppCompatTextView tvPlusFees,
            @NonNull AppCompatTextView tvPricePerPerson, @NonNull AppCompatTextView tvSpecials,
            @NonNull AppCompatTextView tvTotalMonthlyPrice) {
        this.rootView = rootView;
        this.address = address;
        this.address2 = address2;
        this.bedRange = bedRange;
        this.buttonFavorite = buttonFavorite;
        this.contactSectionApply = contactSectionApply;
        this.includePhotoSlide = includePhotoSlide;
        this.llContact = llContact;
        this.priceRange = priceRange;
        this.rowParentLayout = rowParentLayout;
        this.rowResultAddNote = rowResultAddNote;
        this.title = title;
        this.tvAmenities = tvAmenities;
        this.tvLeaseTerm = tvLeaseTerm;
        this.tvPlusFees = tvPlusFees;
        this.tvPricePerPerson = tvPricePerPerson;
        this.tvSpecials = tvSpecials;
        this.tvTotalMonthlyPrice = tvTotalMonthlyPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowResultsItemDiamondPlacardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's XML layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowResultsItemDiamondPlacardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than parent, which
        // is the view bind needs. A non-null parent is still used to build layout params, and
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.row_results_item_diamond_placard, parent, false);
        // A true attachToParent with a null parent throws NullPointerException on the next line,
        // so callers that attach must supply the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowResultsItemDiamondPlacardBinding bind(@NonNull View rootView) {
        // Always holds the ID of the lookup in progress, so after a break it names the view that
        // was missing.
        int id;
        // Labeled block: any failed lookup breaks out to the error path after it, and only a full
        // pass returns from inside it.
        missingId: {
            id = R.id.address;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.address2;
            TextView address2 = ViewBindings.findChildViewById(rootView, id);
            if (address2 == null) {
                break missingId;
            }

            id = R.id.bed_range;
            AppCompatTextView bedRange = ViewBindings.findChildViewById(rootView, id);
            if (bedRange == null) {
                break missingId;
            }

            id = R.id.button_favorite;
            ImageView buttonFavorite = ViewBindings.findChildViewById(rootView, id);
            if (buttonFavorite == null) {
                break missingId;
            }

            id = R.id.contact_section_apply;
            View contactSectionApply = ViewBindings.findChildViewById(rootView, id);
            if (contactSectionApply == null) {
                break missingId;
            }
            // The included layout is bound as soon as its root is found. A failure inside that
            // nested bind throws from there, before the lookups below run.
            RowResultsSmallContactSectionBinding binding_contactSectionApply = RowResultsSmallContactSectionBinding.bind(contactSectionApply);

            id = R.id.include_photo_slide;
            View includePhotoSlide = ViewBindings.findChildViewById(rootView, id);
            if (includePhotoSlide == null) {
                break missingId;
            }
            RowResultsMainSlideBinding binding_includePhotoSlide = RowResultsMainSlideBinding.bind(includePhotoSlide);

            id = R.id.ll_contact;
            LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
            if (llContact == null) {
                break missingId;
            }

            id = R.id.price_range;
            AppCompatTextView priceRange = ViewBindings.findChildViewById(rootView, id);
            if (priceRange == null) {
                break missingId;
            }

            // No lookup is needed because the row parent is the root itself. id is therefore not
            // updated, and this step can only fail through the cast.
            ConstraintLayout rowParentLayout = (ConstraintLayout) rootView;

            id = R.id.row_result_add_note;
            View rowResultAddNote = ViewBindings.findChildViewById(rootView, id);
            if (rowResultAddNote == null) {
                break missingId;
            }
            RowResultsAddANoteBinding binding_rowResultAddNote = RowResultsAddANoteBinding.bind(rowResultAddNote);

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_amenities;
            TextView tvAmenities = ViewBindings.findChildViewById(rootView, id);
            if (tvAmenities == null) {
                break missingId;
            }

            id = R.id.tv_lease_term;
            AppCompatTextView tvLeaseTerm = ViewBindings.findChildViewById(rootView, id);
            if (tvLeaseTerm == null) {
                break missingId;
            }

            id = R.id.tv_plus_fees;
            AppCompatTextView tvPlusFees = ViewBindings.findChildViewById(rootView, id);
            if (tvPlusFees == null) {
                break missingId;
            }

            id = R.id.tv_price_per_person;
            AppCompatTextView tvPricePerPerson = ViewBindings.findChildViewById(rootView, id);
            if (tvPricePerPerson == null) {
                break missingId;
            }

            id = R.id.tv_specials;
            AppCompatTextView tvSpecials = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecials == null) {
                break missingId;
            }

            id = R.id.tv_total_monthly_price;
            AppCompatTextView tvTotalMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalMonthlyPrice == null) {
                break missingId;
            }

            return new RowResultsItemDiamondPlacardBinding((ConstraintLayout) rootView, address,
                    address2, bedRange, buttonFavorite, binding_contactSectionApply,
                    binding_includePhotoSlide, llContact, priceRange, rowParentLayout,
                    binding_rowResultAddNote, title, tvAmenities, tvLeaseTerm, tvPlusFees,
                    tvPricePerPerson, tvSpecials, tvTotalMonthlyPrice);
        }
        // Turns the numeric ID into its package-qualified resource name. For example, a missing
        // title view gives a message that ends with the id/title entry rather than an opaque
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
