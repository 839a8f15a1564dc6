/*
 * Binds the four required children of the media_photos_item layout, whose root must be a CardView,
 * into final fields. inflate creates the tree and delegates to bind; bind either returns a binding
 * with every field set or throws, naming the first missing view in the order empty_view, image,
 * iv_play_video, tv_caption.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class MediaPhotosItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final TextView tvCaption;

  private MediaPhotosItemBinding(@NonNull CardView rootView, @NonNull View emptyView,
      @NonNull ImageView image, @NonNull ImageView ivPlayVideo, @NonNull TextView tvCaption) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.image = image;
    this.ivPlayVideo = ivPlayVideo;
    this.tvCaption = tvCaption;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPhotosItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout parameters are not applied and the item is not attached, so
    // the caller sizes and adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPhotosItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the item root as the returned view; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.media_photos_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPhotosItemBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup control leaves this block with id still holding that view's id,
    // which the exception then reports.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_play_video;
      ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.tv_caption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      // The root is cast to CardView only after all four children are found; a root of another
      // type throws ClassCastException here.
      return new MediaPhotosItemBinding((CardView) rootView, emptyView, image, ivPlayVideo,
          tvCaption);
    }
    // getResourceName throws Resources.NotFoundException when the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
