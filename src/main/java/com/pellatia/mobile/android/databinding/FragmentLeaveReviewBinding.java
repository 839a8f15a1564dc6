/*
 * Holds direct references to the views of the fragment_leave_review layout so callers can reach
 * them without repeated lookups. Callers either use an inflate overload, which inflates the layout
 * and passes the root to bind, or call bind on a view they already have. bind looks up each view
 * by id under the root and throws a NullPointerException naming the first required view it cannot
 * find. Otherwise it passes all the views to the private constructor. Every reference is final, so
 * a binding keeps the views it found when it was built.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * A binding holds the results of one bind call and never searches again, so views added to or
 * replaced in the tree later are not reflected here.
 */
public final class FragmentLeaveReviewBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clPropertyRating;

  @NonNull
  public final ConstraintLayout clThankYou;

  @NonNull
  public final ConstraintLayout clWriteReview;

  @NonNull
  public final TextInputEditText etReviewDesc;

  @NonNull
  public final TextInputEditText etReviewHeadline;

  @NonNull
  public final Toolbar footer;

  /**
   * The only nullable view here. bind looks it up without a null check, so the binding is still
   * built when no iv_header_image is found, and this field is then null. Callers must check it
   * before use.
   */
  @Nullable
  public final ImageView ivHeaderImage;

  @NonNull
  public final NestedScrollView nsvWriteReview;

  @NonNull
  public final AppCompatImageView star1;

  @NonNull
  public final AppCompatImageView star2;

  @NonNull
  public final AppCompatImageView star3;

  @NonNull
  public final AppCompatImageView star4;

  @NonNull
  public final AppCompatImageView star5;

  @NonNull
  public final TextInputLayout tilReviewDescription;

  @NonNull
  public final TextInputLayout tilReviewHeadline;

  @NonNull
  public final MaterialTextView tvCharacterLimit;

  @NonNull
  public final MaterialTextView tvHeaderPropertyName;

  @NonNull
  public final MaterialTextView tvRatingDescription;

  @NonNull
  public final AppCompatTextView tvTermsSpannableText;

  @NonNull
  public final AppCompatTextView tvThankYouText;

  @NonNull
  public final AppCompatTextView tvThankYouTitle;

  /**
   * Stores the views bind has already found. It does no lookups or null checks of its own; those
   * happen in bind before this is called.
   */
  private FragmentLeaveReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDone, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clPropertyRating, @NonNull ConstraintLayout clThankYou,
      @NonNull ConstraintLayout clWriteReview, @NonNull TextInputEditText etReviewDesc,
      @NonNull TextInputEditText etReviewHeadline, @NonNull Toolbar footer,
      @Nullable ImageView ivHeaderImage, @NonNull NestedScrollView nsvWriteReview,
      @NonNull AppCompatImageView star1, @NonNull AppCompatImageView star2,
      @NonNull AppCompatImageView star3, @NonNull AppCompatImageView star4,
      @NonNull AppCompatImageView star5, @NonNull TextInputLayout tilReviewDescription,
      @NonNull TextInputLayout tilReviewHeadline, @NonNull MaterialTextView tvCharacterLimit,
      @NonNull MaterialTextView tvHeaderPropertyName,
      @NonNull MaterialTextView tvRatingDescription,
      @NonNull AppCompatTextView tvTermsSpannableText, @NonNull AppCompatTextView tvThankYouText,
      @NonNull AppCompatTextView tvThankYouTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.clContent = clContent;
    this.clPropertyRating = clPropertyRating;
    this.clThankYou = clThankYou;
    this.clWriteReview = clWriteReview;
    this.etReviewDesc = etReviewDesc;
    this.etReviewHeadline = etReviewHeadline;
    this.footer = footer;
    this.ivHeaderImage = ivHeaderImage;
    this.nsvWriteReview = nsvWriteReview;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.tilReviewDescription = tilReviewDescription;
    this.tilReviewHeadline = tilReviewHeadline;
    this.tvCharacterLimit = tvCharacterLimit;
    this.tvHeaderPropertyName = tvHeaderPropertyName;
    this.tvRatingDescription = tvRatingDescription;
    this.tvTermsSpannableText = tvTermsSpannableText;
    this.tvThankYouText = tvThankYouText;
    this.tvThankYouTitle = tvThankYouTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, typed as ConstraintLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentLeaveReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container; the caller adds it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaveReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true. Passing parent still lets the
    // inflater build layout params for the root from it, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_leave_review, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached. A missing required view throws even after
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLeaveReviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    // For example, if btn_done is found but cl_content is not, the block is left with id equal to
    // R.id.cl_content and no later lookups run. Only that one view is named, even if several are
    // absent.
    missingId: {
      id = R.id.btn_done;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none matches. The target type is inferred, so a view of another class under this id
      // throws a ClassCastException here instead of being reported as missing.
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_property_rating;
      ConstraintLayout clPropertyRating = ViewBindings.findChildViewById(rootView, id);
      if (clPropertyRating == null) {
        break missingId;
      }

      id = R.id.cl_thank_you;
      ConstraintLayout clThankYou = ViewBindings.findChildViewById(rootView, id);
      if (clThankYou == null) {
        break missingId;
      }

      id = R.id.cl_write_review;
      ConstraintLayout clWriteReview = ViewBindings.findChildViewById(rootView, id);
      if (clWriteReview == null) {
        break missingId;
      }

      id = R.id.et_review_desc;
      TextInputEditText etReviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (etReviewDesc == null) {
        break missingId;
      }

      id = R.id.et_review_headline;
      TextInputEditText etReviewHeadline = ViewBindings.findChildViewById(rootView, id);
      if (etReviewHeadline == null) {
        break missingId;
      }

      id = R.id.footer;
      Toolbar footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // There is no id assignment and no null check, so this view's absence never reaches the
      // throw below. The result, possibly null, goes straight to the constructor.
      ImageView ivHeaderImage = ViewBindings.findChildViewById(rootView, R.id.iv_header_image);

      id = R.id.nsv_write_review;
      NestedScrollView nsvWriteReview = ViewBindings.findChildViewById(rootView, id);
      if (nsvWriteReview == null) {
        break missingId;
      }

      id = R.id.star1;
      AppCompatImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      AppCompatImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      AppCompatImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      AppCompatImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      AppCompatImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.til_review_description;
      TextInputLayout tilReviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (tilReviewDescription == null) {
        break missingId;
      }

      id = R.id.til_review_headline;
      TextInputLayout tilReviewHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tilReviewHeadline == null) {
        break missingId;
      }

      id = R.id.tv_character_limit;
      MaterialTextView tvCharacterLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacterLimit == null) {
        break missingId;
      }

      id = R.id.tv_header_property_name;
      MaterialTextView tvHeaderPropertyName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderPropertyName == null) {
        break missingId;
      }

      id = R.id.tv_rating_description;
      MaterialTextView tvRatingDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingDescription == null) {
        break missingId;
      }

      id = R.id.tv_terms_spannable_text;
      AppCompatTextView tvTermsSpannableText = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsSpannableText == null) {
        break missingId;
      }

      id = R.id.tv_thank_you_text;
      AppCompatTextView tvThankYouText = ViewBindings.findChildViewById(rootView, id);
      if (tvThankYouText == null) {
        break missingId;
      }

      id = R.id.tv_thank_you_title;
      AppCompatTextView tvThankYouTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThankYouTitle == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The cast requires the root to be a
      // ConstraintLayout; any other root type throws a ClassCastException.
      return new FragmentLeaveReviewBinding((ConstraintLayout) rootView, btnDone, clContent,
          clPropertyRating, clThankYou, clWriteReview, etReviewDesc, etReviewHeadline, footer,
          ivHeaderImage, nsvWriteReview, star1, star2, star3, star4, star5, tilReviewDescription,
          tilReviewHeadline, tvCharacterLimit, tvHeaderPropertyName, tvRatingDescription,
          tvTermsSpannableText, tvThankYouText, tvThankYouTitle);
    }
    // Runs only after a break. getResourceName turns the numeric id into the resource's full name
    // for the message, and throws Resources.NotFoundException if rootView's resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
