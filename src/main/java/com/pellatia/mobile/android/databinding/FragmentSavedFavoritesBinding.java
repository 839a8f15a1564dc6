/*
 * Wraps the inflated fragment_saved_favorites layout so callers reach its views through typed
 * fields instead of repeated id lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. bind finds each required view by id, wraps the two included layouts in their own
 * bindings, and builds the instance. The constructor only stores what bind found. A missing view
 * stops bind with an exception naming the resource, so every field is non-null once an instance
 * exists.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FragmentSavedFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFoldableList;

  @NonNull
  public final FrameLayout flMapAndList;

  @NonNull
  public final Guideline guideline;

  /**
   * Holds the binding built over the included view, not the view itself; reach the include's
   * children through it.
   */
  @NonNull
  public final IncludeSavedFavoriteListViewBinding savedFavoriteListLayout;

  @NonNull
  public final IncludeSavedFavoriteMapAndListBinding savedFavoriteMapOrListLayout;

  /**
   * Not a child lookup: bind casts the root view itself, so this field and getRoot() return the
   * same layout.
   */
  @NonNull
  public final ConstraintLayout savedFavoritesLayout;

  @NonNull
  public final ProgressBar savedFavoritesProgress;

  private FragmentSavedFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFoldableList, @NonNull FrameLayout flMapAndList,
      @NonNull Guideline guideline, @NonNull IncludeSavedFavoriteListViewBinding savedFavoriteListLayout,
      @NonNull IncludeSavedFavoriteMapAndListBinding savedFavoriteMapOrListLayout,
      @NonNull ConstraintLayout savedFavoritesLayout, @NonNull ProgressBar savedFavoritesProgress) {
    this.rootView = rootView;
    this.flFoldableList = flFoldableList;
    this.flMapAndList = flMapAndList;
    this.guideline = guideline;
    this.savedFavoriteListLayout = savedFavoriteListLayout;
    this.savedFavoriteMapOrListLayout = savedFavoriteMapOrListLayout;
    this.savedFavoritesLayout = savedFavoritesLayout;
    this.savedFavoritesProgress = savedFavoritesProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is asked for, so the parent only
    // supplies layout params and the view is added by hand below. Passing attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_saved_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedFavoritesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it holds exactly the id that
      // failed, and later views are never checked.
      id = R.id.fl_foldable_list;
      FrameLayout flFoldableList = ViewBindings.findChildViewById(rootView, id);
      if (flFoldableList == null) {
        break missingId;
      }

      id = R.id.fl_map_and_list;
      FrameLayout flMapAndList = ViewBindings.findChildViewById(rootView, id);
      if (flMapAndList == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.saved_favorite_list_layout;
      View savedFavoriteListLayout = ViewBindings.findChildViewById(rootView, id);
      if (savedFavoriteListLayout == null) {
        break missingId;
      }
      // Runs only after the include's root is known to exist; that root, not rootView, is handed
      // to the nested bind.
      IncludeSavedFavoriteListViewBinding binding_savedFavoriteListLayout = IncludeSavedFavoriteListViewBinding.bind(savedFavoriteListLayout);

      id = R.id.saved_favorite_map_or_list_layout;
      View savedFavoriteMapOrListLayout = ViewBindings.findChildViewById(rootView, id);
      if (savedFavoriteMapOrListLayout == null) {
        break missingId;
      }
      IncludeSavedFavoriteMapAndListBinding binding_savedFavoriteMapOrListLayout = IncludeSavedFavoriteMapAndListBinding.bind(savedFavoriteMapOrListLayout);

      // Unchecked cast: a root that is not a ConstraintLayout fails here with ClassCastException,
      // not with the missing-view error below.
      ConstraintLayout savedFavoritesLayout = (ConstraintLayout) rootView;

      id = R.id.savedFavoritesProgress;
      ProgressBar savedFavoritesProgress = ViewBindings.findChildViewById(rootView, id);
      if (savedFavoritesProgress == null) {
        break missingId;
      }

      return new FragmentSavedFavoritesBinding((ConstraintLayout) rootView, flFoldableList,
          flMapAndList, guideline, binding_savedFavoriteListLayout, binding_savedFavoriteMapOrListLayout,
          savedFavoritesLayout, savedFavoritesProgress);
    }
    // getResourceName turns the numeric id into package:type/name form, so a missing progress bar
    // is reported as <package>:id/savedFavoritesProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
