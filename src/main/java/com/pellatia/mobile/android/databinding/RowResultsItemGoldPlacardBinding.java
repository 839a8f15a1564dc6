/*
 * Gives typed, non-null access to the children of the row_results_item_gold_placard layout through
 * plain view binding, without the data-binding machinery the gold row binding uses. inflate builds
 * the view tree and passes its root to bind. bind checks the required IDs in a fixed order, binds
 * two included sub-layouts along the way and only then calls the private constructor. A missing
 * view stops bind at the first absent ID with a NullPointerException naming it, so every field of
 * a returned instance refers to a view inside the tree it was built from.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class RowResultsItemGoldPlacardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView address;

    @NonNull
    public final TextView address2;

    @NonNull
    public final TextView bedRange;

    @NonNull
    public final ImageView buttonFavorite;

    /**
     * A nested binding for an included layout. Its own bind may throw if that sub-layout lacks one
     * of its required children.
     */
    @NonNull
    public final RowResultsSmallContactSectionBinding contactSectionApply;

    /**
     * Looked up and checked like any other child, so a layout without this guideline makes bind
     * throw.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView imageComingSoonText;

    @NonNull
    public final TextView priceRange;

    /**
     * Same object as rootView, since bind fills both from the root view.
     */
    @NonNull
    public final ConstraintLayout rowParentLayout;

    @NonNull
    public final RowResultsAddANoteBinding rowResultAddNote;

    @NonNull
    public final TextView title;

    @NonNull
    public final AppCompatTextView tvLeaseTerm;

    @NonNull
    public final AppCompatTextView tvPlusFees;

    @NonNull
    public final AppCompatTextView tvTotalMonthlyPrice;

    /**
     * Declared as plain View, so any widget carrying this ID satisfies the lookup.
     */
    @NonNull
    public final View view;

    /**
     * Private so that instances come only from bind, after every argument has been checked for
     * null.
     */
    private RowResultsItemGoldPlacardBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView address, @NonNull TextView address2,
            @NonNull TextView bedRange, @NonNull ImageView buttonFavorite,
            @NonNull RowResultsSmallContactSectionBinding contactSectionApply,
            @NonNull Guideline guideline, @NonNull TextView imageComingSoonText,
            @NonNull TextView priceRange, @NonNull ConstraintLayout rowParentLayout,
            @NonNull RowResultsAddANoteBinding rowResultAddNote, @NonNull TextView title,
            @NonNull AppCompatTextView tvLeaseTerm, @NonNull AppCompatTextView tvPlusFees,
            @NonNull AppCompatTextView tvTotalMonthlyPrice, @NonNull View view) {
        this.rootView = rootView;
        this.address = address;
        this.address2 = address2;
        this.bedRange = bedRange;
        this.buttonFavorite = buttonFavorite;
        this.contactSectionApply = contactSectionApply;
        this.guideline = guideline;
        this.imageComingSoonText = imageComingSoonText;
        this.priceRange = priceRange;
        this.rowParentLayout = rowParentLayout;
        this.rowResultAddNote = rowResultAddNote;
        this.title = title;
        this.tvLeaseTerm = tvLeaseTerm;
        this.tvPlusFees = tvPlusFees;
        this.tvTotalMonthlyPrice = tvTotalMonthlyPrice;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowResultsItemGoldPlacardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root's XML layout params are not applied against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowResultsItemGoldPlacardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the layout root rather than parent; a non-null parent
        // still supplies layout params. Attaching happens by hand below so that bind gets the
        // right view.
        View root = inflater.inflate(R.layout.row_results_item_gold_placard, parent, false);
        // Requesting attachment with a null parent throws NullPointerException on the next line.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowResultsItemGoldPlacardBinding bind(@NonNull View rootView) {
        // Set before each lookup, so on a break it holds the ID that was not found.
        int id;
        // Any failed lookup breaks out to the error path after this block. Only a pass with every
        // view found returns from inside it.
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
            TextView bedRange = ViewBindings.findChildViewById(rootView, id);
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
            // Runs only after the included root was found, so the nested bind is never handed
            // null.
            RowResultsSmallContactSectionBinding binding_contactSectionApply = RowResultsSmallContactSectionBinding.bind(contactSectionApply);

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.image_coming_soon_text;
            TextView imageComingSoonText = ViewBindings.findChildViewById(rootView, id);
            if (imageComingSoonText == null) {
                break missingId;
            }

            id = R.id.price_range;
            TextView priceRange = ViewBindings.findChildViewById(rootView, id);
            if (priceRange == null) {
                break missingId;
            }

            // The root itself, not a child, so no lookup is made and id keeps its previous value.
            ConstraintLayout rowParentLayout = (ConstraintLayout) rootView;

            id = R.id.row_result_add_note;
            View rowResultAddNote = ViewBindings.findChildViewById(rootView, id);
            if (rowResultAddNote == null) {
                break missingId;
            }
            RowResultsAddANoteBinding binding_rowResultAddNote = RowResultsAddANoteBinding.bind(rowResultAddNote);

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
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

            id = R.id.tv_total_monthly_price;
            AppCompatTextView tvTotalMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalMonthlyPrice == null) {
                break missingId;
            }

            id = R.id.view;
            // Last check in the sequence. The order of lookups decides which ID is reported when
            // several are missing: if both title and view are absent, the error names title.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new RowResultsItemGoldPlacardBinding((ConstraintLayout) rootView, address,
                    address2, bedRange, buttonFavorite, binding_contactSectionApply, guideline,
                    imageComingSoonText, priceRange, rowParentLayout, binding_rowResultAddNote,
                    title, tvLeaseTerm, tvPlusFees, tvTotalMonthlyPrice, view);
        }
        // Resolves the integer ID to its package-qualified resource name, so the message shows an
        // entry such as id/view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
