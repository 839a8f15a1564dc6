/*
 * Binds the home-screen query row to typed fields: a ConstraintLayout with an action menu, the
 * search text field and a cancel text view. inflate builds the row without attaching it, adds it
 * to the parent only when requested, and then runs bind. bind confirms that the three children
 * exist, in that order, and wraps them. The home floating search binding calls bind directly on
 * its nested row.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.ui.searchview.HomeFloatingSearchView;

public final class HomeFsvSearchQueryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionMenuView fsvSearchActionMenu;

  @NonNull
  public final HomeFloatingSearchView.LogoEditText fsvSearchText;

  @NonNull
  public final TextView typeAheadCancel;

  private HomeFsvSearchQueryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionMenuView fsvSearchActionMenu, @NonNull HomeFloatingSearchView.LogoEditText fsvSearchText,
      @NonNull TextView typeAheadCancel) {
    this.rootView = rootView;
    this.fsvSearchActionMenu = fsvSearchActionMenu;
    this.fsvSearchText = fsvSearchText;
    this.typeAheadCancel = typeAheadCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFsvSearchQueryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFsvSearchQueryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but not attaching lets layout params come from parent, while the explicit
    // addView below decides attachment.
    View root = inflater.inflate(R.layout.home_fsv_search_query_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here; the no-parent overload avoids this by
      // passing null together with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFsvSearchQueryLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fsv_search_action_menu;
      ActionMenuView fsvSearchActionMenu = ViewBindings.findChildViewById(rootView, id);
      if (fsvSearchActionMenu == null) {
        break missingId;
      }

      id = R.id.fsv_search_text;
      HomeFloatingSearchView.LogoEditText fsvSearchText = ViewBindings.findChildViewById(rootView, id);
      if (fsvSearchText == null) {
        break missingId;
      }

      id = R.id.type_ahead_cancel;
      TextView typeAheadCancel = ViewBindings.findChildViewById(rootView, id);
      if (typeAheadCancel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a row with another root type throws
      // ClassCastException after all three lookups succeed.
      return new HomeFsvSearchQueryLayoutBinding((ConstraintLayout) rootView, fsvSearchActionMenu,
          fsvSearchText, typeAheadCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
