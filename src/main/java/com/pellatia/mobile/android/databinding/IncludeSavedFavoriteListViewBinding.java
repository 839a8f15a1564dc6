/*
 * Gives typed access to the include_saved_favorite_list_view layout: a ConstraintLayout root
 * holding a fragment container and a text view. bind finds both by id and builds an instance only
 * if both exist; otherwise it throws a NullPointerException naming the first one missing.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class IncludeSavedFavoriteListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcvFavoriteListResultList;

  @NonNull
  public final AppCompatTextView tvFavoriteListResultCount;

  /**
   * Called only from bind after both lookups succeeded, so both child fields are non-null.
   */
  private IncludeSavedFavoriteListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvFavoriteListResultList,
      @NonNull AppCompatTextView tvFavoriteListResultCount) {
    this.rootView = rootView;
    this.fcvFavoriteListResultList = fcvFavoriteListResultList;
    this.tvFavoriteListResultCount = tvFavoriteListResultCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSavedFavoriteListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no LayoutParams and stays detached until the caller adds
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSavedFavoriteListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies LayoutParams, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.include_saved_favorite_list_view, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSavedFavoriteListViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The fragment container is checked first, so if both views are absent the error names
      // fcv_favorite_list_result_list.
      id = R.id.fcv_favorite_list_result_list;
      FragmentContainerView fcvFavoriteListResultList = ViewBindings.findChildViewById(rootView, id);
      if (fcvFavoriteListResultList == null) {
        break missingId;
      }

      id = R.id.tv_favorite_list_result_count;
      AppCompatTextView tvFavoriteListResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteListResultCount == null) {
        break missingId;
      }

      // The root is cast after both lookups, so a non-ConstraintLayout root fails with
      // ClassCastException only when both children exist.
      return new IncludeSavedFavoriteListViewBinding((ConstraintLayout) rootView,
          fcvFavoriteListResultList, tvFavoriteListResultCount);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
