/*
 * Gives typed access to the twenty-two required views of the rent_fit_icon_text_ui layout, whose
 * root is a NestedScrollView. Callers either inflate, which builds the tree, optionally adds it to
 * a parent and then binds it, or call bind on a tree they already hold. bind checks every required
 * ID in a fixed order and builds the binding only when all of them are found; the first missing
 * one aborts with an exception that names it. Fields are final and set once, so a binding stays
 * tied to the tree it was bound to.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

/**
 * Declared final and implements ViewBinding, so getRoot is reachable through that interface while
 * returning the narrower NestedScrollView type here.
 */
public final class RentFitIconTextUiBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the NestedScrollView that bind casts
   * the root to.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Held as a CardView rather than a Button, so whatever view carries this ID in the layout must
   * be a CardView for bind to succeed.
   */
  @NonNull
  public final CardView button4;

  @NonNull
  public final Button buttonMiddle;

  @NonNull
  public final ConstraintLayout clFirst;

  @NonNull
  public final ConstraintLayout clForth;

  @NonNull
  public final ConstraintLayout clSecond;

  @NonNull
  public final ConstraintLayout clThird;

  @NonNull
  public final CardView cvFirst;

  @NonNull
  public final CardView cvSecond;

  @NonNull
  public final CardView cvThird;

  /**
   * The five guidelines are bound like any other view, so removing one from the layout makes bind
   * throw even if no code reads that field.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineMiddleFirst;

  @NonNull
  public final Guideline guidelineMiddleSecond;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Icons and texts are declared in the order First, Forth, Second, Third, which matches the
   * alphabetical lookup order in bind rather than numeric order.
   */
  @NonNull
  public final AppCompatImageView ivRentfitIconFirst;

  @NonNull
  public final AppCompatImageView ivRentfitIconForth;

  @NonNull
  public final AppCompatImageView ivRentfitIconSecond;

  @NonNull
  public final AppCompatImageView ivRentfitIconThird;

  @NonNull
  public final AppCompatTextView tvRentfitTextFirst;

  @NonNull
  public final AppCompatTextView tvRentfitTextForth;

  @NonNull
  public final AppCompatTextView tvRentfitTextSecond;

  @NonNull
  public final AppCompatTextView tvRentfitTextThird;

  @NonNull
  public static RentFitIconTextUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentFitIconTextUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflation never attaches the view; the explicit addView below does that,
    // and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rent_fit_icon_text_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private RentFitIconTextUiBinding(@NonNull NestedScrollView rootView, @NonNull CardView button4,
      @NonNull Button buttonMiddle, @NonNull ConstraintLayout clFirst,
      @NonNull ConstraintLayout clForth, @NonNull ConstraintLayout clSecond,
      @NonNull ConstraintLayout clThird, @NonNull CardView cvFirst, @NonNull CardView cvSecond,
      @NonNull CardView cvThird, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineMiddleFirst, @NonNull Guideline guidelineMiddleSecond,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull AppCompatImageView ivRentfitIconFirst,
      @NonNull AppCompatImageView ivRentfitIconForth,
      @NonNull AppCompatImageView ivRentfitIconSecond,
      @NonNull AppCompatImageView ivRentfitIconThird,
      @NonNull AppCompatTextView tvRentfitTextFirst, @NonNull AppCompatTextView tvRentfitTextForth,
      @NonNull AppCompatTextView tvRentfitTextSecond,
      @NonNull AppCompatTextView tvRentfitTextThird) {
    // Only stores references; all checks happen in bind, the sole caller of this private
    // constructor, so no field is ever null here.
    this.rootView = rootView;
    this.button4 = button4;
    this.buttonMiddle = buttonMiddle;
    this.clFirst = clFirst;
    this.clForth = clForth;
    this.clSecond = clSecond;
    this.clThird = clThird;
    this.cvFirst = cvFirst;
    this.cvSecond = cvSecond;
    this.cvThird = cvThird;
    this.guidelineEnd = guidelineEnd;
    this.guidelineMiddleFirst = guidelineMiddleFirst;
    this.guidelineMiddleSecond = guidelineMiddleSecond;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.ivRentfitIconFirst = ivRentfitIconFirst;
    this.ivRentfitIconForth = ivRentfitIconForth;
    this.ivRentfitIconSecond = ivRentfitIconSecond;
    this.ivRentfitIconThird = ivRentfitIconThird;
    this.tvRentfitTextFirst = tvRentfitTextFirst;
    this.tvRentfitTextForth = tvRentfitTextForth;
    this.tvRentfitTextSecond = tvRentfitTextSecond;
    this.tvRentfitTextThird = tvRentfitTextThird;
  }

  @NonNull
  public static RentFitIconTextUiBinding bind(@NonNull View rootView) {
    // id records the ID being looked up at each step, so a break leaves it set to the first one
    // not found.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name. If cv_second and tv_rentfit_text_first were
      // both missing, cv_second is checked first and is the one reported.
      id = R.id.button4;
      // The result is cast to the declared type on assignment, so a view of the wrong class under
      // this ID throws ClassCastException here instead of yielding null.
      CardView button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.buttonMiddle;
      Button buttonMiddle = ViewBindings.findChildViewById(rootView, id);
      if (buttonMiddle == null) {
        break missingId;
      }

      id = R.id.cl_first;
      ConstraintLayout clFirst = ViewBindings.findChildViewById(rootView, id);
      if (clFirst == null) {
        break missingId;
      }

      id = R.id.cl_forth;
      ConstraintLayout clForth = ViewBindings.findChildViewById(rootView, id);
      if (clForth == null) {
        break missingId;
      }

      id = R.id.cl_second;
      ConstraintLayout clSecond = ViewBindings.findChildViewById(rootView, id);
      if (clSecond == null) {
        break missingId;
      }

      id = R.id.cl_third;
      ConstraintLayout clThird = ViewBindings.findChildViewById(rootView, id);
      if (clThird == null) {
        break missingId;
      }

      id = R.id.cv_first;
      CardView cvFirst = ViewBindings.findChildViewById(rootView, id);
      if (cvFirst == null) {
        break missingId;
      }

      id = R.id.cv_second;
      CardView cvSecond = ViewBindings.findChildViewById(rootView, id);
      if (cvSecond == null) {
        break missingId;
      }

      id = R.id.cv_third;
      CardView cvThird = ViewBindings.findChildViewById(rootView, id);
      if (cvThird == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_middle_first;
      Guideline guidelineMiddleFirst = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddleFirst == null) {
        break missingId;
      }

      id = R.id.guideline_middle_second;
      Guideline guidelineMiddleSecond = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddleSecond == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_rentfit_icon_first;
      AppCompatImageView ivRentfitIconFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivRentfitIconFirst == null) {
        break missingId;
      }

      id = R.id.iv_rentfit_icon_forth;
      AppCompatImageView ivRentfitIconForth = ViewBindings.findChildViewById(rootView, id);
      if (ivRentfitIconForth == null) {
        break missingId;
      }

      id = R.id.iv_rentfit_icon_second;
      AppCompatImageView ivRentfitIconSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivRentfitIconSecond == null) {
        break missingId;
      }

      id = R.id.iv_rentfit_icon_third;
      AppCompatImageView ivRentfitIconThird = ViewBindings.findChildViewById(rootView, id);
      if (ivRentfitIconThird == null) {
        break missingId;
      }

      id = R.id.tv_rentfit_text_first;
      AppCompatTextView tvRentfitTextFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvRentfitTextFirst == null) {
        break missingId;
      }

      id = R.id.tv_rentfit_text_forth;
      AppCompatTextView tvRentfitTextForth = ViewBindings.findChildViewById(rootView, id);
      if (tvRentfitTextForth == null) {
        break missingId;
      }

      id = R.id.tv_rentfit_text_second;
      AppCompatTextView tvRentfitTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvRentfitTextSecond == null) {
        break missingId;
      }

      id = R.id.tv_rentfit_text_third;
      AppCompatTextView tvRentfitTextThird = ViewBindings.findChildViewById(rootView, id);
      if (tvRentfitTextThird == null) {
        break missingId;
      }

      // The root is cast only after all twenty-two lookups succeed, so a root that is not a
      // NestedScrollView fails here with ClassCastException.
      return new RentFitIconTextUiBinding((NestedScrollView) rootView, button4, buttonMiddle,
          clFirst, clForth, clSecond, clThird, cvFirst, cvSecond, cvThird, guidelineEnd,
          guidelineMiddleFirst, guidelineMiddleSecond, guidelineStart, guidelineTop,
          ivRentfitIconFirst, ivRentfitIconForth, ivRentfitIconSecond, ivRentfitIconThird,
          tvRentfitTextFirst, tvRentfitTextForth, tvRentfitTextSecond, tvRentfitTextThird);
    }
    // getResourceName turns the numeric ID back into its resource name for the message, which the
    // method then throws as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
