/*
 * Binds the fragment_rent_fit_amenities layout, exposing its ConstraintLayout root and one
 * AppCompatTextView with id amenities_sub_title. inflate builds the layout and hands the root to
 * bind, which either returns the binding or throws, naming the missing id.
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

public final class FragmentRentFitAmenitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView amenitiesSubTitle;

  private FragmentRentFitAmenitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView amenitiesSubTitle) {
    this.rootView = rootView;
    this.amenitiesSubTitle = amenitiesSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRentFitAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind receives the layout root. It then adds the root to
   * parent only when attachToParent is true, in which case parent must be non-null.
   */
  @NonNull
  public static FragmentRentFitAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rent_fit_amenities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRentFitAmenitiesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.amenities_sub_title;
      AppCompatTextView amenitiesSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesSubTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new FragmentRentFitAmenitiesBinding((ConstraintLayout) rootView, amenitiesSubTitle);
    }
    // Reachable only through the break, so id is always amenities_sub_title, the one id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
