/*
 * Holds typed references to the views of a recent-search row, so callers can skip repeated
 * lookups. The inflate overloads turn the item_recent_search layout into a view and may add it to
 * a parent. They then pass the new root to bind. bind finds each required child by id and builds
 * the holder. If a child is missing, bind throws a NullPointerException that names it. The root is
 * also exposed as clRecentSearch, so both fields refer to the same ConstraintLayout.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class ItemRecentSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so a layout with a different
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns the root view itself here, so this and getRoot are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout clRecentSearch;

  @NonNull
  public final FrameLayout flRecentSearchClock;

  @NonNull
  public final ImageView ivRecentSearchClock;

  @NonNull
  public final TextView tvRecentSearchName;

  private ItemRecentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRecentSearch, @NonNull FrameLayout flRecentSearchClock,
      @NonNull ImageView ivRecentSearchClock, @NonNull TextView tvRecentSearchName) {
    this.rootView = rootView;
    this.clRecentSearch = clRecentSearch;
    this.flRecentSearchClock = flRecentSearchClock;
    this.ivRecentSearchClock = ivRecentSearchClock;
    this.tvRecentSearchName = tvRecentSearchName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not resolved against
    // any container until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches by hand afterwards, so bind always receives
    // the inflated root and not the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.item_recent_search, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // not found, so one error path serves all three views.
    missingId: {
      ConstraintLayout clRecentSearch = (ConstraintLayout) rootView;

      id = R.id.fl_recent_search_clock;
      FrameLayout flRecentSearchClock = ViewBindings.findChildViewById(rootView, id);
      if (flRecentSearchClock == null) {
        break missingId;
      }

      id = R.id.iv_recent_search_clock;
      ImageView ivRecentSearchClock = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentSearchClock == null) {
        break missingId;
      }

      id = R.id.tv_recent_search_name;
      TextView tvRecentSearchName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentSearchName == null) {
        break missingId;
      }

      return new ItemRecentSearchBinding((ConstraintLayout) rootView, clRecentSearch,
          flRecentSearchClock, ivRecentSearchClock, tvRecentSearchName);
    }
    // Turns the numeric id into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
