/*
 * Holds the image and progress bar of the advertisement result row, along with its FrameLayout
 * root. Inflation hands the root to bind, which looks up the two children by id. bind throws an
 * exception naming the first missing one and otherwise returns a binding whose fields are all set.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class RowResultsItemAdverisementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView mainPhoto;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Refers to the same FrameLayout as rootView, because the layout's top view is the row's parent
   * layout.
   */
  @NonNull
  public final FrameLayout rowParentLayout;

  private RowResultsItemAdverisementBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView mainPhoto, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout rowParentLayout) {
    this.rootView = rootView;
    this.mainPhoto = mainPhoto;
    this.progressBar = progressBar;
    this.rowParentLayout = rowParentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowResultsItemAdverisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultsItemAdverisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so bind gets the inflated
    // frame itself. Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_results_item_adverisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultsItemAdverisementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_photo;
      ImageView mainPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mainPhoto == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No lookup is made: the cast reuses the root, and a root of another type throws
      // ClassCastException.
      FrameLayout rowParentLayout = (FrameLayout) rootView;

      return new RowResultsItemAdverisementBinding((FrameLayout) rootView, mainPhoto, progressBar,
          rowParentLayout);
    }
    // Reached only through break, with id set to R.id.main_photo or R.id.progress_bar, whichever
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
