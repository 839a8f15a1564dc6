/*
 * Holds direct references to the views of the main photo item layout, whose root is a CardView.
 * inflate never lets the inflater attach the view and adds the root to the parent itself when
 * asked. bind looks up each of the five child views by id and stops at the first one that is
 * absent.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class MainPhotoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout imageMatterPort;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final View innerRect;

  @NonNull
  public final AppCompatImageView mainPhoto;

  @NonNull
  public final View outerRect;

  private MainPhotoItemLayoutBinding(@NonNull CardView rootView,
      @NonNull FrameLayout imageMatterPort, @NonNull ImageView imagePlay,
      @NonNull View innerRect, @NonNull AppCompatImageView mainPhoto, @NonNull View outerRect) {
    this.rootView = rootView;
    this.imageMatterPort = imageMatterPort;
    this.imagePlay = imagePlay;
    this.innerRect = innerRect;
    this.mainPhoto = mainPhoto;
    this.outerRect = outerRect;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPhotoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPhotoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflation never attaches; when attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.main_photo_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPhotoItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id; for
    // example, if image_play is absent, the error names R.id.image_play's resource.
    missingId: {
      id = R.id.image_matter_port;
      FrameLayout imageMatterPort = ViewBindings.findChildViewById(rootView, id);
      if (imageMatterPort == null) {
        break missingId;
      }

      id = R.id.image_play;
      ImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.inner_rect;
      View innerRect = ViewBindings.findChildViewById(rootView, id);
      if (innerRect == null) {
        break missingId;
      }

      id = R.id.main_photo;
      AppCompatImageView mainPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mainPhoto == null) {
        break missingId;
      }

      id = R.id.outer_rect;
      View outerRect = ViewBindings.findChildViewById(rootView, id);
      if (outerRect == null) {
        break missingId;
      }

      // The cast requires the root view to be a CardView, otherwise a ClassCastException is
      // thrown.
      return new MainPhotoItemLayoutBinding((CardView) rootView, imageMatterPort, imagePlay,
          innerRect, mainPhoto, outerRect);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the absent
    // view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
