/*
 * Binds the tablet list layout, a CoordinatorLayout holding an app bar, a filter pill container, a
 * fragment container and several header texts, to typed view references. inflate produces the
 * hierarchy and hands it to bind, which requires every child view: each lookup is checked in order
 * and the first missing one ends bind with an exception naming it. No field is nullable, so a
 * successful bind sets every reference. The root appears twice, as the private rootView returned
 * by getRoot and as mainContent.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for the tablet list view layout: the app bar and the result list.
 */
public final class ActivityMainTabletListViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same object as mainContent.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbarLayoutPillsCount;

    @NonNull
    public final FrameLayout flFilterPillsContainer;

    /**
     * Container view for a fragment; this binding only finds it and never adds a fragment to it.
     */
    @NonNull
    public final FragmentContainerView listFcvResultList;

    @NonNull
    public final LinearLayout llListContainer;

    /**
     * Not a child lookup: bind casts the root itself into this field, so it is the same view as
     * rootView.
     */
    @NonNull
    public final CoordinatorLayout mainContent;

    @NonNull
    public final View separatorForCityStateTablet;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView tvCityStateHeaderForTablet;

    @NonNull
    public final AppCompatTextView tvMapTools;

    @NonNull
    public final AppCompatTextView tvNewSrp;

    @NonNull
    public final AppCompatTextView tvResultCount;

    @NonNull
    public final AppCompatTextView tvSaveSearch;

    @NonNull
    public final AppCompatTextView tvSort;

    @NonNull
    public final View viewSeparator;

    /**
     * Inflates with no parent, so no container's layout parameters are applied and nothing is
     * attached.
     */
    @NonNull
    public static ActivityMainTabletListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainTabletListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; when the caller asks for attachment the root is added
        // to the parent on the next lines, so bind always receives the inflated root itself.
        View root = inflater.inflate(R.layout.activity_main_tablet_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Holds references that bind has already checked; every argument is non-null by the time it is
     * called.
     */
    private ActivityMainTabletListViewBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbarLayoutPillsCount,
                                              @NonNull FrameLayout flFilterPillsContainer, @NonNull FragmentContainerView listFcvResultList,
                                              @NonNull LinearLayout llListContainer, @NonNull CoordinatorLayout mainContent,
                                              @NonNull View separatorForCityStateTablet, @NonNull Toolbar toolbar,
                                              @NonNull AppCompatTextView tvCityStateHeaderForTablet, @NonNull AppCompatTextView tvMapTools,
                                              @NonNull AppCompatTextView tvNewSrp, @NonNull AppCompatTextView tvResultCount,
                                              @NonNull AppCompatTextView tvSaveSearch, @NonNull AppCompatTextView tvSort,
                                              @NonNull View viewSeparator) {
        this.rootView = rootView;
        this.appbarLayoutPillsCount = appbarLayoutPillsCount;
        this.flFilterPillsContainer = flFilterPillsContainer;
        this.listFcvResultList = listFcvResultList;
        this.llListContainer = llListContainer;
        this.mainContent = mainContent;
        this.separatorForCityStateTablet = separatorForCityStateTablet;
        this.toolbar = toolbar;
        this.tvCityStateHeaderForTablet = tvCityStateHeaderForTablet;
        this.tvMapTools = tvMapTools;
        this.tvNewSrp = tvNewSrp;
        this.tvResultCount = tvResultCount;
        this.tvSaveSearch = tvSaveSearch;
        this.tvSort = tvSort;
        this.viewSeparator = viewSeparator;
    }

    @NonNull
    public static ActivityMainTabletListViewBinding bind(@NonNull View rootView) {
        // id starts at the first required view and is updated before or at each failing check, so
        // the code after the labeled block names the view that was missing.
        int id = R.id.appbar_layout_pills_count;
        // A break from anywhere in this block skips the return and reaches the throw after it.
        missingId: {
        AppBarLayout appbarLayoutPillsCount = ViewBindings.findChildViewById(rootView, id);
        if (appbarLayoutPillsCount == null) {
            break missingId;
        }

        // Views are checked in source order: if both fl_filter_pills_container and tv_sort are
        // absent, the exception names fl_filter_pills_container because the method stops at the
        // first failure.
        FrameLayout flFilterPillsContainer = ViewBindings.findChildViewById(rootView, R.id.fl_filter_pills_container);
        if (flFilterPillsContainer == null) {
            id = R.id.fl_filter_pills_container;
            break missingId;
        }

        FragmentContainerView listFcvResultList = ViewBindings.findChildViewById(rootView, R.id.list_fcv_result_list);
        if (listFcvResultList == null) {
            id = R.id.list_fcv_result_list;
            break missingId;
        }

        LinearLayout llListContainer = ViewBindings.findChildViewById(rootView, R.id.ll_list_container);
        if (llListContainer == null) {
            id = R.id.ll_list_container;
            break missingId;
        }

        // The cast comes after four successful lookups, so a root of another type passes those
        // checks and only then fails with ClassCastException. The root is cast rather than
        // searched for because findChildViewById looks only below the root.
        CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

        // In these steps id is set before the lookup instead of inside the failure branch; both
        // styles leave id equal to the failing view's id.
        id = R.id.separator_for_city_state_tablet;
        View separatorForCityStateTablet = ViewBindings.findChildViewById(rootView, id);
        if (separatorForCityStateTablet == null) {
            break missingId;
        }

        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            break missingId;
        }

        id = R.id.tv_city_state_header_for_tablet;
        AppCompatTextView tvCityStateHeaderForTablet = ViewBindings.findChildViewById(rootView, id);
        if (tvCityStateHeaderForTablet == null) {
            break missingId;
        }

        AppCompatTextView tvMapTools = ViewBindings.findChildViewById(rootView, R.id.tv_map_tools);
        if (tvMapTools == null) {
            id = R.id.tv_map_tools;
            break missingId;
        }

        AppCompatTextView tvNewSrp = ViewBindings.findChildViewById(rootView, R.id.tv_new_srp);
        if (tvNewSrp == null) {
            id = R.id.tv_new_srp;
            break missingId;
        }

        AppCompatTextView tvResultCount = ViewBindings.findChildViewById(rootView, R.id.tv_result_count);
        if (tvResultCount == null) {
            id = R.id.tv_result_count;
            break missingId;
        }

        AppCompatTextView tvSaveSearch = ViewBindings.findChildViewById(rootView, R.id.tv_save_search);
        if (tvSaveSearch == null) {
            id = R.id.tv_save_search;
            break missingId;
        }

        AppCompatTextView tvSort = ViewBindings.findChildViewById(rootView, R.id.tv_sort);
        if (tvSort == null) {
            id = R.id.tv_sort;
            break missingId;
        }

        id = R.id.view_separator;
        View viewSeparator = ViewBindings.findChildViewById(rootView, id);
        if (viewSeparator == null) {
            break missingId;
        }

        // mainContent is passed for both the root and the mainContent field.
        return new ActivityMainTabletListViewBinding(mainContent, appbarLayoutPillsCount, flFilterPillsContainer,
                listFcvResultList, llListContainer, mainContent, separatorForCityStateTablet,
                toolbar, tvCityStateHeaderForTablet, tvMapTools, tvNewSrp, tvResultCount,
                tvSaveSearch, tvSort, viewSeparator);
        }
        // The failing integer id is turned into its resource name so the message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view ends binding with a NullPointerException instead of leaving a null field,
        // so the layout and this binding must keep the same ids for inflation to succeed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
