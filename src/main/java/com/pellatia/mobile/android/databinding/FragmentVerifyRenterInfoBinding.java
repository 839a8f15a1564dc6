/*
 * Holds direct references to the four child views of the verify-renter layout, whose root is a
 * ConstraintLayout, without any data binding. inflate creates the view tree and passes it to bind.
 * bind looks up each child by id and builds the binding only when all four exist.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FragmentVerifyRenterInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBottomSheetBar;

  @NonNull
  public final AppCompatTextView tvLabelVerifyRenter;

  @NonNull
  public final AppCompatTextView tvLabelVerifyRenter1;

  @NonNull
  public final AppCompatTextView tvVerifyRenter;

  private FragmentVerifyRenterInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBottomSheetBar, @NonNull AppCompatTextView tvLabelVerifyRenter,
      @NonNull AppCompatTextView tvLabelVerifyRenter1,
      @NonNull AppCompatTextView tvVerifyRenter) {
    this.rootView = rootView;
    this.ivBottomSheetBar = ivBottomSheetBar;
    this.tvLabelVerifyRenter = tvLabelVerifyRenter;
    this.tvLabelVerifyRenter1 = tvLabelVerifyRenter1;
    this.tvVerifyRenter = tvVerifyRenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyRenterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyRenterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that parent still supplies layout params, then adds the
    // view by hand; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_verify_renter_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyRenterInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of this block leaves id pointing at the
    // first view that was not found.
    missingId: {
      id = R.id.iv_bottom_sheet_bar;
      ImageView ivBottomSheetBar = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSheetBar == null) {
        break missingId;
      }

      id = R.id.tv_label_verify_renter;
      AppCompatTextView tvLabelVerifyRenter = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelVerifyRenter == null) {
        break missingId;
      }

      id = R.id.tv_label_verify_renter1;
      AppCompatTextView tvLabelVerifyRenter1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelVerifyRenter1 == null) {
        break missingId;
      }

      id = R.id.tv_verify_renter;
      AppCompatTextView tvVerifyRenter = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyRenter == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException.
      return new FragmentVerifyRenterInfoBinding((ConstraintLayout) rootView, ivBottomSheetBar,
          tvLabelVerifyRenter, tvLabelVerifyRenter1, tvVerifyRenter);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
