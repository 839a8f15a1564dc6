/*
 * Binds the filter_pills_fragment layout, whose ConstraintLayout root holds a RecyclerView of
 * buttons and a FragmentContainerView placeholder. Unlike the other filter bindings here, it has
 * no bottom bar. bind checks the two ids in order and builds the binding only if both exist;
 * otherwise it reports the first missing id.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FilterPillsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcvPlaceholder;

  @NonNull
  public final RecyclerView rvButtons;

  private FilterPillsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvPlaceholder, @NonNull RecyclerView rvButtons) {
    this.rootView = rootView;
    this.fcvPlaceholder = fcvPlaceholder;
    this.rvButtons = rvButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPillsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPillsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only when attachToParent is true, in which case
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.filter_pills_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPillsFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.fcv_placeholder;
      FragmentContainerView fcvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fcvPlaceholder == null) {
        break missingId;
      }

      id = R.id.rvButtons;
      RecyclerView rvButtons = ViewBindings.findChildViewById(rootView, id);
      if (rvButtons == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of a missing-view error.
      return new FilterPillsFragmentBinding((ConstraintLayout) rootView, fcvPlaceholder, rvButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
