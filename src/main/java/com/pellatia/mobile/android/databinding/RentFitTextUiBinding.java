/*
 * Gives typed access to the fourteen required views of the rent_fit_text_ui layout under a
 * NestedScrollView root. inflate builds the tree, optionally adds it to a parent, then passes it
 * to bind; bind may also be called directly on an existing tree. bind checks every ID in
 * alphabetical order and constructs the binding only if all are found, otherwise throwing with the
 * first missing ID's name.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class RentFitTextUiBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Held as a CardView; a view of a different class under this ID throws ClassCastException in
   * bind.
   */
  @NonNull
  public final CardView button4;

  @NonNull
  public final Button buttonMiddle;

  @NonNull
  public final CardView cvFirst;

  @NonNull
  public final CardView cvSecond;

  @NonNull
  public final CardView cvThird;

  /**
   * The four PlusBtn views are AppCompatTextView, not Button. They sit among the other fields in
   * alphabetical order, so fourPlusBtn comes before onePlusBtn.
   */
  @NonNull
  public final AppCompatTextView fourPlusBtn;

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

  @NonNull
  public final AppCompatTextView onePlusBtn;

  @NonNull
  public final AppCompatTextView threePlusBtn;

  @NonNull
  public final AppCompatTextView twoPlusBtn;

  @NonNull
  public static RentFitTextUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentFitTextUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching the view; the addView below does that, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rent_fit_text_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after the attach, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private RentFitTextUiBinding(@NonNull NestedScrollView rootView, @NonNull CardView button4,
      @NonNull Button buttonMiddle, @NonNull CardView cvFirst, @NonNull CardView cvSecond,
      @NonNull CardView cvThird, @NonNull AppCompatTextView fourPlusBtn,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineMiddleFirst,
      @NonNull Guideline guidelineMiddleSecond, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull AppCompatTextView onePlusBtn,
      @NonNull AppCompatTextView threePlusBtn, @NonNull AppCompatTextView twoPlusBtn) {
    // Stores references only; bind, its sole caller, has already checked that each one is
    // non-null.
    this.rootView = rootView;
    this.button4 = button4;
    this.buttonMiddle = buttonMiddle;
    this.cvFirst = cvFirst;
    this.cvSecond = cvSecond;
    this.cvThird = cvThird;
    this.fourPlusBtn = fourPlusBtn;
    this.guidelineEnd = guidelineEnd;
    this.guidelineMiddleFirst = guidelineMiddleFirst;
    this.guidelineMiddleSecond = guidelineMiddleSecond;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.onePlusBtn = onePlusBtn;
    this.threePlusBtn = threePlusBtn;
    this.twoPlusBtn = twoPlusBtn;
  }

  @NonNull
  public static RentFitTextUiBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it holds the first ID not found.
    int id;
    missingId: {
      id = R.id.button4;
      CardView button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.buttonMiddle;
      Button buttonMiddle = ViewBindings.findChildViewById(rootView, id);
      if (buttonMiddle == null) {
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

      // four_plus_btn is checked before one_plus_btn because lookups run in alphabetical order;
      // with both missing, four_plus_btn is the one named in the exception.
      id = R.id.four_plus_btn;
      AppCompatTextView fourPlusBtn = ViewBindings.findChildViewById(rootView, id);
      if (fourPlusBtn == null) {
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

      id = R.id.one_plus_btn;
      AppCompatTextView onePlusBtn = ViewBindings.findChildViewById(rootView, id);
      if (onePlusBtn == null) {
        break missingId;
      }

      id = R.id.three_plus_btn;
      AppCompatTextView threePlusBtn = ViewBindings.findChildViewById(rootView, id);
      if (threePlusBtn == null) {
        break missingId;
      }

      id = R.id.two_plus_btn;
      AppCompatTextView twoPlusBtn = ViewBindings.findChildViewById(rootView, id);
      if (twoPlusBtn == null) {
        break missingId;
      }

      // The root cast comes only after all fourteen lookups succeed, so a root that is not a
      // NestedScrollView fails here with ClassCastException rather than earlier.
      return new RentFitTextUiBinding((NestedScrollView) rootView, button4, buttonMiddle, cvFirst,
          cvSecond, cvThird, fourPlusBtn, guidelineEnd, guidelineMiddleFirst,
          guidelineMiddleSecond, guidelineStart, guidelineTop, onePlusBtn, threePlusBtn,
          twoPlusBtn);
    }
    // Converts the numeric ID back to its resource name so the NullPointerException message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
