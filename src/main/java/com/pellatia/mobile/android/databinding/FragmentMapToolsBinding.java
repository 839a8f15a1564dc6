/*
 * Gives typed access to the map tools layout: map-type buttons, nearby-place buttons, their labels
 * and a bottom-sheet bar image. Both inflate methods create the layout from
 * R.layout.fragment_map_tools and hand the root to bind. bind looks up each of the ten views in
 * turn and stops at the first one that is missing. It then throws NullPointerException with that
 * view's resource name; otherwise it wraps the root and the ten views. The binding holds
 * references only and changes no view state.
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

public final class FragmentMapToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnMapTypeDefault;

  @NonNull
  public final AppCompatButton btnMapTypeSatellite;

  @NonNull
  public final AppCompatButton btnNearbyCampuses;

  @NonNull
  public final AppCompatButton btnNearbyNeighborhood;

  @NonNull
  public final AppCompatButton btnNearbyRestaurants;

  @NonNull
  public final AppCompatButton btnNearbyTransit;

  @NonNull
  public final ImageView ivBottomSheetBar;

  @NonNull
  public final AppCompatTextView tvLabelMapType;

  @NonNull
  public final AppCompatTextView tvLabelNearby;

  @NonNull
  public final AppCompatTextView tvLabelTools;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentMapToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnMapTypeDefault, @NonNull AppCompatButton btnMapTypeSatellite,
      @NonNull AppCompatButton btnNearbyCampuses, @NonNull AppCompatButton btnNearbyNeighborhood,
      @NonNull AppCompatButton btnNearbyRestaurants, @NonNull AppCompatButton btnNearbyTransit,
      @NonNull ImageView ivBottomSheetBar, @NonNull AppCompatTextView tvLabelMapType,
      @NonNull AppCompatTextView tvLabelNearby, @NonNull AppCompatTextView tvLabelTools) {
    this.rootView = rootView;
    this.btnMapTypeDefault = btnMapTypeDefault;
    this.btnMapTypeSatellite = btnMapTypeSatellite;
    this.btnNearbyCampuses = btnNearbyCampuses;
    this.btnNearbyNeighborhood = btnNearbyNeighborhood;
    this.btnNearbyRestaurants = btnNearbyRestaurants;
    this.btnNearbyTransit = btnNearbyTransit;
    this.ivBottomSheetBar = ivBottomSheetBar;
    this.tvLabelMapType = tvLabelMapType;
    this.tvLabelNearby = tvLabelNearby;
    this.tvLabelTools = tvLabelTools;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static FragmentMapToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params; attaching is done
    // by addView when asked.
    View root = inflater.inflate(R.layout.fragment_map_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view fails in the same way in
    // both cases.
    return bind(root);
  }

  @NonNull
  public static FragmentMapToolsBinding bind(@NonNull View rootView) {
    // On leaving the block early, id names the view that was not found
    int id;
    // Each lookup assigns id before searching, so the exception below reports the first missing
    // view in this order. For example, if only R.id.tv_label_nearby is absent, the nine lookups
    // before it succeed and that name is reported.
    missingId: {
      id = R.id.btn_map_type_default;
      // The generic result is assigned as AppCompatButton, so a view of another class at this id
      // fails with ClassCastException here, not with the missing-view exception.
      AppCompatButton btnMapTypeDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnMapTypeDefault == null) {
        break missingId;
      }

      id = R.id.btn_map_type_satellite;
      AppCompatButton btnMapTypeSatellite = ViewBindings.findChildViewById(rootView, id);
      if (btnMapTypeSatellite == null) {
        break missingId;
      }

      id = R.id.btn_nearby_campuses;
      AppCompatButton btnNearbyCampuses = ViewBindings.findChildViewById(rootView, id);
      if (btnNearbyCampuses == null) {
        break missingId;
      }

      id = R.id.btn_nearby_neighborhood;
      AppCompatButton btnNearbyNeighborhood = ViewBindings.findChildViewById(rootView, id);
      if (btnNearbyNeighborhood == null) {
        break missingId;
      }

      id = R.id.btn_nearby_restaurants;
      AppCompatButton btnNearbyRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (btnNearbyRestaurants == null) {
        break missingId;
      }

      id = R.id.btn_nearby_transit;
      AppCompatButton btnNearbyTransit = ViewBindings.findChildViewById(rootView, id);
      if (btnNearbyTransit == null) {
        break missingId;
      }

      id = R.id.iv_bottom_sheet_bar;
      // The bar is looked up as a plain ImageView, unlike the AppCompat types used for the buttons
      // and labels.
      ImageView ivBottomSheetBar = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSheetBar == null) {
        break missingId;
      }

      id = R.id.tv_label_map_type;
      AppCompatTextView tvLabelMapType = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMapType == null) {
        break missingId;
      }

      id = R.id.tv_label_nearby;
      AppCompatTextView tvLabelNearby = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNearby == null) {
        break missingId;
      }

      id = R.id.tv_label_tools;
      // Last lookup; reaching the return below means none of the ten ids was missing.
      AppCompatTextView tvLabelTools = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTools == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentMapToolsBinding((ConstraintLayout) rootView, btnMapTypeDefault,
          btnMapTypeSatellite, btnNearbyCampuses, btnNearbyNeighborhood, btnNearbyRestaurants,
          btnNearbyTransit, ivBottomSheetBar, tvLabelMapType, tvLabelNearby, tvLabelTools);
    }
    // getResourceName turns the failing numeric id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException rather than as a lookup-specific
    // exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
