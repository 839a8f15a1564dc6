/*
 * Binds the home-screen variant of the floating search layout, whose suggestion list and query row
 * use the home search view's own types. inflate fills a parent supplied by the caller and binds
 * against it, so the binding's root is that parent. bind checks every required child in a fixed
 * order and constructs the instance only when all are present. A missing child stops the lookups
 * and raises a NullPointerException naming the first absent id. The nested query row is wrapped by
 * its own binding, which applies the same check to its children.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.ui.searchview.HomeFloatingSearchView;

public final class HomeFsvFloatingSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final HomeFsvSearchQueryLayoutBinding fsvSearchContainer;

  @NonNull
  public final FrameLayout fsvSuggestionsContainer;

  @NonNull
  public final View fsvSuggestionsDivider;

  @NonNull
  public final HomeFloatingSearchView.RecyclerView fsvSuggestionsList;

  private HomeFsvFloatingSearchLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout container,
      @NonNull HomeFsvSearchQueryLayoutBinding fsvSearchContainer,
      @NonNull FrameLayout fsvSuggestionsContainer, @NonNull View fsvSuggestionsDivider,
      @NonNull HomeFloatingSearchView.RecyclerView fsvSuggestionsList) {
    this.rootView = rootView;
    this.container = container;
    this.fsvSearchContainer = fsvSearchContainer;
    this.fsvSuggestionsContainer = fsvSuggestionsContainer;
    this.fsvSuggestionsDivider = fsvSuggestionsDivider;
    this.fsvSuggestionsList = fsvSuggestionsList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFsvFloatingSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Nullness annotations are not enforced at run time, so a null parent is caught here before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent during inflation is what lets bind search parent for the children and
    // use it as the root.
    inflater.inflate(R.layout.home_fsv_floating_search_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeFsvFloatingSearchLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fsv_search_container;
      View fsvSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (fsvSearchContainer == null) {
        break missingId;
      }
      // Binding the nested row at this point means its own missing children are reported before
      // the suggestion views below are checked.
      HomeFsvSearchQueryLayoutBinding binding_fsvSearchContainer = HomeFsvSearchQueryLayoutBinding.bind(fsvSearchContainer);

      id = R.id.fsv_suggestions_container;
      FrameLayout fsvSuggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fsvSuggestionsContainer == null) {
        break missingId;
      }

      id = R.id.fsv_suggestions_divider;
      View fsvSuggestionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (fsvSuggestionsDivider == null) {
        break missingId;
      }

      id = R.id.fsv_suggestions_list;
      // findChildViewById is generic, so a view of another type under this id fails with
      // ClassCastException at this assignment rather than being treated as missing.
      HomeFloatingSearchView.RecyclerView fsvSuggestionsList = ViewBindings.findChildViewById(rootView, id);
      if (fsvSuggestionsList == null) {
        break missingId;
      }

      return new HomeFsvFloatingSearchLayoutBinding(rootView, container, binding_fsvSearchContainer,
          fsvSuggestionsContainer, fsvSuggestionsDivider, fsvSuggestionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
