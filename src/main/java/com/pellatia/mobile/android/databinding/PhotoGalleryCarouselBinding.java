/*
 * Holds the root ConstraintLayout of the photo_gallery_carousel layout and its single
 * RecyclerView, found by the id rv_photo_gallery. inflate builds the layout and defers to bind,
 * which returns a binding only if that view is found and otherwise throws naming the id.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class PhotoGalleryCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding sets no adapter or layout manager on this RecyclerView.
   */
  @NonNull
  public final RecyclerView rvPhotoGallery;

  private PhotoGalleryCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPhotoGallery) {
    this.rootView = rootView;
    this.rvPhotoGallery = rvPhotoGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoGalleryCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoGalleryCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below through addView, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.photo_gallery_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoGalleryCarouselBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // With a single lookup, the only id this method can report as missing is rv_photo_gallery.
      id = R.id.rv_photo_gallery;
      RecyclerView rvPhotoGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoGallery == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new PhotoGalleryCarouselBinding((ConstraintLayout) rootView, rvPhotoGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
