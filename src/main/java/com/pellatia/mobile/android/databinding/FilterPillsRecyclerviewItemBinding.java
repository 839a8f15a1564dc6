/*
 * Connects a filter pill list item layout to a binding holding its button and its root row.
 * inflate builds the item and passes it to bind, which needs only filter_menu_button to be found.
 * The row needs no lookup because it is the root itself. When the button is absent, bind throws a
 * NullPointerException naming its id.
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

public final class FilterPillsRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton filterMenuButton;

  @NonNull
  public final LinearLayout llFilterPill;

  private FilterPillsRecyclerviewItemBinding(@NonNull LinearLayout rootView,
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
  public static FilterPillsRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPillsRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the list's parent with attach false lets the inflater give the row layout parameters
    // for that container. The view is only added if attachToParent is true.
    View root = inflater.inflate(R.layout.filter_pills_recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPillsRecyclerviewItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.filter_menu_button;
      AppCompatButton filterMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (filterMenuButton == null) {
        break missingId;
      }

      // llFilterPill is the same object as rootView, so llFilterPill and getRoot() always return
      // the same LinearLayout.
      LinearLayout llFilterPill = (LinearLayout) rootView;

      return new FilterPillsRecyclerviewItemBinding((LinearLayout) rootView, filterMenuButton,
          llFilterPill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
