/*
 * Gives typed, non-null access to the 36 child views of the amenities filter layout: ten
 * checkboxes, ten image views, ten plain text views plus a title, a keyword EditText, two Groups,
 * a button and a separator. inflate builds the tree from R.layout.fragment_filter_for_amenities
 * and passes its root to bind. bind resolves every view by ID in a fixed order and only then calls
 * the private constructor. A missing view ends binding with a NullPointerException naming the
 * first absent ID, so callers never hold a partly filled instance.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FragmentFilterForAmenitiesBinding implements ViewBinding {
    /**
     * Private so the root is reached only through getRoot, which is how ViewBinding hands callers
     * the inflated tree.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnViewAll;

    /**
     * The ten CheckBox fields from here to cbWheelchairAccess share one type, so only argument
     * order in the constructor call decides which view lands in which field.
     */
    @NonNull
    public final CheckBox cbAc;

    @NonNull
    public final CheckBox cbDishwasher;

    @NonNull
    public final CheckBox cbFitnessCenter;

    @NonNull
    public final CheckBox cbLaundryFacilities;

    @NonNull
    public final CheckBox cbParking;

    @NonNull
    public final CheckBox cbPool;

    @NonNull
    public final CheckBox cbUtilitiesIncluded;

    @NonNull
    public final CheckBox cbWasherDryer;

    @NonNull
    public final CheckBox cbWasherDryerHookup;

    @NonNull
    public final CheckBox cbWheelchairAccess;

    /**
     * Bound as EditText, so any EditText subclass under this ID passes the cast in bind, while a
     * non-EditText view throws ClassCastException.
     */
    @NonNull
    public final EditText etFilterKeywordSearch;

    /**
     * Both Group fields are ConstraintLayout helpers whose visibility carries over to the views
     * they reference, letting a caller toggle a whole set at once.
     */
    @NonNull
    public final Group groupKeywords;

    @NonNull
    public final Group grpViewAll;

    /**
     * The ten ImageView fields begin here; this list has ivInUnitWasherDryer where the checkbox
     * list has cbWasherDryer, so checkbox, image and text fields do not pair one to one by name.
     */
    @NonNull
    public final ImageView ivAc;

    @NonNull
    public final ImageView ivDishwasher;

    @NonNull
    public final ImageView ivFitnessCenter;

    @NonNull
    public final ImageView ivInUnitWasherDryer;

    @NonNull
    public final ImageView ivLaundryFacilities;

    @NonNull
    public final ImageView ivParking;

    @NonNull
    public final ImageView ivPool;

    @NonNull
    public final ImageView ivUtilitiesIncluded;

    @NonNull
    public final ImageView ivWasherDryerHookup;

    @NonNull
    public final ImageView ivWheelchairAccess;

    /**
     * Typed as plain View, so any widget under R.id.separator binds without a cast failure.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final TextView tvAc;

    @NonNull
    public final TextView tvDishwasher;

    @NonNull
    public final TextView tvFitnessCenter;

    @NonNull
    public final TextView tvInUnitWasherDryer;

    /**
     * The only AppCompatTextView among the text fields; the other ten are plain TextView.
     */
    @NonNull
    public final AppCompatTextView tvKeywordTitle;

    @NonNull
    public final TextView tvLaundryFacilities;

    @NonNull
    public final TextView tvParking;

    @NonNull
    public final TextView tvPool;

    @NonNull
    public final TextView tvUtilitiesIncluded;

    @NonNull
    public final TextView tvWasherDryerHookup;

    @NonNull
    public final TextView tvWheelchairAccess;

    /**
     * Takes 37 arguments in runs of the same type, ten CheckBox, ten ImageView and ten TextView,
     * so swapping two within a run in the call from bind still compiles but binds views to the
     * wrong fields; parameter order and call order must match exactly.
     */
    private FragmentFilterForAmenitiesBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnViewAll, @NonNull CheckBox cbAc,
            @NonNull CheckBox cbDishwasher, @NonNull CheckBox cbFitnessCenter,
            @NonNull CheckBox cbLaundryFacilities, @NonNull CheckBox cbParking,
            @NonNull CheckBox cbPool, @NonNull CheckBox cbUtilitiesIncluded,
            @NonNull CheckBox cbWasherDryer, @NonNull CheckBox cbWasherDryerHookup,
            @NonNull CheckBox cbWheelchairAccess, @NonNull EditText etFilterKeywordSearch,
            @NonNull Group groupKeywords, @NonNull Group grpViewAll, @NonNull ImageView ivAc,
            @NonNull ImageView ivDishwasher, @NonNull ImageView ivFitnessCenter,
            @NonNull ImageView ivInUnitWasherDryer, @NonNull ImageView ivLaundryFacilities,
            @NonNull ImageView ivParking, @NonNull ImageView ivPool,
            @NonNull ImageView ivUtilitiesIncluded, @NonNull ImageView ivWasherDryerHookup,
            @NonNull ImageView ivWheelchairAccess, @NonNull View separator, @NonNull TextView tvAc,
            @NonNull TextView tvDishwasher, @NonNull TextView tvFitnessCenter,
            @NonNull TextView tvInUnitWasherDryer, @NonNull AppCompatTextView tvKeywordTitle,
            @NonNull TextView tvLaundryFacilities, @NonNull TextView tvParking,
            @NonNull TextView tvPool, @NonNull TextView tvUtilitiesIncluded,
            @NonNull TextView tvWasherDryerHookup, @NonNull TextView tvWheelchairAccess) {
        // No null checks are needed here, because bind leaves before calling the constructor if
        // any lookup returned null.
        this.rootView = rootView;
        this.btnViewAll = btnViewAll;
        this.cbAc = cbAc;
        this.cbDishwasher = cbDishwasher;
        this.cbFitnessCenter = cbFitnessCenter;
        this.cbLaundryFacilities = cbLaundryFacilities;
        this.cbParking = cbParking;
        this.cbPool = cbPool;
        this.cbUtilitiesIncluded = cbUtilitiesIncluded;
        this.cbWasherDryer = cbWasherDryer;
        this.cbWasherDryerHookup = cbWasherDryerHookup;
        this.cbWheelchairAccess = cbWheelchairAccess;
        this.etFilterKeywordSearch = etFilterKeywordSearch;
        this.groupKeywords = groupKeywords;
        this.grpViewAll = grpViewAll;
        this.ivAc = ivAc;
        this.ivDishwasher = ivDishwasher;
        this.ivFitnessCenter = ivFitnessCenter;
        this.ivInUnitWasherDryer = ivInUnitWasherDryer;
        this.ivLaundryFacilities = ivLaundryFacilities;
        this.ivParking = ivParking;
        this.ivPool = ivPool;
        this.ivUtilitiesIncluded = ivUtilitiesIncluded;
        this.ivWasherDryerHookup = ivWasherDryerHookup;
        this.ivWheelchairAccess = ivWheelchairAccess;
        this.separator = separator;
        this.tvAc = tvAc;
        this.tvDishwasher = tvDishwasher;
        this.tvFitnessCenter = tvFitnessCenter;
        this.tvInUnitWasherDryer = tvInUnitWasherDryer;
        this.tvKeywordTitle = tvKeywordTitle;
        this.tvLaundryFacilities = tvLaundryFacilities;
        this.tvParking = tvParking;
        this.tvPool = tvPool;
        this.tvUtilitiesIncluded = tvUtilitiesIncluded;
        this.tvWasherDryerHookup = tvWasherDryerHookup;
        this.tvWheelchairAccess = tvWheelchairAccess;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilterForAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root's layout_ attributes produce no LayoutParams and the view is
        // left detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFilterForAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attachToParent is true, so the returned view is the layout's
        // own root; a given parent only supplies LayoutParams. With attachToParent true the parent
        // must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_filter_for_amenities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root rather than the parent, so lookups stay inside this
        // layout even if the parent holds other views with the same IDs.
        return bind(root);
    }

    /**
     * Can also wrap a view tree inflated elsewhere, as long as all 36 IDs exist below rootView;
     * the search covers rootView's children, not rootView itself.
     */
    @NonNull
    public static FragmentFilterForAmenitiesBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing and reports its ID.
        int id;
        missingId: {
            // Lookups go in alphabetical order of ID name, from btn_view_all to
            // tv_wheelchair_access; with cb_pool and tv_pool both absent, the message names
            // cb_pool, and tv_pool is never checked.
            id = R.id.btn_view_all;
            AppCompatButton btnViewAll = ViewBindings.findChildViewById(rootView, id);
            if (btnViewAll == null) {
                break missingId;
            }

            id = R.id.cb_ac;
            // The generic result is cast to CheckBox on assignment; if cb_ac marks a different
            // widget type, a ClassCastException escapes instead of the missing-view
            // NullPointerException.
            CheckBox cbAc = ViewBindings.findChildViewById(rootView, id);
            if (cbAc == null) {
                break missingId;
            }

            id = R.id.cb_dishwasher;
            CheckBox cbDishwasher = ViewBindings.findChildViewById(rootView, id);
            if (cbDishwasher == null) {
                break missingId;
            }

            id = R.id.cb_fitness_center;
            CheckBox cbFitnessCenter = ViewBindings.findChildViewById(rootView, id);
            if (cbFitnessCenter == null) {
                break missingId;
            }

            id = R.id.cb_laundry_facilities;
            CheckBox cbLaundryFacilities = ViewBindings.findChildViewById(rootView, id);
            if (cbLaundryFacilities == null) {
                break missingId;
            }

            id = R.id.cb_parking;
            CheckBox cbParking = ViewBindings.findChildViewById(rootView, id);
            if (cbParking == null) {
                break missingId;
            }

            id = R.id.cb_pool;
            CheckBox cbPool = ViewBindings.findChildViewById(rootView, id);
            if (cbPool == null) {
                break missingId;
            }

            id = R.id.cb_utilities_included;
            CheckBox cbUtilitiesIncluded = ViewBindings.findChildViewById(rootView, id);
            if (cbUtilitiesIncluded == null) {
                break missingId;
            }

            id = R.id.cb_washer_dryer;
            CheckBox cbWasherDryer = ViewBindings.findChildViewById(rootView, id);
            if (cbWasherDryer == null) {
                break missingId;
            }

            id = R.id.cb_washer_dryer_hookup;
            CheckBox cbWasherDryerHookup = ViewBindings.findChildViewById(rootView, id);
            if (cbWasherDryerHookup == null) {
                break missingId;
            }

            id = R.id.cb_wheelchair_access;
            CheckBox cbWheelchairAccess = ViewBindings.findChildViewById(rootView, id);
            if (cbWheelchairAccess == null) {
                break missingId;
            }

            // id is reassigned before every lookup, so at any break it holds exactly the ID whose
            // lookup returned null.
            id = R.id.et_filter_keyword_search;
            EditText etFilterKeywordSearch = ViewBindings.findChildViewById(rootView, id);
            if (etFilterKeywordSearch == null) {
                break missingId;
            }

            id = R.id.group_keywords;
            Group groupKeywords = ViewBindings.findChildViewById(rootView, id);
            if (groupKeywords == null) {
                break missingId;
            }

            id = R.id.grp_view_all;
            Group grpViewAll = ViewBindings.findChildViewById(rootView, id);
            if (grpViewAll == null) {
                break missingId;
            }

            // Each lookup walks the tree from rootView again, so the cost of binding grows with
            // both the number of IDs and the size of the layout.
            id = R.id.iv_ac;
            ImageView ivAc = ViewBindings.findChildViewById(rootView, id);
            if (ivAc == null) {
                break missingId;
            }

            id = R.id.iv_dishwasher;
            ImageView ivDishwasher = ViewBindings.findChildViewById(rootView, id);
            if (ivDishwasher == null) {
                break missingId;
            }

            id = R.id.iv_fitness_center;
            ImageView ivFitnessCenter = ViewBindings.findChildViewById(rootView, id);
            if (ivFitnessCenter == null) {
                break missingId;
            }

            id = R.id.iv_in_unit_washer_dryer;
            ImageView ivInUnitWasherDryer = ViewBindings.findChildViewById(rootView, id);
            if (ivInUnitWasherDryer == null) {
                break missingId;
            }

            id = R.id.iv_laundry_facilities;
            ImageView ivLaundryFacilities = ViewBindings.findChildViewById(rootView, id);
            if (ivLaundryFacilities == null) {
                break missingId;
            }

            id = R.id.iv_parking;
            ImageView ivParking = ViewBindings.findChildViewById(rootView, id);
            if (ivParking == null) {
                break missingId;
            }

            id = R.id.iv_pool;
            ImageView ivPool = ViewBindings.findChildViewById(rootView, id);
            if (ivPool == null) {
                break missingId;
            }

            id = R.id.iv_utilities_included;
            ImageView ivUtilitiesIncluded = ViewBindings.findChildViewById(rootView, id);
            if (ivUtilitiesIncluded == null) {
                break missingId;
            }

            id = R.id.iv_washer_dryer_hookup;
            ImageView ivWasherDryerHookup = ViewBindings.findChildViewById(rootView, id);
            if (ivWasherDryerHookup == null) {
                break missingId;
            }

            id = R.id.iv_wheelchair_access;
            ImageView ivWheelchairAccess = ViewBindings.findChildViewById(rootView, id);
            if (ivWheelchairAccess == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.tv_ac;
            TextView tvAc = ViewBindings.findChildViewById(rootView, id);
            if (tvAc == null) {
                break missingId;
            }

            id = R.id.tv_dishwasher;
            TextView tvDishwasher = ViewBindings.findChildViewById(rootView, id);
            if (tvDishwasher == null) {
                break missingId;
            }

            id = R.id.tv_fitness_center;
            TextView tvFitnessCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvFitnessCenter == null) {
                break missingId;
            }

            id = R.id.tv_in_unit_washer_dryer;
            TextView tvInUnitWasherDryer = ViewBindings.findChildViewById(rootView, id);
            if (tvInUnitWasherDryer == null) {
                break missingId;
            }

            // Resolved as AppCompatTextView, a narrower type than the neighbouring TextView
            // lookups, so a view under this ID that is not an AppCompatTextView fails the cast.
            id = R.id.tv_keyword_title;
            AppCompatTextView tvKeywordTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvKeywordTitle == null) {
                break missingId;
            }

            id = R.id.tv_laundry_facilities;
            TextView tvLaundryFacilities = ViewBindings.findChildViewById(rootView, id);
            if (tvLaundryFacilities == null) {
                break missingId;
            }

            id = R.id.tv_parking;
            TextView tvParking = ViewBindings.findChildViewById(rootView, id);
            if (tvParking == null) {
                break missingId;
            }

            id = R.id.tv_pool;
            TextView tvPool = ViewBindings.findChildViewById(rootView, id);
            if (tvPool == null) {
                break missingId;
            }

            id = R.id.tv_utilities_included;
            TextView tvUtilitiesIncluded = ViewBindings.findChildViewById(rootView, id);
            if (tvUtilitiesIncluded == null) {
                break missingId;
            }

            id = R.id.tv_washer_dryer_hookup;
            TextView tvWasherDryerHookup = ViewBindings.findChildViewById(rootView, id);
            if (tvWasherDryerHookup == null) {
                break missingId;
            }

            id = R.id.tv_wheelchair_access;
            TextView tvWheelchairAccess = ViewBindings.findChildViewById(rootView, id);
            if (tvWheelchairAccess == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only here, after every lookup, so a wrong root
            // type surfaces only once all child IDs were found.
            return new FragmentFilterForAmenitiesBinding((ConstraintLayout) rootView, btnViewAll,
                    cbAc, cbDishwasher, cbFitnessCenter, cbLaundryFacilities, cbParking, cbPool,
                    cbUtilitiesIncluded, cbWasherDryer, cbWasherDryerHookup, cbWheelchairAccess,
                    etFilterKeywordSearch, groupKeywords, grpViewAll, ivAc, ivDishwasher,
                    ivFitnessCenter, ivInUnitWasherDryer, ivLaundryFacilities, ivParking, ivPool,
                    ivUtilitiesIncluded, ivWasherDryerHookup, ivWheelchairAccess, separator, tvAc,
                    tvDishwasher, tvFitnessCenter, tvInUnitWasherDryer, tvKeywordTitle,
                    tvLaundryFacilities, tvParking, tvPool, tvUtilitiesIncluded,
                    tvWasherDryerHookup, tvWheelchairAccess);
        }
        // Reached only by a break, since the block otherwise returns; getResourceName turns the
        // int into a name of the form package:id/entry, for example ending in id/cb_pool, and
        // throws Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views surface as NullPointerException carrying the resource name rather than the
        // integer ID, so a caller that catches them must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
