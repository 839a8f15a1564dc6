/*
 * Gives typed access to the fragment_rent_fit_type_of_place layout, whose ConstraintLayout root
 * holds a single required text view. The inflate overloads inflate the layout and hand the root to
 * bind. bind finds the subtitle view by id and throws a NullPointerException naming the id when it
 * is absent.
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

public final class FragmentRentFitTypeOfPlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView listingTypeSubTitle;

  /**
   * Only bind calls this, after confirming that the subtitle view exists.
   */
  private FragmentRentFitTypeOfPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView listingTypeSubTitle) {
    this.rootView = rootView;
    this.listingTypeSubTitle = listingTypeSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRentFitTypeOfPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRentFitTypeOfPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand, so bind receives the layout root
    // rather than the parent that an attached inflate would return.
    View root = inflater.inflate(R.layout.fragment_rent_fit_type_of_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRentFitTypeOfPlaceBinding bind(@NonNull View rootView) {
    // A missing required view is reported by its resource name.
    int id;
    // Breaking out of this block skips the constructor call and leaves id set to the missing
    // resource, which the message below turns into its name.
    missingId: {
      id = R.id.listing_type_sub_title;
      AppCompatTextView listingTypeSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (listingTypeSubTitle == null) {
        break missingId;
      }

      return new FragmentRentFitTypeOfPlaceBinding((ConstraintLayout) rootView, listingTypeSubTitle
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
