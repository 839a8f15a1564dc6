/*
 * Binds the amenities layout, a LinearLayout holding nine ImageViews, to typed fields so callers
 * can reach each icon without their own lookups. Both inflate overloads end in bind, which can
 * also be called on a view the caller already holds. bind resolves every child by id and builds
 * the binding only when all nine are found, and the final fields stay tied to those views.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class AmenitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cat;

  @NonNull
  public final ImageView dishwasher;

  @NonNull
  public final ImageView dog;

  @NonNull
  public final ImageView drier;

  @NonNull
  public final ImageView fitness;

  @NonNull
  public final ImageView handicapped;

  @NonNull
  public final ImageView icAc;

  @NonNull
  public final ImageView parking;

  @NonNull
  public final ImageView wifi;

  /**
   * Private, so every instance comes from bind after each view has been checked for null.
   */
  private AmenitiesBinding(@NonNull LinearLayout rootView, @NonNull ImageView cat,
      @NonNull ImageView dishwasher, @NonNull ImageView dog, @NonNull ImageView drier,
      @NonNull ImageView fitness, @NonNull ImageView handicapped, @NonNull ImageView icAc,
      @NonNull ImageView parking, @NonNull ImageView wifi) {
    this.rootView = rootView;
    this.cat = cat;
    this.dishwasher = dishwasher;
    this.dog = dog;
    this.drier = drier;
    this.fitness = fitness;
    this.handicapped = handicapped;
    this.icAc = icAc;
    this.parking = parking;
    this.wifi = wifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params. Attaching is done by addView
    // afterwards, so bind always receives the layout's own root. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.amenities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmenitiesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id before searching, so a missing child exits the block with id still
    // naming it. For example, a layout without the dog view passes cat and dishwasher, then
    // reports the dog id.
    int id;
    missingId: {
      id = R.id.cat;
      ImageView cat = ViewBindings.findChildViewById(rootView, id);
      if (cat == null) {
        break missingId;
      }

      id = R.id.dishwasher;
      ImageView dishwasher = ViewBindings.findChildViewById(rootView, id);
      if (dishwasher == null) {
        break missingId;
      }

      id = R.id.dog;
      ImageView dog = ViewBindings.findChildViewById(rootView, id);
      if (dog == null) {
        break missingId;
      }

      id = R.id.drier;
      ImageView drier = ViewBindings.findChildViewById(rootView, id);
      if (drier == null) {
        break missingId;
      }

      id = R.id.fitness;
      ImageView fitness = ViewBindings.findChildViewById(rootView, id);
      if (fitness == null) {
        break missingId;
      }

      id = R.id.handicapped;
      ImageView handicapped = ViewBindings.findChildViewById(rootView, id);
      if (handicapped == null) {
        break missingId;
      }

      id = R.id.ic_ac;
      ImageView icAc = ViewBindings.findChildViewById(rootView, id);
      if (icAc == null) {
        break missingId;
      }

      id = R.id.parking;
      ImageView parking = ViewBindings.findChildViewById(rootView, id);
      if (parking == null) {
        break missingId;
      }

      id = R.id.wifi;
      ImageView wifi = ViewBindings.findChildViewById(rootView, id);
      if (wifi == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new AmenitiesBinding((LinearLayout) rootView, cat, dishwasher, dog, drier, fitness,
          handicapped, icAc, parking, wifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
