/*
 * Binds the row_media_videos_fragment_item layout, a ConstraintLayout root holding two ImageViews
 * (a play icon and a property image) plus a caption TextView. Both inflate overloads inflate the
 * layout and call bind, which resolves each child by id in a fixed order and either constructs the
 * instance or throws for the first absent view.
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

public final class RowMediaVideosFragmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final ImageView ivPropertyImage;

  @NonNull
  public final TextView tvCaption;

  private RowMediaVideosFragmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlayVideo, @NonNull ImageView ivPropertyImage,
      @NonNull TextView tvCaption) {
    this.rootView = rootView;
    this.ivPlayVideo = ivPlayVideo;
    this.ivPropertyImage = ivPropertyImage;
    this.tvCaption = tvCaption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMediaVideosFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMediaVideosFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the inflated row, not the parent; attaching happens only
    // through the addView call that follows.
    View root = inflater.inflate(R.layout.row_media_videos_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMediaVideosFragmentItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The play icon is checked before the property image and caption; if the icon and caption are
    // both absent, the error names iv_play_video.
    missingId: {
      id = R.id.iv_play_video;
      ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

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

      // The cast succeeds only when the root is a ConstraintLayout; otherwise it throws
      // ClassCastException rather than the missing-view error.
      return new RowMediaVideosFragmentItemBinding((ConstraintLayout) rootView, ivPlayVideo,
          ivPropertyImage, tvCaption);
    }
    // The message is built from the last id assigned before the break, so it names the view whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
