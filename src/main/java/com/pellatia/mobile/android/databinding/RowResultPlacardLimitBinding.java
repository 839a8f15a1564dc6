/*
 * Holds typed references to the views of the placard-limit card row: the card itself, an image and
 * three text views. The inflate overloads create the card layout and hand its root to bind. bind
 * finds each child by id and throws an exception naming the first one that is missing.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class RowResultPlacardLimitBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root: the card is the layout's top view, so this field and getRoot return
   * one CardView.
   */
  @NonNull
  public final CardView cvLimit700Placards;

  @NonNull
  public final ImageView ivPins;

  @NonNull
  public final TextView tvDisplayingPlacardLimitText;

  @NonNull
  public final TextView tvDisplayingPlacardLimitTitle;

  @NonNull
  public final TextView tvOpenFilters;

  private RowResultPlacardLimitBinding(@NonNull CardView rootView,
      @NonNull CardView cvLimit700Placards, @NonNull ImageView ivPins,
      @NonNull TextView tvDisplayingPlacardLimitText,
      @NonNull TextView tvDisplayingPlacardLimitTitle, @NonNull TextView tvOpenFilters) {
    this.rootView = rootView;
    this.cvLimit700Placards = cvLimit700Placards;
    this.ivPins = ivPins;
    this.tvDisplayingPlacardLimitText = tvDisplayingPlacardLimitText;
    this.tvDisplayingPlacardLimitTitle = tvDisplayingPlacardLimitTitle;
    this.tvOpenFilters = tvOpenFilters;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowResultPlacardLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultPlacardLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens on the next lines, so
    // bind always gets the card root. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.row_result_placard_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultPlacardLimitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by a cast rather than a lookup, so it cannot break out of the block; a
      // root that is not a CardView throws ClassCastException.
      CardView cvLimit700Placards = (CardView) rootView;

      id = R.id.iv_pins;
      ImageView ivPins = ViewBindings.findChildViewById(rootView, id);
      if (ivPins == null) {
        break missingId;
      }

      id = R.id.tv_displaying_placard_limit_text;
      TextView tvDisplayingPlacardLimitText = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayingPlacardLimitText == null) {
        break missingId;
      }

      id = R.id.tv_displaying_placard_limit_title;
      TextView tvDisplayingPlacardLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayingPlacardLimitTitle == null) {
        break missingId;
      }

      id = R.id.tv_open_filters;
      TextView tvOpenFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenFilters == null) {
        break missingId;
      }

      return new RowResultPlacardLimitBinding((CardView) rootView, cvLimit700Placards, ivPins,
          tvDisplayingPlacardLimitText, tvDisplayingPlacardLimitTitle, tvOpenFilters);
    }
    // id holds the last id tried, which is the one whose lookup returned null; for example, it is
    // R.id.tv_open_filters if only that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
