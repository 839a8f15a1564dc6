/*
 * Gives typed access to the views of the include_map_list_layout_for_phone layout, whose root is a
 * CoordinatorLayout. Both inflate overloads inflate that layout and hand the result to bind. bind
 * looks up thirteen child views by id and reuses the root itself as mainContent. Only after all of
 * that does it call the private constructor, so an instance exists only when every view was found.
 * A missing view ends bind with a NullPointerException naming the resource. Callers then read the
 * public final fields or getRoot, none of which change after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;
import com.google.android.material.appbar.AppBarLayout;

public final class IncludeMapListLayoutForPhoneBinding implements ViewBinding {
  /**
   * Holds the same object as mainContent, because bind passes the root for both; getRoot returns
   * it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayoutPillsCount;

  @NonNull
  public final FrameLayout flFilterPillsContainer;

  @NonNull
  public final FrameLayout flToolbarContainer;

  @NonNull
  public final LinearLayout llResultCountAndSaveSearch;

  /**
   * Not looked up by id: it is the root view itself, so it can never be reported as missing.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvGoToListView;

  @NonNull
  public final AppCompatTextView tvGoToMapView;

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
  public final View viewSeparatorForFillsAndCount;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each field is set once
   * to a real view and never reassigned.
   */
  private IncludeMapListLayoutForPhoneBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayoutPillsCount, @NonNull FrameLayout flFilterPillsContainer,
      @NonNull FrameLayout flToolbarContainer, @NonNull LinearLayout llResultCountAndSaveSearch,
      @NonNull CoordinatorLayout mainContent, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvGoToListView, @NonNull AppCompatTextView tvGoToMapView,
      @NonNull AppCompatTextView tvMapTools, @NonNull AppCompatTextView tvNewSrp,
      @NonNull AppCompatTextView tvResultCount, @NonNull AppCompatTextView tvSaveSearch,
      @NonNull AppCompatTextView tvSort, @NonNull View viewSeparatorForFillsAndCount) {
    this.rootView = rootView;
    this.appbarLayoutPillsCount = appbarLayoutPillsCount;
    this.flFilterPillsContainer = flFilterPillsContainer;
    this.flToolbarContainer = flToolbarContainer;
    this.llResultCountAndSaveSearch = llResultCountAndSaveSearch;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
    this.tvGoToListView = tvGoToListView;
    this.tvGoToMapView = tvGoToMapView;
    this.tvMapTools = tvMapTools;
    this.tvNewSrp = tvNewSrp;
    this.tvResultCount = tvResultCount;
    this.tvSaveSearch = tvSaveSearch;
    this.tvSort = tvSort;
    this.viewSeparatorForFillsAndCount = viewSeparatorForFillsAndCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMapListLayoutForPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes get no LayoutParams and nothing is
    // attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMapListLayoutForPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent here only supplies LayoutParams
    // for the root, and the attach, if any, is done on the next line.
    View root = inflater.inflate(R.layout.include_map_list_layout_for_phone, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a lookup fails the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static IncludeMapListLayoutForPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that a break leaves id naming the failed view;
      // checks run in this order, e.g. if both the toolbar and tv_sort are absent, only the
      // toolbar's id is reported.
      id = R.id.appbar_layout_pills_count;
      // The lookup's generic return type is inferred from this variable, so a view of another
      // class under this id fails with ClassCastException here rather than with the missing-view
      // error.
      AppBarLayout appbarLayoutPillsCount = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutPillsCount == null) {
        break missingId;
      }

      id = R.id.fl_filter_pills_container;
      FrameLayout flFilterPillsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFilterPillsContainer == null) {
        break missingId;
      }

      id = R.id.fl_toolbar_container;
      FrameLayout flToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (flToolbarContainer == null) {
        break missingId;
      }

      id = R.id.ll_result_count_and_save_search;
      LinearLayout llResultCountAndSaveSearch = ViewBindings.findChildViewById(rootView, id);
      if (llResultCountAndSaveSearch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout; because it runs
      // before the toolbar lookup, that error takes precedence over any view missing further down.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_go_to_list_view;
      AppCompatTextView tvGoToListView = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToListView == null) {
        break missingId;
      }

      id = R.id.tv_go_to_map_view;
      AppCompatTextView tvGoToMapView = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToMapView == null) {
        break missingId;
      }

      id = R.id.tv_map_tools;
      AppCompatTextView tvMapTools = ViewBindings.findChildViewById(rootView, id);
      if (tvMapTools == null) {
        break missingId;
      }

      id = R.id.tv_new_srp;
      AppCompatTextView tvNewSrp = ViewBindings.findChildViewById(rootView, id);
      if (tvNewSrp == null) {
        break missingId;
      }

      id = R.id.tv_result_count;
      AppCompatTextView tvResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCount == null) {
        break missingId;
      }

      id = R.id.tv_save_search;
      AppCompatTextView tvSaveSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveSearch == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      AppCompatTextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.view_separator_for_fills_and_count;
      View viewSeparatorForFillsAndCount = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorForFillsAndCount == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is passed twice, once as
      // rootView and once as mainContent.
      return new IncludeMapListLayoutForPhoneBinding((CoordinatorLayout) rootView,
          appbarLayoutPillsCount, flFilterPillsContainer, flToolbarContainer,
          llResultCountAndSaveSearch, mainContent, toolbar, tvGoToListView, tvGoToMapView,
          tvMapTools, tvNewSrp, tvResultCount, tvSaveSearch, tvSort, viewSeparatorForFillsAndCount);
    }
    // Runs only after a break; getResourceName turns the int id into its package:type/entry form
    // and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resolved name, e.g. one ending in id/toolbar when the toolbar
    // lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
