/*
 * Keeps typed references to nine views under a ConstraintLayout root: a ComposeView, a Material
 * RangeSlider, two TextInputEditText fields, the two TextInputLayout containers and three text
 * views. inflate inflates the layout and passes its root to bind. bind looks up each id in a fixed
 * order and throws for the first one absent. Otherwise it builds the instance, so every field is
 * non-null from construction on.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances can only come from bind, since the constructor is private.
 */
public final class FragmentFilterForRentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeViewAllInPriceNote;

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

  private FragmentFilterForRentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeViewAllInPriceNote, @NonNull RangeSlider rangeSliderForRent,
      @NonNull TextInputEditText rentFilterMax, @NonNull TextInputEditText rentFilterMin,
      @NonNull TextInputLayout textInputLayoutRentMax,
      @NonNull TextInputLayout textInputLayoutRentMin, @NonNull AppCompatTextView tvLabelTo,
      @NonNull AppCompatTextView tvMonthlyRent, @NonNull AppCompatTextView tvRentPrice) {
    this.rootView = rootView;
    this.composeViewAllInPriceNote = composeViewAllInPriceNote;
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
  public static FragmentFilterForRentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterForRentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is decided separately below, so bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_filter_for_rent, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterForRentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The order below decides what is reported when several views are missing. For example,
    // rent_filter_max is checked before rent_filter_min, so if both are absent only
    // rent_filter_max is named.
    missingId: {
      id = R.id.compose_view_all_in_price_note;
      // The result is cast to ComposeView here, and a view of another class with this id throws
      // ClassCastException at this line.
      ComposeView composeViewAllInPriceNote = ViewBindings.findChildViewById(rootView, id);
      if (composeViewAllInPriceNote == null) {
        break missingId;
      }

      id = R.id.range_slider_for_rent;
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

      // The layouts are looked up on their own ids after the edit fields, so a layout found
      // without its field still fails at the field's earlier check.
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

      // All nine lookups have succeeded by this point. The cast of rootView throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentFilterForRentBinding((ConstraintLayout) rootView,
          composeViewAllInPriceNote, rangeSliderForRent, rentFilterMax, rentFilterMin,
          textInputLayoutRentMax, textInputLayoutRentMin, tvLabelTo, tvMonthlyRent, tvRentPrice);
    }
    // Example: with everything up to text_input_layout_rent_min present and tv_label_to missing,
    // id holds R.id.tv_label_to, and getResourceName returns a package:id/tv_label_to style name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised instead of returning null, so no caller can receive a
    // binding with an unset view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
