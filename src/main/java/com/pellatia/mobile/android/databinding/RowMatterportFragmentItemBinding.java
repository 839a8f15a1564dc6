/*
 * Binds the row_matterport_fragment_item layout, a LinearLayout holding a caption TextView and an
 * ImageView, to typed fields. The inflate overloads inflate that layout and hand its root to bind,
 * which looks up both children and either constructs the instance or throws when one is absent.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class RowMatterportFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView ivPropertyImage;

  private RowMatterportFragmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView caption, @NonNull ImageView ivPropertyImage) {
    this.rootView = rootView;
    this.caption = caption;
    this.ivPropertyImage = ivPropertyImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMatterportFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMatterportFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps root pointing at the row itself; the
    // parent, when given, still shapes the row's layout parameters.
    View root = inflater.inflate(R.layout.row_matterport_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMatterportFragmentItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.caption;
      // Caption is checked first, so if both children are absent the exception names caption
      // rather than iv_property_image.
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.iv_property_image;
      ImageView ivPropertyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPropertyImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type fails here with ClassCastException
      // instead of the missing-view error.
      return new RowMatterportFragmentItemBinding((LinearLayout) rootView, caption, ivPropertyImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
