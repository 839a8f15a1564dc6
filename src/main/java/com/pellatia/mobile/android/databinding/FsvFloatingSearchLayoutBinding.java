/*
 * Binds the views of the floating search layout to typed fields and nests a separate binding for
 * the search query row inside it. inflate fills a parent supplied by the caller and then binds
 * against that parent, so the parent becomes the binding's root. bind can also be used on its own,
 * on a view that already holds the layout. bind looks up each required child in a fixed order and
 * builds the instance only when all of them are found; otherwise it throws, naming the first
 * missing id.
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
import com.pellatia.mobile.android.ui.searchview.FloatingSearchView;

public final class FsvFloatingSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FsvSearchQueryLayoutBinding fsvSearchContainer;

  @NonNull
  public final FrameLayout fsvSuggestionsContainer;

  @NonNull
  public final View fsvSuggestionsDivider;

  @NonNull
  public final FloatingSearchView.RecyclerView fsvSuggestionsList;

  private FsvFloatingSearchLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout container,
      @NonNull FsvSearchQueryLayoutBinding fsvSearchContainer,
      @NonNull FrameLayout fsvSuggestionsContainer, @NonNull View fsvSuggestionsDivider,
      @NonNull FloatingSearchView.RecyclerView fsvSuggestionsList) {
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
  public static FsvFloatingSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is rejected here with a
    // plain NullPointerException before inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why bind is then
    // given parent and why the binding's root is the caller's own view.
    inflater.inflate(R.layout.fsv_floating_search_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static FsvFloatingSearchLayoutBinding bind(@NonNull View rootView) {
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
      // The query row is wrapped by its own binding, which throws for its own missing children
      // before the lookups below run; a row with the wrong root type fails there with a
      // ClassCastException instead.
      FsvSearchQueryLayoutBinding binding_fsvSearchContainer = FsvSearchQueryLayoutBinding.bind(fsvSearchContainer);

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
      FloatingSearchView.RecyclerView fsvSuggestionsList = ViewBindings.findChildViewById(rootView, id);
      if (fsvSuggestionsList == null) {
        break missingId;
      }

      return new FsvFloatingSearchLayoutBinding(rootView, container, binding_fsvSearchContainer,
          fsvSuggestionsContainer, fsvSuggestionsDivider, fsvSuggestionsList);
    }
    // id still holds the last id tried, which is the first one not found, so the message names
    // exactly that view; for example, a layout without fsv_suggestions_divider reports that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
