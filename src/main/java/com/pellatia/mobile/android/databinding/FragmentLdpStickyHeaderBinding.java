/*
 * Binds the fragment_ldp_sticky_header layout. Its ConstraintLayout root holds a CardView, a
 * LinearLayout, a RatingBar, a Space and six TextViews. inflate creates the tree and defers to
 * bind. bind checks all ten ids one after another in a fixed order and passes every found view
 * into the private constructor, or stops at the first missing id and throws a NullPointerException
 * carrying its resource name. The fields are final and all set in that constructor, so a binding
 * never refers to a partly bound tree.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FragmentLdpStickyHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvStickyHeader;

  @NonNull
  public final LinearLayout llRatingBar;

  /**
   * Looked up directly by its own id, so callers reach the RatingBar without going through
   * llRatingBar.
   */
  @NonNull
  public final RatingBar ratingBarInHeader;

  /**
   * Space is the androidx.legacy.widget class, not android.widget, so a different class under
   * R.id.space makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvLeaveReview;

  @NonNull
  public final TextView tvListingTypeLabel;

  @NonNull
  public final TextView tvPropertyAddress;

  @NonNull
  public final TextView tvPropertyName;

  @NonNull
  public final TextView tvReviewCount;

  @NonNull
  public final TextView tvYourReview;

  private FragmentLdpStickyHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvStickyHeader, @NonNull LinearLayout llRatingBar,
      @NonNull RatingBar ratingBarInHeader, @NonNull Space space, @NonNull TextView tvLeaveReview,
      @NonNull TextView tvListingTypeLabel, @NonNull TextView tvPropertyAddress,
      @NonNull TextView tvPropertyName, @NonNull TextView tvReviewCount,
      @NonNull TextView tvYourReview) {
    this.rootView = rootView;
    this.cvStickyHeader = cvStickyHeader;
    this.llRatingBar = llRatingBar;
    this.ratingBarInHeader = ratingBarInHeader;
    this.space = space;
    this.tvLeaveReview = tvLeaveReview;
    this.tvListingTypeLabel = tvListingTypeLabel;
    this.tvPropertyAddress = tvPropertyAddress;
    this.tvPropertyName = tvPropertyName;
    this.tvReviewCount = tvReviewCount;
    this.tvYourReview = tvYourReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLdpStickyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLdpStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams. attach stays false so the inflater returns the
    // layout root, which bind needs. With attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_ldp_sticky_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLdpStickyHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block keeps the error path in one place: each lookup sets id first, and any null
    // jumps past the return. For example, with tvPropertyAddress absent, six views are found and
    // id is left at R.id.tvPropertyAddress. The last three lookups are skipped, and the exception
    // names that id.
    missingId: {
      id = R.id.cv_sticky_header;
      CardView cvStickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvStickyHeader == null) {
        break missingId;
      }

      id = R.id.llRatingBar;
      LinearLayout llRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (llRatingBar == null) {
        break missingId;
      }

      id = R.id.ratingBarInHeader;
      RatingBar ratingBarInHeader = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarInHeader == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvLeaveReview;
      TextView tvLeaveReview = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveReview == null) {
        break missingId;
      }

      id = R.id.tvListingTypeLabel;
      TextView tvListingTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvListingTypeLabel == null) {
        break missingId;
      }

      id = R.id.tvPropertyAddress;
      TextView tvPropertyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPropertyAddress == null) {
        break missingId;
      }

      id = R.id.tvPropertyName;
      TextView tvPropertyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPropertyName == null) {
        break missingId;
      }

      id = R.id.tvReviewCount;
      TextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCount == null) {
        break missingId;
      }

      id = R.id.tvYourReview;
      TextView tvYourReview = ViewBindings.findChildViewById(rootView, id);
      if (tvYourReview == null) {
        break missingId;
      }

      // All ten views are non-null here. The cast to ConstraintLayout throws ClassCastException if
      // the bound view is of another type.
      return new FragmentLdpStickyHeaderBinding((ConstraintLayout) rootView, cvStickyHeader,
          llRatingBar, ratingBarInHeader, space, tvLeaveReview, tvListingTypeLabel,
          tvPropertyAddress, tvPropertyName, tvReviewCount, tvYourReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a required id is reported as a NullPointerException; nothing is bound or
    // returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
