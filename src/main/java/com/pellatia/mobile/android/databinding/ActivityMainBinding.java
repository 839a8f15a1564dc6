/*
 * Binds the main activity layout to typed view references so callers avoid repeated id lookups.
 * Both inflate overloads inflate activity_main and hand the root to bind. bind looks up each child
 * view by id, checks the required ones in a fixed order and passes every reference to the private
 * constructor. Fields marked nullable are never checked, so each holds null whenever the inflated
 * layout lacks that view, while a missing required view makes bind throw. The root is also exposed
 * as clMainContent, and two included layouts are wrapped in their own binding objects.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.ui.splitlayout.SplitLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for the main activity layout: the map and list results, the overlay containers
 * and the bottom navigation view.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy, returned by getRoot; bind gets it by casting the view passed
     * in rather than by a lookup.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind passes the cast root for both arguments, so either reference
     * reaches the one view.
     */
    @NonNull
    public final ConstraintLayout clMainContent;

    @NonNull
    public final ComposeView composeViewAllInPriceCoachMark;

    /**
     * This and every other nullable field comes from a lookup that bind never checks, so it is
     * null when the inflated layout has no view with that id, and callers must test it before use.
     */
    @Nullable
    public final FloatingActionButton fabClearPolygon;

    @Nullable
    public final FloatingActionButton fabCurrentLocation;

    @Nullable
    public final FloatingActionButton fabDrawPolygon;

    @Nullable
    public final ExtendedFloatingActionButton filterButton;

    @NonNull
    public final FrameLayout flAccountContainer;

    @Nullable
    public final FrameLayout flForListView;

    @Nullable
    public final FrameLayout flMapContainer;

    @NonNull
    public final FrameLayout flOverlayPlacardContainer;

    @NonNull
    public final FrameLayout flProgress;

    @NonNull
    public final FrameLayout flSavedContainer;

    @Nullable
    public final FrameLayout flToolbarContainer;

    @Nullable
    public final FrameLayout fragmentContainerAddANote;

    @Nullable
    public final Guideline guideline;

    /**
     * Binding for an included layout; bind requires its container view and then delegates to
     * IncludeListViewBinding.bind for the views inside it.
     */
    @NonNull
    public final IncludeListViewBinding listLayout;

    @Nullable
    public final LinearLayout llFabGroup;

    @NonNull
    public final BottomNavigationView mainBottomNavigation;

    /**
     * Optional included layout: null when the layout has no map_or_list_layout view, otherwise
     * wrapped by IncludeMapListLayoutForPhoneBinding.bind.
     */
    @Nullable
    public final IncludeMapListLayoutForPhoneBinding mapOrListLayout;

    @NonNull
    public final ProgressBar progress;

    @Nullable
    public final AppCompatButton searchButton;

    @Nullable
    public final SplitLayout splitLayoutMapOrList;

    @Nullable
    public final TextView tvDrawToSearch;

    /**
     * Inflates with no parent, so no container's layout parameters are applied and the hierarchy
     * is not attached anywhere.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always off at inflation, so the parent only supplies layout parameters;
        // any attaching is done on the next lines, and bind receives the inflated root itself
        // either way.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // When attachToParent is true the root is added to the parent here, after inflation and
        // before binding.
        if (attachToParent) {
            parent.addView(root);
        }
        // A required view missing from the layout surfaces here as a NullPointerException thrown
        // by bind.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only stores the references; all lookups and checks happen in bind, its only caller.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMainContent,
                                @NonNull ComposeView composeViewAllInPriceCoachMark, @Nullable FloatingActionButton fabClearPolygon,
                                @Nullable FloatingActionButton fabCurrentLocation, @Nullable FloatingActionButton fabDrawPolygon,
                                @Nullable ExtendedFloatingActionButton filterButton, @NonNull FrameLayout flAccountContainer,
                                @Nullable FrameLayout flForListView, @Nullable FrameLayout flMapContainer,
                                @NonNull FrameLayout flOverlayPlacardContainer, @NonNull FrameLayout flProgress,
                                @NonNull FrameLayout flSavedContainer, @Nullable FrameLayout flToolbarContainer,
                                @Nullable FrameLayout fragmentContainerAddANote, @Nullable Guideline guideline,
                                @NonNull IncludeListViewBinding listLayout, @Nullable LinearLayout llFabGroup,
                                @NonNull BottomNavigationView mainBottomNavigation, @Nullable IncludeMapListLayoutForPhoneBinding mapOrListLayout,
                                @NonNull ProgressBar progress, @Nullable AppCompatButton searchButton,
                                @Nullable SplitLayout splitLayoutMapOrList, @Nullable TextView tvDrawToSearch) {
        this.rootView = rootView;
        this.clMainContent = clMainContent;
        this.composeViewAllInPriceCoachMark = composeViewAllInPriceCoachMark;
        this.fabClearPolygon = fabClearPolygon;
        this.fabCurrentLocation = fabCurrentLocation;
        this.fabDrawPolygon = fabDrawPolygon;
        this.filterButton = filterButton;
        this.flAccountContainer = flAccountContainer;
        this.flForListView = flForListView;
        this.flMapContainer = flMapContainer;
        this.flOverlayPlacardContainer = flOverlayPlacardContainer;
        this.flProgress = flProgress;
        this.flSavedContainer = flSavedContainer;
        this.flToolbarContainer = flToolbarContainer;
        this.fragmentContainerAddANote = fragmentContainerAddANote;
        this.guideline = guideline;
        this.listLayout = listLayout;
        this.llFabGroup = llFabGroup;
        this.mainBottomNavigation = mainBottomNavigation;
        this.mapOrListLayout = mapOrListLayout;
        this.progress = progress;
        this.searchButton = searchButton;
        this.splitLayoutMapOrList = splitLayoutMapOrList;
        this.tvDrawToSearch = tvDrawToSearch;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id tracks the resource id of the view being checked, so when a required lookup fails the
        // code after the labeled block knows which view to name in the exception.
        int id = R.id.compose_view_all_in_price_coach_mark;
        // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any missing view is reported. The root is cast rather than
        // looked up because findChildViewById searches below the root, not the root itself.
        ConstraintLayout typedRootView = (ConstraintLayout) rootView;
        // Every break out of this block skips the return and falls through to the exception after
        // it; the return at the end is the only normal exit.
        missingId: {

        ComposeView composeViewAllInPriceCoachMark = ViewBindings.findChildViewById(rootView, id);
        if (composeViewAllInPriceCoachMark == null) {
            // Missing required view
            break missingId;
        }

        // Optional lookups leave id unchanged, since a null result here is accepted and stored as
        // is.
        FloatingActionButton fabClearPolygon = ViewBindings.findChildViewById(rootView, R.id.fab_clear_polygon);
        FloatingActionButton fabCurrentLocation = ViewBindings.findChildViewById(rootView, R.id.fab_current_location);
        FloatingActionButton fabDrawPolygon = ViewBindings.findChildViewById(rootView, R.id.fab_draw_polygon);

        ExtendedFloatingActionButton filterButton = ViewBindings.findChildViewById(rootView, R.id.filter_button);
        // Required checks run in source order and the first missing view stops the method: if
        // fl_account_container and fl_progress are both absent, id is set to fl_account_container
        // and only that name appears in the message.
        FrameLayout flAccountContainer = ViewBindings.findChildViewById(rootView, R.id.fl_account_container);
        if (flAccountContainer == null) {
            id = R.id.fl_account_container;
            break missingId;
        }

        FrameLayout flForListView = ViewBindings.findChildViewById(rootView, R.id.fl_for_list_view);
        FrameLayout flMapContainer = ViewBindings.findChildViewById(rootView, R.id.fl_map_container);

        FrameLayout flOverlayPlacardContainer = ViewBindings.findChildViewById(rootView, R.id.fl_overlay_placard_container);
        if (flOverlayPlacardContainer == null) {
            id = R.id.fl_overlay_placard_container;
            break missingId;
        }

        FrameLayout flProgress = ViewBindings.findChildViewById(rootView, R.id.fl_progress);
        if (flProgress == null) {
            id = R.id.fl_progress;
            break missingId;
        }

        FrameLayout flSavedContainer = ViewBindings.findChildViewById(rootView, R.id.fl_saved_container);
        if (flSavedContainer == null) {
            id = R.id.fl_saved_container;
            break missingId;
        }

        FrameLayout flToolbarContainer = ViewBindings.findChildViewById(rootView, R.id.fl_toolbar_container);
        FrameLayout fragmentContainerAddANote = ViewBindings.findChildViewById(rootView, R.id.fragment_container_add_a_note);
        Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

        // From here id is assigned before the lookup instead of in the failure branch; either way
        // it holds the failing id when the block is left.
        id = R.id.list_layout;
        View listLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (listLayoutView == null) {
            break missingId;
        }
        // Reached only after the container was found, so IncludeListViewBinding.bind is never
        // handed null.
        IncludeListViewBinding listLayout = IncludeListViewBinding.bind(listLayoutView);

        LinearLayout llFabGroup = ViewBindings.findChildViewById(rootView, R.id.ll_fab_group);

        id = R.id.main_bottom_navigation;
        BottomNavigationView mainBottomNavigation = ViewBindings.findChildViewById(rootView, id);
        if (mainBottomNavigation == null) {
            break missingId;
        }

        View mapOrListLayoutView = ViewBindings.findChildViewById(rootView, R.id.map_or_list_layout);
        // Unlike listLayout this include is optional: the nested binding is created only when its
        // container exists, otherwise the field stays null.
        IncludeMapListLayoutForPhoneBinding mapOrListLayout = mapOrListLayoutView != null ? IncludeMapListLayoutForPhoneBinding.bind(mapOrListLayoutView) : null;

        id = R.id.progress;
        ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
        if (progress == null) {
            break missingId;
        }

        AppCompatButton searchButton = ViewBindings.findChildViewById(rootView, R.id.search_button);
        SplitLayout splitLayoutMapOrList = ViewBindings.findChildViewById(rootView, R.id.split_layout_map_or_list);
        TextView tvDrawToSearch = ViewBindings.findChildViewById(rootView, R.id.tv_draw_to_search);

        // typedRootView is passed twice, filling both rootView and clMainContent.
        return new ActivityMainBinding(typedRootView, typedRootView, composeViewAllInPriceCoachMark,
                fabClearPolygon, fabCurrentLocation, fabDrawPolygon, filterButton,
                flAccountContainer, flForListView, flMapContainer, flOverlayPlacardContainer,
                flProgress, flSavedContainer, flToolbarContainer, fragmentContainerAddANote,
                guideline, listLayout, llFabGroup, mainBottomNavigation, mapOrListLayout,
                progress, searchButton, splitLayoutMapOrList, tvDrawToSearch);
        }
        // Turns the failing integer id into its package, type and entry name, so the message names
        // the view instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
