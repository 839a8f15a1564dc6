/*
 * Gives typed access to the row_media_3d_tour_fragment_item layout: a ConstraintLayout root with a
 * property ImageView, a caption TextView and a second TextView for the tour label. Inflation and
 * binding run as one chain: either inflate overload inflates the layout, optionally attaches it,
 * and passes the root to bind, whose lookups decide whether an instance is created or an exception
 * is thrown.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class RowMedia3dTourFragmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPropertyImage;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvWatch3dTour;

  private RowMedia3dTourFragmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPropertyImage, @NonNull TextView tvCaption,
      @NonNull TextView tvWatch3dTour) {
    this.rootView = rootView;
    this.ivPropertyImage = ivPropertyImage;
    this.tvCaption = tvCaption;
    this.tvWatch3dTour = tvWatch3dTour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMedia3dTourFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMedia3dTourFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row root; when attachToParent is true, a
    // parent has to be supplied for the addView call below.
    View root = inflater.inflate(R.layout.row_media_3d_tour_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMedia3dTourFragmentItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in field order: image, caption, then the watch label. A break leaves id on the
    // first one not found, e.g. R.id.tv_caption when only the caption is missing.
    missingId: {
      id = R.id.iv_property_image;
      ImageView ivPropertyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPropertyImage == null) {
        break missingId;
      }

      id = R.id.tv_caption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tv_watch_3d_tour;
      TextView tvWatch3dTour = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch3dTour == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type throws ClassCastException
      // at this cast.
      return new RowMedia3dTourFragmentItemBinding((ConstraintLayout) rootView, ivPropertyImage,
          tvCaption, tvWatch3dTour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
