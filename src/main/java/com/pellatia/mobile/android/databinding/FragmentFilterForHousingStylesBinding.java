/*
 * Holds one RecyclerView found under a ConstraintLayout root. The inflate overloads inflate the
 * layout and pass its root to bind. bind returns a new instance when the view is present, and
 * otherwise throws with that view's resource name.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FragmentFilterForHousingStylesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvStyleButtons;

  private FragmentFilterForHousingStylesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvStyleButtons) {
    this.rootView = rootView;
    this.rvStyleButtons = rvStyleButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterForHousingStylesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterForHousingStylesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can supply layout parameters. Attaching happens
    // below when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_filter_for_housing_styles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterForHousingStylesBinding bind(@NonNull View rootView) {
    // id is assigned before the lookup so the throw after the block can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.rvStyleButtons;
      RecyclerView rvStyleButtons = ViewBindings.findChildViewById(rootView, id);
      if (rvStyleButtons == null) {
        break missingId;
      }

      // Reached only if rvStyleButtons was found. The cast fails with ClassCastException when the
      // root is not a ConstraintLayout.
      return new FragmentFilterForHousingStylesBinding((ConstraintLayout) rootView, rvStyleButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
