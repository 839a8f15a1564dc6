/*
 * Binds the row_results_main_photo_silver layout, a CardView with a photo ImageView and a
 * ProgressBar, using the same flow as the gold photo row. Both inflate overloads end in bind,
 * which resolves each child by id and throws before construction if one is absent. A non-null
 * binding therefore always has both views.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class RowResultsMainPhotoSilverBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView mainPhoto;

  @NonNull
  public final ProgressBar progressBar;

  private RowResultsMainPhotoSilverBinding(@NonNull CardView rootView,
      @NonNull ImageView mainPhoto, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.mainPhoto = mainPhoto;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowResultsMainPhotoSilverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultsMainPhotoSilverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached so the parent still sets its layout params; attaching is a
    // separate step below, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.row_results_main_photo_silver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultsMainPhotoSilverBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null breaks out with id left at that view's id.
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

      return new RowResultsMainPhotoSilverBinding((CardView) rootView, mainPhoto, progressBar);
    }
    // getResourceName turns the numeric id into its resource name so the exception message can be
    // read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
