/*
 * Connects a filter style list item layout to a binding with its button and its root row. inflate
 * creates the item from the layout resource and calls bind, where filter_menu_button is the only
 * lookup. The row field is the root cast to LinearLayout. A missing button makes bind throw a
 * NullPointerException carrying its resource name.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FilterStylesRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton filterMenuButton;

  @NonNull
  public final LinearLayout llFilterPill;

  private FilterStylesRecyclerviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton filterMenuButton, @NonNull LinearLayout llFilterPill) {
    this.rootView = rootView;
    this.filterMenuButton = filterMenuButton;
    this.llFilterPill = llFilterPill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterStylesRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterStylesRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_styles_recyclerview_item, parent, false);
    if (attachToParent) {
      // The view is added only after inflation, so the inflater itself does not attach. A null
      // parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterStylesRecyclerviewItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.filter_menu_button;
      AppCompatButton filterMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (filterMenuButton == null) {
        break missingId;
      }

      // No search is needed for the row: it is the root, so this field and getRoot() refer to one
      // object. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout llFilterPill = (LinearLayout) rootView;

      return new FilterStylesRecyclerviewItemBinding((LinearLayout) rootView, filterMenuButton,
          llFilterPill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
