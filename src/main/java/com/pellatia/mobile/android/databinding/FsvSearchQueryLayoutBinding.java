/*
 * Binds the search query row to typed fields: a LinearLayout holding a navigation button, an
 * action menu and the search text field. The inflate overloads build the row detached from any
 * parent and add it afterwards only when asked. bind then checks that the three children exist and
 * wraps them. The floating search layout binding uses the same bind to wrap its nested row.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.ui.searchview.FloatingSearchView;

public final class FsvSearchQueryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionMenuView fsvSearchActionMenu;

  @NonNull
  public final ImageButton fsvSearchActionNavigation;

  @NonNull
  public final FloatingSearchView.LogoEditText fsvSearchText;

  private FsvSearchQueryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ActionMenuView fsvSearchActionMenu,
      @NonNull ImageButton fsvSearchActionNavigation, @NonNull FloatingSearchView.LogoEditText fsvSearchText) {
    this.rootView = rootView;
    this.fsvSearchActionMenu = fsvSearchActionMenu;
    this.fsvSearchActionNavigation = fsvSearchActionNavigation;
    this.fsvSearchText = fsvSearchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FsvSearchQueryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FsvSearchQueryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater create layout params suited to
    // parent without adding the view; attachment happens separately below.
    View root = inflater.inflate(R.layout.fsv_search_query_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null; the one-argument inflate avoids this by
      // passing null together with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FsvSearchQueryLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fsv_search_action_menu;
      ActionMenuView fsvSearchActionMenu = ViewBindings.findChildViewById(rootView, id);
      if (fsvSearchActionMenu == null) {
        break missingId;
      }

      id = R.id.fsv_search_action_navigation;
      ImageButton fsvSearchActionNavigation = ViewBindings.findChildViewById(rootView, id);
      if (fsvSearchActionNavigation == null) {
        break missingId;
      }

      id = R.id.fsv_search_text;
      FloatingSearchView.LogoEditText fsvSearchText = ViewBindings.findChildViewById(rootView, id);
      if (fsvSearchText == null) {
        break missingId;
      }

      // The cast assumes the row's root is a LinearLayout; any other root type throws
      // ClassCastException even though all three children were found.
      return new FsvSearchQueryLayoutBinding((LinearLayout) rootView, fsvSearchActionMenu,
          fsvSearchActionNavigation, fsvSearchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
