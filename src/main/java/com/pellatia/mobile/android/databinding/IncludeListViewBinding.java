/*
 * Binds the include_list_view layout, whose root is a CoordinatorLayout, to typed fields for its
 * toolbar, app bar, result list container, text actions, separators and foldable filter controls.
 * inflate always inflates without attaching, optionally adds the root to the parent, and then
 * calls bind. bind looks up each required child by id in a fixed order. It builds the binding only
 * if every lookup succeeds, and otherwise throws an exception naming the first id it could not
 * find. No values are bound here, and callers set texts and listeners on the fields directly.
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
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class IncludeListViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayoutPillsCount;

  @NonNull
  public final ExtendedFloatingActionButton filterButtonForFoldable;

  @NonNull
  public final FrameLayout flFilterPillsContainerForFoldable;

  @NonNull
  public final FragmentContainerView listFcvResultList;

  @NonNull
  public final AppCompatTextView listTvResultCount;

  @NonNull
  public final AppCompatTextView listTvSaveSearch;

  @NonNull
  public final AppCompatTextView listTvSort;

  @NonNull
  public final AppCompatTextView listTvTools;

  @NonNull
  public final LinearLayout llListContainer;

  /**
   * This refers to the same object as rootView and getRoot, not to a separate child.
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
  public final View viewSeparator;

  private IncludeListViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayoutPillsCount,
      @NonNull ExtendedFloatingActionButton filterButtonForFoldable,
      @NonNull FrameLayout flFilterPillsContainerForFoldable,
      @NonNull FragmentContainerView listFcvResultList,
      @NonNull AppCompatTextView listTvResultCount, @NonNull AppCompatTextView listTvSaveSearch,
      @NonNull AppCompatTextView listTvSort, @NonNull AppCompatTextView listTvTools,
      @NonNull LinearLayout llListContainer, @NonNull CoordinatorLayout mainContent,
      @NonNull View separatorForCityStateTablet, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvCityStateHeaderForTablet, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.appbarLayoutPillsCount = appbarLayoutPillsCount;
    this.filterButtonForFoldable = filterButtonForFoldable;
    this.flFilterPillsContainerForFoldable = flFilterPillsContainerForFoldable;
    this.listFcvResultList = listFcvResultList;
    this.listTvResultCount = listTvResultCount;
    this.listTvSaveSearch = listTvSaveSearch;
    this.listTvSort = listTvSort;
    this.listTvTools = listTvTools;
    this.llListContainer = llListContainer;
    this.mainContent = mainContent;
    this.separatorForCityStateTablet = separatorForCityStateTablet;
    this.toolbar = toolbar;
    this.tvCityStateHeaderForTablet = tvCityStateHeaderForTablet;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached binding that has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The root is added to the parent by hand below, so the
    // returned root is always the layout's own CoordinatorLayout, which bind expects.
    View root = inflater.inflate(R.layout.include_list_view, parent, false);
    // With attachToParent true, the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeListViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step writes id before its lookup, so breaking out of this block leaves id holding the
    // view that was missing. For example, if both toolbar and view_separator are absent, toolbar
    // is reported because it is looked up first.
    missingId: {
      id = R.id.appbar_layout_pills_count;
      // The lookup searches the descendants of rootView for the id and returns null when it finds
      // none.
      AppBarLayout appbarLayoutPillsCount = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutPillsCount == null) {
        break missingId;
      }

      id = R.id.filter_button_for_foldable;
      ExtendedFloatingActionButton filterButtonForFoldable = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonForFoldable == null) {
        break missingId;
      }

      id = R.id.fl_filter_pills_container_for_foldable;
      FrameLayout flFilterPillsContainerForFoldable = ViewBindings.findChildViewById(rootView, id);
      if (flFilterPillsContainerForFoldable == null) {
        break missingId;
      }

      id = R.id.list_fcv_result_list;
      FragmentContainerView listFcvResultList = ViewBindings.findChildViewById(rootView, id);
      if (listFcvResultList == null) {
        break missingId;
      }

      id = R.id.list_tv_result_count;
      AppCompatTextView listTvResultCount = ViewBindings.findChildViewById(rootView, id);
      if (listTvResultCount == null) {
        break missingId;
      }

      id = R.id.list_tv_save_search;
      AppCompatTextView listTvSaveSearch = ViewBindings.findChildViewById(rootView, id);
      if (listTvSaveSearch == null) {
        break missingId;
      }

      id = R.id.list_tv_sort;
      AppCompatTextView listTvSort = ViewBindings.findChildViewById(rootView, id);
      if (listTvSort == null) {
        break missingId;
      }

      id = R.id.list_tv_tools;
      AppCompatTextView listTvTools = ViewBindings.findChildViewById(rootView, id);
      if (listTvTools == null) {
        break missingId;
      }

      id = R.id.ll_list_container;
      LinearLayout llListContainer = ViewBindings.findChildViewById(rootView, id);
      if (llListContainer == null) {
        break missingId;
      }

      // The root is not looked up. It is cast, and that cast throws ClassCastException for any
      // root that is not a CoordinatorLayout, before the lookups that follow.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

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

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // All fourteen public views were found at this point, so every @NonNull field receives a
      // non-null value.
      return new IncludeListViewBinding((CoordinatorLayout) rootView, appbarLayoutPillsCount,
          filterButtonForFoldable, flFilterPillsContainerForFoldable, listFcvResultList,
          listTvResultCount, listTvSaveSearch, listTvSort, listTvTools, llListContainer,
          mainContent, separatorForCityStateTablet, toolbar, tvCityStateHeaderForTablet,
          viewSeparator);
    }
    // Reached only through a break. The id is turned into its resource name so that the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException instead of a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
