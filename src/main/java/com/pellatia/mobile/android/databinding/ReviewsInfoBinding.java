/*
 * Binds the reviews info layout, whose ConstraintLayout root holds an ImageView and two
 * AppCompatTextViews, and exposes them as final fields. inflate inflates the layout detached, adds
 * the root to the parent when asked, and then calls bind. bind looks up the three ids in a fixed
 * order and throws on the first one that is not found, so no partially filled binding is ever
 * built.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class ReviewsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBottomSheetBar;

  @NonNull
  public final AppCompatTextView tvDescForRating;

  @NonNull
  public final AppCompatTextView tvHeaderPropertyName;

  private ReviewsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBottomSheetBar, @NonNull AppCompatTextView tvDescForRating,
      @NonNull AppCompatTextView tvHeaderPropertyName) {
    this.rootView = rootView;
    this.ivBottomSheetBar = ivBottomSheetBar;
    this.tvDescForRating = tvDescForRating;
    this.tvHeaderPropertyName = tvHeaderPropertyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; when attachToParent is true the root is added to parent
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.reviews_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break reports the first missing view; e.g. if
    // tv_desc_for_rating is absent, the tv_header_property_name lookup never runs and
    // tv_desc_for_rating is named.
    missingId: {
      id = R.id.iv_bottom_sheet_bar;
      ImageView ivBottomSheetBar = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSheetBar == null) {
        break missingId;
      }

      id = R.id.tv_desc_for_rating;
      AppCompatTextView tvDescForRating = ViewBindings.findChildViewById(rootView, id);
      if (tvDescForRating == null) {
        break missingId;
      }

      id = R.id.tv_header_property_name;
      AppCompatTextView tvHeaderPropertyName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderPropertyName == null) {
        break missingId;
      }

      return new ReviewsInfoBinding((ConstraintLayout) rootView, ivBottomSheetBar, tvDescForRating,
          tvHeaderPropertyName);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
