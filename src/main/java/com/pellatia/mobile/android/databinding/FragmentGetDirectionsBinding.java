/*
 * Binds the fragment_get_directions layout: a ConstraintLayout root with three action buttons, a
 * sheet-bar image, a cancel text and a heading. Callers get it from inflate, which creates the
 * views and calls bind, or from bind on an existing tree. bind resolves the six ids in declaration
 * order and throws a NullPointerException naming the first absent one, so no field of a returned
 * instance is null. No click handling is set here; the binding only exposes the views.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FragmentGetDirectionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The buttons are typed as AppCompatButton, so a view of another class under the same id makes
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnCopyAddress;

  @NonNull
  public final AppCompatButton btnOpenInGoogleMaps;

  @NonNull
  public final AppCompatButton btnOpenInWaze;

  @NonNull
  public final ImageView ivBottomSheetBar;

  /**
   * Looked up under R.id.tvCancel, a camelCase id unlike the snake_case ids around it, so renaming
   * it in the layout also means changing bind.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final AppCompatTextView tvLabelGetDirections;

  private FragmentGetDirectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCopyAddress, @NonNull AppCompatButton btnOpenInGoogleMaps,
      @NonNull AppCompatButton btnOpenInWaze, @NonNull ImageView ivBottomSheetBar,
      @NonNull TextView tvCancel, @NonNull AppCompatTextView tvLabelGetDirections) {
    this.rootView = rootView;
    this.btnCopyAddress = btnCopyAddress;
    this.btnOpenInGoogleMaps = btnOpenInGoogleMaps;
    this.btnOpenInWaze = btnOpenInWaze;
    this.ivBottomSheetBar = ivBottomSheetBar;
    this.tvCancel = tvCancel;
    this.tvLabelGetDirections = tvLabelGetDirections;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetDirectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetDirectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so bind receives the layout's own root. When attachToParent is
    // true, addView attaches it and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_get_directions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetDirectionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, and a break leaves it at the failed id. For example, with
    // btn_open_in_waze missing, the first two buttons are found and id then holds
    // R.id.btn_open_in_waze. The remaining three lookups are skipped, and that name goes into the
    // message.
    missingId: {
      id = R.id.btn_copy_address;
      AppCompatButton btnCopyAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyAddress == null) {
        break missingId;
      }

      id = R.id.btn_open_in_google_maps;
      AppCompatButton btnOpenInGoogleMaps = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenInGoogleMaps == null) {
        break missingId;
      }

      id = R.id.btn_open_in_waze;
      AppCompatButton btnOpenInWaze = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenInWaze == null) {
        break missingId;
      }

      id = R.id.iv_bottom_sheet_bar;
      ImageView ivBottomSheetBar = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSheetBar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_label_get_directions;
      AppCompatTextView tvLabelGetDirections = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelGetDirections == null) {
        break missingId;
      }

      // Reached only once all six views are non-null. The root cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new FragmentGetDirectionsBinding((ConstraintLayout) rootView, btnCopyAddress,
          btnOpenInGoogleMaps, btnOpenInWaze, ivBottomSheetBar, tvCancel, tvLabelGetDirections);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
