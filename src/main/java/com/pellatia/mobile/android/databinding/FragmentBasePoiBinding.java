/*
 * Wraps the fragment_base_poi layout, giving typed access to its button, image views, progress
 * bar, rating bar, text views and a ConstraintLayout Group. Views come from inflate, which
 * delegates to bind, or are bound directly from an existing root. bind looks up each id in
 * declaration order and throws on the first absent one, so an instance exists only when all eight
 * children were found.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FragmentBasePoiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSearchNearby;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivGrapBar;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final AppCompatRatingBar rating;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final TextView tvNeighborhood;

  /**
   * A ConstraintLayout Group controls the visibility and elevation of the views it references, so
   * changing this one view's visibility changes all of them.
   */
  @NonNull
  public final Group viewGroup;

  /**
   * Private, so only bind creates instances; the eight view arguments arrive in field order, and
   * the two adjacent ImageView parameters could be swapped without a compile error.
   */
  private FragmentBasePoiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSearchNearby, @NonNull ImageView icon,
      @NonNull ImageView ivGrapBar, @NonNull ProgressBar loading,
      @NonNull AppCompatRatingBar rating, @NonNull AppCompatTextView tvAddress,
      @NonNull TextView tvNeighborhood, @NonNull Group viewGroup) {
    this.rootView = rootView;
    this.btnSearchNearby = btnSearchNearby;
    this.icon = icon;
    this.ivGrapBar = ivGrapBar;
    this.loading = loading;
    this.rating = rating;
    this.tvAddress = tvAddress;
    this.tvNeighborhood = tvNeighborhood;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasePoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasePoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root; attachment, which
    // needs a non-null parent, is done explicitly next.
    View root = inflater.inflate(R.layout.fragment_base_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasePoiBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      // Because id is assigned before each lookup, it still holds the failing id when the block is
      // left; if icon and loading were both missing, only R.id.icon would be named.
      id = R.id.btn_search_nearby;
      AppCompatButton btnSearchNearby = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchNearby == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_grap_bar;
      ImageView ivGrapBar = ViewBindings.findChildViewById(rootView, id);
      if (ivGrapBar == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rating;
      AppCompatRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_neighborhood;
      TextView tvNeighborhood = ViewBindings.findChildViewById(rootView, id);
      if (tvNeighborhood == null) {
        break missingId;
      }

      id = R.id.view_group;
      // The view under this id must be the ConstraintLayout Group class, or the assignment fails
      // with ClassCastException instead of the missing-view message.
      Group viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      return new FragmentBasePoiBinding((ConstraintLayout) rootView, btnSearchNearby, icon,
          ivGrapBar, loading, rating, tvAddress, tvNeighborhood, viewGroup);
    }
    // Turns the numeric id into its resource name so the exception text identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
