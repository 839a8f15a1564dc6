/*
 * Binds the row_results_main_photo_gold layout, a CardView holding a photo ImageView and a
 * ProgressBar. The inflate overloads create the view tree and pass its root to bind. Callers with
 * an existing view call bind directly. bind checks both children by id, so any binding it returns
 * has every field set.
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

public final class RowResultsMainPhotoGoldBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView mainPhoto;

  @NonNull
  public final ProgressBar progressBar;

  private RowResultsMainPhotoGoldBinding(@NonNull CardView rootView, @NonNull ImageView mainPhoto,
      @NonNull ProgressBar progressBar) {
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
  public static RowResultsMainPhotoGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultsMainPhotoGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that the parent only supplies layout params; attaching
    // happens below instead, which throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.row_results_main_photo_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultsMainPhotoGoldBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the absent view's id,
    // so the message below names the first one missing in lookup order.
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

      // Binding a view whose root is not a CardView throws ClassCastException here.
      return new RowResultsMainPhotoGoldBinding((CardView) rootView, mainPhoto, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
