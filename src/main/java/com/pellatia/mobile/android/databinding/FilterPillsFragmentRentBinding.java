/*
 * Connects the rent filter layout, with its range slider, minimum and maximum text fields and
 * labels, to typed fields. inflate builds the tree from the layout resource, optionally adds it to
 * a parent, then calls bind. bind finds each required child by id in a fixed order and wraps the
 * bottom bar in its own binding. The private constructor runs only after all nine lookups succeed,
 * so every public field is non-null. The first failed lookup ends bind with a NullPointerException
 * naming that id.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FilterPillsFragmentRentBinding implements ViewBinding {
  /**
   * Root of the tree and the value of getRoot. It is typed as ConstraintLayout because bind casts
   * the root to it, which throws ClassCastException for any other root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FilterPillsBottomBarBinding layoutBottom;

  @NonNull
  public final RangeSlider rangeSliderForRent;

  @NonNull
  public final TextInputEditText rentFilterMax;

  @NonNull
  public final TextInputEditText rentFilterMin;

  @NonNull
  public final TextInputLayout textInputLayoutRentMax;

  @NonNull
  public final TextInputLayout textInputLayoutRentMin;

  @NonNull
  public final AppCompatTextView tvLabelTo;

  @NonNull
  public final AppCompatTextView tvMonthlyRent;

  @NonNull
  public final AppCompatTextView tvRentPrice;

  private FilterPillsFragmentRentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FilterPillsBottomBarBinding layoutBottom, @NonNull RangeSlider rangeSliderForRent,
      @NonNull TextInputEditText rentFilterMax, @NonNull TextInputEditText rentFilterMin,
      @NonNull TextInputLayout textInputLayoutRentMax,
      @NonNull TextInputLayout textInputLayoutRentMin, @NonNull AppCompatTextView tvLabelTo,
      @NonNull AppCompatTextView tvMonthlyRent, @NonNull AppCompatTextView tvRentPrice) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.rangeSliderForRent = rangeSliderForRent;
    this.rentFilterMax = rentFilterMax;
    this.rentFilterMin = rentFilterMin;
    this.textInputLayoutRentMax = textInputLayoutRentMax;
    this.textInputLayoutRentMin = textInputLayoutRentMin;
    this.tvLabelTo = tvLabelTo;
    this.tvMonthlyRent = tvMonthlyRent;
    this.tvRentPrice = tvRentPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPillsFragmentRentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPillsFragmentRentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the root is added afterwards with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_pills_fragment_rent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPillsFragmentRentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layoutBottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // The bottom bar's view is bound as a nested binding, so its own children are reached
      // through layoutBottom rather than through fields here.
      FilterPillsBottomBarBinding binding_layoutBottom = FilterPillsBottomBarBinding.bind(layoutBottom);

      id = R.id.range_slider_for_rent;
      // findChildViewById returns whatever view carries the id, cast to the variable's type. A
      // view of another class under range_slider_for_rent therefore throws ClassCastException
      // instead of taking the missing-view path.
      RangeSlider rangeSliderForRent = ViewBindings.findChildViewById(rootView, id);
      if (rangeSliderForRent == null) {
        break missingId;
      }

      id = R.id.rent_filter_max;
      TextInputEditText rentFilterMax = ViewBindings.findChildViewById(rootView, id);
      if (rentFilterMax == null) {
        break missingId;
      }

      id = R.id.rent_filter_min;
      TextInputEditText rentFilterMin = ViewBindings.findChildViewById(rootView, id);
      if (rentFilterMin == null) {
        break missingId;
      }

      // Each TextInputLayout is looked up separately from its edit text, and both come from the
      // root's descendants. A missing layout is reported even when its edit text was found.
      id = R.id.text_input_layout_rent_max;
      TextInputLayout textInputLayoutRentMax = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutRentMax == null) {
        break missingId;
      }

      id = R.id.text_input_layout_rent_min;
      TextInputLayout textInputLayoutRentMin = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutRentMin == null) {
        break missingId;
      }

      id = R.id.tv_label_to;
      AppCompatTextView tvLabelTo = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTo == null) {
        break missingId;
      }

      id = R.id.tv_monthly_rent;
      AppCompatTextView tvMonthlyRent = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyRent == null) {
        break missingId;
      }

      id = R.id.tv_rent_price;
      AppCompatTextView tvRentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRentPrice == null) {
        break missingId;
      }

      return new FilterPillsFragmentRentBinding((ConstraintLayout) rootView, binding_layoutBottom,
          rangeSliderForRent, rentFilterMax, rentFilterMin, textInputLayoutRentMax,
          textInputLayoutRentMin, tvLabelTo, tvMonthlyRent, tvRentPrice);
    }
    // id still holds the lookup that broke out of the block. For example, a missing tv_label_to
    // gives a message ending in that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
