/*
 * Binds the fragment_rent_fit_beds layout to its ConstraintLayout root and one AppCompatTextView
 * found under id listing_type_sub_title. Both inflate, which calls bind on the newly inflated
 * root, and a direct bind call yield the binding; if the text view is missing, an exception is
 * thrown instead.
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

public final class FragmentRentFitBedsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView listingTypeSubTitle;

  private FragmentRentFitBedsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView listingTypeSubTitle) {
    this.rootView = rootView;
    this.listingTypeSubTitle = listingTypeSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The null parent means the root's layout attributes produce no LayoutParams until the caller
   * adds the view to a container.
   */
  @NonNull
  public static FragmentRentFitBedsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRentFitBedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rent_fit_beds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRentFitBedsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.listing_type_sub_title;
      // Searches only the descendants of rootView; if the matching view is not an
      // AppCompatTextView, this assignment throws ClassCastException instead of breaking out.
      AppCompatTextView listingTypeSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (listingTypeSubTitle == null) {
        break missingId;
      }

      return new FragmentRentFitBedsBinding((ConstraintLayout) rootView, listingTypeSubTitle);
    }
    // With a single lookup, listing_type_sub_title is the only id that can arrive here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
