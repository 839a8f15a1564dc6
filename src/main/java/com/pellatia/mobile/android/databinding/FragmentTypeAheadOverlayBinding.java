/*
 * Wraps the type-ahead overlay view tree: a ConstraintLayout root with two view-more buttons, two
 * FrameLayout containers, a HomeFloatingSearchView, a NestedScrollView and five search-tool texts.
 * inflate builds the tree and passes it to bind. bind resolves the children in declaration order,
 * reusing the root itself as clTypeAheadOverlay instead of looking it up. The binding is created
 * only when every lookup succeeds. Otherwise a NullPointerException names the first missing view.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.ui.searchview.HomeFloatingSearchView;

public final class FragmentTypeAheadOverlayBinding implements ViewBinding {
  /**
   * Holds the same object as clTypeAheadOverlay, because bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnViewMoreRecent;

  @NonNull
  public final AppCompatButton btnViewMoreSaved;

  /**
   * Set from the root rather than found among its children, so clTypeAheadOverlay and getRoot()
   * return the same instance.
   */
  @NonNull
  public final ConstraintLayout clTypeAheadOverlay;

  /**
   * bind only checks that this container exists and adds nothing to it. The same is true for the
   * saved-search container.
   */
  @NonNull
  public final FrameLayout fragmentContainerRecentSearch;

  @NonNull
  public final FrameLayout fragmentContainerSavedSearch;

  /**
   * Must be a HomeFloatingSearchView or a subclass. Another class with this id fails the implicit
   * cast in bind.
   */
  @NonNull
  public final HomeFloatingSearchView fsvTypeAheadSearch;

  /**
   * A child of the root, not the root itself, so it is found by lookup like the other children.
   */
  @NonNull
  public final NestedScrollView nsvRentalSearchTools;

  /**
   * The five search-tool texts are plain TextViews, so any TextView subclass with these ids is
   * accepted.
   */
  @NonNull
  public final TextView searchToolsCommute;

  @NonNull
  public final TextView searchToolsCurrentLocation;

  @NonNull
  public final TextView searchToolsOtherWaysToSearch;

  @NonNull
  public final TextView searchToolsRecentSearchTitle;

  @NonNull
  public final TextView searchToolsSavedSearchTitle;

  private FragmentTypeAheadOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnViewMoreRecent, @NonNull AppCompatButton btnViewMoreSaved,
      @NonNull ConstraintLayout clTypeAheadOverlay,
      @NonNull FrameLayout fragmentContainerRecentSearch,
      @NonNull FrameLayout fragmentContainerSavedSearch,
      @NonNull HomeFloatingSearchView fsvTypeAheadSearch,
      @NonNull NestedScrollView nsvRentalSearchTools, @NonNull TextView searchToolsCommute,
      @NonNull TextView searchToolsCurrentLocation,
      @NonNull TextView searchToolsOtherWaysToSearch,
      @NonNull TextView searchToolsRecentSearchTitle,
      @NonNull TextView searchToolsSavedSearchTitle) {
    this.rootView = rootView;
    this.btnViewMoreRecent = btnViewMoreRecent;
    this.btnViewMoreSaved = btnViewMoreSaved;
    this.clTypeAheadOverlay = clTypeAheadOverlay;
    this.fragmentContainerRecentSearch = fragmentContainerRecentSearch;
    this.fragmentContainerSavedSearch = fragmentContainerSavedSearch;
    this.fsvTypeAheadSearch = fsvTypeAheadSearch;
    this.nsvRentalSearchTools = nsvRentalSearchTools;
    this.searchToolsCommute = searchToolsCommute;
    this.searchToolsCurrentLocation = searchToolsCurrentLocation;
    this.searchToolsOtherWaysToSearch = searchToolsOtherWaysToSearch;
    this.searchToolsRecentSearchTitle = searchToolsRecentSearchTitle;
    this.searchToolsSavedSearchTitle = searchToolsSavedSearchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTypeAheadOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTypeAheadOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. The addView below attaches the root on request, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_type_ahead_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTypeAheadOverlayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // Example: if btnViewMoreSaved is missing, id holds R.id.btnViewMoreSaved when the block is
      // left. The root cast and the later lookups do not run.
      id = R.id.btnViewMoreRecent;
      AppCompatButton btnViewMoreRecent = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMoreRecent == null) {
        break missingId;
      }

      id = R.id.btnViewMoreSaved;
      AppCompatButton btnViewMoreSaved = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMoreSaved == null) {
        break missingId;
      }

      // Unlike the other lookups, this cast runs in the middle of the sequence. A root that is not
      // a ConstraintLayout throws ClassCastException here, before the containers are checked. id
      // is not reassigned, because nothing is looked up.
      ConstraintLayout clTypeAheadOverlay = (ConstraintLayout) rootView;

      id = R.id.fragment_container_recent_search;
      FrameLayout fragmentContainerRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerRecentSearch == null) {
        break missingId;
      }

      id = R.id.fragment_container_saved_search;
      FrameLayout fragmentContainerSavedSearch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerSavedSearch == null) {
        break missingId;
      }

      id = R.id.fsv_type_ahead_search;
      // The implicit cast to HomeFloatingSearchView happens at this assignment, so a wrong class
      // throws ClassCastException rather than being reported as missing.
      HomeFloatingSearchView fsvTypeAheadSearch = ViewBindings.findChildViewById(rootView, id);
      if (fsvTypeAheadSearch == null) {
        break missingId;
      }

      id = R.id.nsv_rental_search_tools;
      NestedScrollView nsvRentalSearchTools = ViewBindings.findChildViewById(rootView, id);
      if (nsvRentalSearchTools == null) {
        break missingId;
      }

      id = R.id.search_tools_commute;
      TextView searchToolsCommute = ViewBindings.findChildViewById(rootView, id);
      if (searchToolsCommute == null) {
        break missingId;
      }

      id = R.id.search_tools_current_location;
      TextView searchToolsCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (searchToolsCurrentLocation == null) {
        break missingId;
      }

      id = R.id.search_tools_other_ways_to_search;
      TextView searchToolsOtherWaysToSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchToolsOtherWaysToSearch == null) {
        break missingId;
      }

      id = R.id.search_tools_recent_search_title;
      TextView searchToolsRecentSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchToolsRecentSearchTitle == null) {
        break missingId;
      }

      // This is the last lookup. After it succeeds, the only remaining step is constructing the
      // binding.
      id = R.id.search_tools_saved_search_title;
      TextView searchToolsSavedSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchToolsSavedSearchTitle == null) {
        break missingId;
      }

      // This cast already succeeded when clTypeAheadOverlay was set, so the first two constructor
      // arguments are the same object.
      return new FragmentTypeAheadOverlayBinding((ConstraintLayout) rootView, btnViewMoreRecent,
          btnViewMoreSaved, clTypeAheadOverlay, fragmentContainerRecentSearch,
          fragmentContainerSavedSearch, fsvTypeAheadSearch, nsvRentalSearchTools,
          searchToolsCommute, searchToolsCurrentLocation, searchToolsOtherWaysToSearch,
          searchToolsRecentSearchTitle, searchToolsSavedSearchTitle);
    }
    // Reached only through a break, so id is the lookup that returned null and never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
