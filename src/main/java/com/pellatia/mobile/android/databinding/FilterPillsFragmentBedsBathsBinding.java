/*
 * Holds direct references to the views of the filter_pills_fragment_beds_baths layout: nine pill
 * buttons for bed and bath counts, a FlexboxLayout row, the label text views and the shared bottom
 * bar. A binding comes from inflate, which ends in bind, or from bind alone on an existing view.
 * bind resolves fifteen ids in turn, nests a FilterPillsBottomBarBinding for the included bar, and
 * builds the instance only once every view is found. The fields are final and set once, so a
 * binding stays tied to the one view tree it was built from.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;
import com.google.android.flexbox.FlexboxLayout;

public final class FilterPillsFragmentBedsBathsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAnyBaths;

  @NonNull
  public final AppCompatButton btnAnyBeds;

  @NonNull
  public final AppCompatButton btnFourBeds;

  @NonNull
  public final AppCompatButton btnOneBath;

  @NonNull
  public final AppCompatButton btnOneBed;

  @NonNull
  public final AppCompatButton btnThreeBaths;

  @NonNull
  public final AppCompatButton btnThreeBeds;

  @NonNull
  public final AppCompatButton btnTwoBaths;

  @NonNull
  public final AppCompatButton btnTwoBeds;

  /**
   * The included bar is held as its own binding rather than as a raw view, so its controls are
   * reached as layoutBottom.btnDone and layoutBottom.tvClear.
   */
  @NonNull
  public final FilterPillsBottomBarBinding layoutBottom;

  @NonNull
  public final FlexboxLayout llBedRooms;

  @NonNull
  public final AppCompatTextView tvBathRooms;

  @NonNull
  public final AppCompatTextView tvBedRooms;

  @NonNull
  public final AppCompatTextView tvLabelBedsAndBaths;

  @NonNull
  public final AppCompatTextView tvLabelSelection;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument for null.
   */
  private FilterPillsFragmentBedsBathsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAnyBaths, @NonNull AppCompatButton btnAnyBeds,
      @NonNull AppCompatButton btnFourBeds, @NonNull AppCompatButton btnOneBath,
      @NonNull AppCompatButton btnOneBed, @NonNull AppCompatButton btnThreeBaths,
      @NonNull AppCompatButton btnThreeBeds, @NonNull AppCompatButton btnTwoBaths,
      @NonNull AppCompatButton btnTwoBeds,
      @NonNull FilterPillsBottomBarBinding layoutBottom, @NonNull FlexboxLayout llBedRooms,
      @NonNull AppCompatTextView tvBathRooms, @NonNull AppCompatTextView tvBedRooms,
      @NonNull AppCompatTextView tvLabelBedsAndBaths,
      @NonNull AppCompatTextView tvLabelSelection) {
    this.rootView = rootView;
    this.btnAnyBaths = btnAnyBaths;
    this.btnAnyBeds = btnAnyBeds;
    this.btnFourBeds = btnFourBeds;
    this.btnOneBath = btnOneBath;
    this.btnOneBed = btnOneBed;
    this.btnThreeBaths = btnThreeBaths;
    this.btnThreeBeds = btnThreeBeds;
    this.btnTwoBaths = btnTwoBaths;
    this.btnTwoBeds = btnTwoBeds;
    this.layoutBottom = layoutBottom;
    this.llBedRooms = llBedRooms;
    this.tvBathRooms = tvBathRooms;
    this.tvBedRooms = tvBedRooms;
    this.tvLabelBedsAndBaths = tvLabelBedsAndBaths;
    this.tvLabelSelection = tvLabelSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPillsFragmentBedsBathsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPillsFragmentBedsBathsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the parent's layout params without
    // attaching during inflation. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.filter_pills_fragment_beds_baths, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPillsFragmentBedsBathsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    // Lookups run in field-name order, so when several views are absent only the first one in that
    // order is named. For example, a layout lacking both btn_four_beds and tv_bed_rooms reports
    // btn_four_beds, because the break happens before tv_bed_rooms is looked up.
    missingId: {
      id = R.id.btn_any_baths;
      AppCompatButton btnAnyBaths = ViewBindings.findChildViewById(rootView, id);
      if (btnAnyBaths == null) {
        break missingId;
      }

      id = R.id.btn_any_beds;
      AppCompatButton btnAnyBeds = ViewBindings.findChildViewById(rootView, id);
      if (btnAnyBeds == null) {
        break missingId;
      }

      id = R.id.btn_four_beds;
      AppCompatButton btnFourBeds = ViewBindings.findChildViewById(rootView, id);
      if (btnFourBeds == null) {
        break missingId;
      }

      id = R.id.btn_one_bath;
      AppCompatButton btnOneBath = ViewBindings.findChildViewById(rootView, id);
      if (btnOneBath == null) {
        break missingId;
      }

      id = R.id.btn_one_bed;
      AppCompatButton btnOneBed = ViewBindings.findChildViewById(rootView, id);
      if (btnOneBed == null) {
        break missingId;
      }

      id = R.id.btn_three_baths;
      AppCompatButton btnThreeBaths = ViewBindings.findChildViewById(rootView, id);
      if (btnThreeBaths == null) {
        break missingId;
      }

      id = R.id.btn_three_beds;
      AppCompatButton btnThreeBeds = ViewBindings.findChildViewById(rootView, id);
      if (btnThreeBeds == null) {
        break missingId;
      }

      id = R.id.btn_two_baths;
      AppCompatButton btnTwoBaths = ViewBindings.findChildViewById(rootView, id);
      if (btnTwoBaths == null) {
        break missingId;
      }

      id = R.id.btn_two_beds;
      AppCompatButton btnTwoBeds = ViewBindings.findChildViewById(rootView, id);
      if (btnTwoBeds == null) {
        break missingId;
      }

      // The include is looked up as a plain View, and only its presence is checked here; its
      // contents are bound in the next step.
      id = R.id.layoutBottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // FilterPillsBottomBarBinding.bind throws its own NullPointerException naming btnDone or
      // tvClear when the included bar is incomplete, and a ClassCastException when its root is not
      // a ConstraintLayout. Such failures propagate straight out and skip the missingId handling
      // in this method.
      FilterPillsBottomBarBinding binding_layoutBottom = FilterPillsBottomBarBinding.bind(layoutBottom);

      id = R.id.ll_bed_rooms;
      FlexboxLayout llBedRooms = ViewBindings.findChildViewById(rootView, id);
      if (llBedRooms == null) {
        break missingId;
      }

      id = R.id.tv_bath_rooms;
      AppCompatTextView tvBathRooms = ViewBindings.findChildViewById(rootView, id);
      if (tvBathRooms == null) {
        break missingId;
      }

      id = R.id.tv_bed_rooms;
      AppCompatTextView tvBedRooms = ViewBindings.findChildViewById(rootView, id);
      if (tvBedRooms == null) {
        break missingId;
      }

      id = R.id.tv_label_beds_and_baths;
      AppCompatTextView tvLabelBedsAndBaths = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelBedsAndBaths == null) {
        break missingId;
      }

      id = R.id.tv_label_selection;
      AppCompatTextView tvLabelSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSelection == null) {
        break missingId;
      }

      // This line is reached only when every lookup above returned non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FilterPillsFragmentBedsBathsBinding((ConstraintLayout) rootView, btnAnyBaths,
          btnAnyBeds, btnFourBeds, btnOneBath, btnOneBed, btnThreeBaths, btnThreeBeds, btnTwoBaths,
          btnTwoBeds, binding_layoutBottom, llBedRooms, tvBathRooms, tvBedRooms,
          tvLabelBedsAndBaths, tvLabelSelection);
    }
    // id still holds the value assigned just before the break, which is the view that was not
    // found. getResourceName turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
