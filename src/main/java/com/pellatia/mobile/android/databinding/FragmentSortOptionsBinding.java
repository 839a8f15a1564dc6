/*
 * Wraps the sort-options view tree: a ConstraintLayout root holding six sort buttons, a bar image
 * and a label text, each exposed as a final field. Callers get an instance through inflate, which
 * builds the tree and hands it to bind, or by calling bind on a tree that is already inflated.
 * bind looks up all eight children before it constructs anything, so an instance exists only when
 * every view was found with its declared type; otherwise it throws.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FragmentSortOptionsBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout, and getRoot hands
   * it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btn3DTours;

  @NonNull
  public final AppCompatButton btnDefault;

  @NonNull
  public final AppCompatButton btnLastUpdated;

  @NonNull
  public final AppCompatButton btnRentHighToLow;

  @NonNull
  public final AppCompatButton btnRentLowToHigh;

  @NonNull
  public final AppCompatButton btnVideo;

  @NonNull
  public final ImageView ivBottomSheetBar;

  @NonNull
  public final AppCompatTextView tvLabelSort;

  /**
   * Private, so the only way to create an instance is through bind, after every lookup has
   * succeeded.
   */
  private FragmentSortOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btn3DTours, @NonNull AppCompatButton btnDefault,
      @NonNull AppCompatButton btnLastUpdated, @NonNull AppCompatButton btnRentHighToLow,
      @NonNull AppCompatButton btnRentLowToHigh, @NonNull AppCompatButton btnVideo,
      @NonNull ImageView ivBottomSheetBar, @NonNull AppCompatTextView tvLabelSort) {
    this.rootView = rootView;
    this.btn3DTours = btn3DTours;
    this.btnDefault = btnDefault;
    this.btnLastUpdated = btnLastUpdated;
    this.btnRentHighToLow = btnRentHighToLow;
    this.btnRentLowToHigh = btnRentLowToHigh;
    this.btnVideo = btnVideo;
    this.ivBottomSheetBar = ivBottomSheetBar;
    this.tvLabelSort = tvLabelSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSortOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSortOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater take the root's layout params from parent
    // without adding it. The addView below attaches it only on request. attachToParent true needs
    // a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_sort_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSortOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    // Example: if btn_default is absent, the first lookup succeeds, id becomes R.id.btn_default,
    // the second lookup returns null, and control jumps to the throw with that id. The six later
    // views are not looked up.
    missingId: {
      id = R.id.btn_3D_tours;
      // The result is implicitly cast to the declared type, so a view with this id but another
      // class throws ClassCastException here instead of yielding null.
      AppCompatButton btn3DTours = ViewBindings.findChildViewById(rootView, id);
      if (btn3DTours == null) {
        break missingId;
      }

      id = R.id.btn_default;
      AppCompatButton btnDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnDefault == null) {
        break missingId;
      }

      id = R.id.btn_last_updated;
      AppCompatButton btnLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (btnLastUpdated == null) {
        break missingId;
      }

      id = R.id.btn_rent_high_to_low;
      AppCompatButton btnRentHighToLow = ViewBindings.findChildViewById(rootView, id);
      if (btnRentHighToLow == null) {
        break missingId;
      }

      id = R.id.btn_rent_low_to_high;
      AppCompatButton btnRentLowToHigh = ViewBindings.findChildViewById(rootView, id);
      if (btnRentLowToHigh == null) {
        break missingId;
      }

      id = R.id.btn_video;
      AppCompatButton btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.iv_bottom_sheet_bar;
      ImageView ivBottomSheetBar = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSheetBar == null) {
        break missingId;
      }

      id = R.id.tv_label_sort;
      AppCompatTextView tvLabelSort = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSort == null) {
        break missingId;
      }

      // The root is cast, not looked up. If the root is not a ConstraintLayout, ClassCastException
      // is thrown, but only after all children were found.
      return new FragmentSortOptionsBinding((ConstraintLayout) rootView, btn3DTours, btnDefault,
          btnLastUpdated, btnRentHighToLow, btnRentLowToHigh, btnVideo, ivBottomSheetBar,
          tvLabelSort);
    }
    // Converts the numeric id into its resource name, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
