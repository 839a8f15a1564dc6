/*
 * Keeps typed references to eight buttons and three text views found under one ConstraintLayout
 * root. Either inflate overload inflates the layout and hands its root to bind. bind looks up
 * every id beneath that root in a fixed order and throws for the first id it cannot find. Only
 * when all eleven lookups succeed does it build an instance through the private constructor, so
 * every field is set once and stays tied to the views of that one inflation.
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

/**
 * The constructor is private, so instances come only from bind, and bind returns only after every
 * lookup has found its view.
 */
public final class FragmentFilterForBedsAndBathsBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout, and getRoot hands back this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnFourBeds;

  @NonNull
  public final AppCompatButton btnOneBath;

  @NonNull
  public final AppCompatButton btnOneBed;

  @NonNull
  public final AppCompatButton btnStudio;

  @NonNull
  public final AppCompatButton btnThreeBaths;

  @NonNull
  public final AppCompatButton btnThreeBeds;

  @NonNull
  public final AppCompatButton btnTwoBaths;

  @NonNull
  public final AppCompatButton btnTwoBeds;

  @NonNull
  public final AppCompatTextView tvBathRooms;

  @NonNull
  public final AppCompatTextView tvBedRooms;

  @NonNull
  public final AppCompatTextView tvLabelBedsAndBaths;

  private FragmentFilterForBedsAndBathsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnFourBeds, @NonNull AppCompatButton btnOneBath,
      @NonNull AppCompatButton btnOneBed, @NonNull AppCompatButton btnStudio,
      @NonNull AppCompatButton btnThreeBaths, @NonNull AppCompatButton btnThreeBeds,
      @NonNull AppCompatButton btnTwoBaths, @NonNull AppCompatButton btnTwoBeds,
      @NonNull AppCompatTextView tvBathRooms, @NonNull AppCompatTextView tvBedRooms,
      @NonNull AppCompatTextView tvLabelBedsAndBaths) {
    this.rootView = rootView;
    this.btnFourBeds = btnFourBeds;
    this.btnOneBath = btnOneBath;
    this.btnOneBed = btnOneBed;
    this.btnStudio = btnStudio;
    this.btnThreeBaths = btnThreeBaths;
    this.btnThreeBeds = btnThreeBeds;
    this.btnTwoBaths = btnTwoBaths;
    this.btnTwoBeds = btnTwoBeds;
    this.tvBathRooms = tvBathRooms;
    this.tvBedRooms = tvBedRooms;
    this.tvLabelBedsAndBaths = tvLabelBedsAndBaths;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterForBedsAndBathsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated on its own, so the inflater has no parent to build
    // the root's layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterForBedsAndBathsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can create layout parameters for the root from
    // it. Attaching is left false here and done by hand below.
    View root = inflater.inflate(R.layout.fragment_filter_for_beds_and_baths, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFilterForBedsAndBathsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The ids are checked in this fixed order, so only the first absent view is reported, even
    // when several are missing.
    missingId: {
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

      id = R.id.btn_studio;
      AppCompatButton btnStudio = ViewBindings.findChildViewById(rootView, id);
      if (btnStudio == null) {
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

      // The cast runs only after all lookups succeed, and it throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentFilterForBedsAndBathsBinding((ConstraintLayout) rootView, btnFourBeds,
          btnOneBath, btnOneBed, btnStudio, btnThreeBaths, btnThreeBeds, btnTwoBaths, btnTwoBeds,
          tvBathRooms, tvBedRooms, tvLabelBedsAndBaths);
    }
    // Example: if btn_four_beds is found but btn_one_bath is not, id holds R.id.btn_one_bath here,
    // and getResourceName gives a name of the form package:id/btn_one_bath for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
