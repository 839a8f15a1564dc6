/*
 * Binds row_result_item_premium_max_placard, a ConstraintLayout row built like the premium max row
 * above but without the image-coming-soon text, and with its main photo slot wrapped as
 * RowResultsMainSlideBinding. Five plain children are looked up first; then four included sections
 * are each located and passed in turn to their own binding class's bind. The constructed object
 * holds the views, the nested bindings and the root, and inflate simply inflates the layout and
 * delegates to bind.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class RowResultItemPremiumMaxPlacardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final View background;

  @NonNull
  public final TextView bedRange;

  @NonNull
  public final TextView freshnessText;

  @NonNull
  public final TextView priceRange;

  @NonNull
  public final ConstraintLayout rowParentLayout;

  @NonNull
  public final RowResultsMainSlideBinding rowResultMainPhoto;

  @NonNull
  public final RowResultsContactSectionApplyBinding rowResultsContactSection;

  @NonNull
  public final RowResultsToolbarBinding rowResultsToolbar;

  @NonNull
  public final RowResultsStarsBinding starContainer;

  private RowResultItemPremiumMaxPlacardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull View background, @NonNull TextView bedRange,
      @NonNull TextView freshnessText, @NonNull TextView priceRange,
      @NonNull ConstraintLayout rowParentLayout,
      @NonNull RowResultsMainSlideBinding rowResultMainPhoto,
      @NonNull RowResultsContactSectionApplyBinding rowResultsContactSection,
      @NonNull RowResultsToolbarBinding rowResultsToolbar,
      @NonNull RowResultsStarsBinding starContainer) {
    this.rootView = rootView;
    this.address = address;
    this.background = background;
    this.bedRange = bedRange;
    this.freshnessText = freshnessText;
    this.priceRange = priceRange;
    this.rowParentLayout = rowParentLayout;
    this.rowResultMainPhoto = rowResultMainPhoto;
    this.rowResultsContactSection = rowResultsContactSection;
    this.rowResultsToolbar = rowResultsToolbar;
    this.starContainer = starContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowResultItemPremiumMaxPlacardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultItemPremiumMaxPlacardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the row; the optional addView is the only attaching step,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.row_result_item_premium_max_placard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultItemPremiumMaxPlacardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Five plain lookups come first: address, background, bed_range, freshness_text, price_range.
    // With only freshness_text absent, three succeed and the fourth breaks with id set to
    // R.id.freshness_text.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.background;
      // Declared as View, so any widget type carrying the background id is accepted.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bed_range;
      TextView bedRange = ViewBindings.findChildViewById(rootView, id);
      if (bedRange == null) {
        break missingId;
      }

      id = R.id.freshness_text;
      TextView freshnessText = ViewBindings.findChildViewById(rootView, id);
      if (freshnessText == null) {
        break missingId;
      }

      id = R.id.price_range;
      TextView priceRange = ViewBindings.findChildViewById(rootView, id);
      if (priceRange == null) {
        break missingId;
      }

      // Taken straight from rootView with no lookup, so it is never reported missing, though a
      // root that is not a ConstraintLayout fails this cast.
      ConstraintLayout rowParentLayout = (ConstraintLayout) rootView;

      id = R.id.row_result_main_photo;
      View rowResultMainPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rowResultMainPhoto == null) {
        break missingId;
      }
      // The view with id row_result_main_photo is bound through RowResultsMainSlideBinding, unlike
      // in the premium max row. This bind runs before the contact section lookup, so anything it
      // throws stops the rest of this method.
      RowResultsMainSlideBinding binding_rowResultMainPhoto = RowResultsMainSlideBinding.bind(rowResultMainPhoto);

      id = R.id.row_results_contact_section;
      View rowResultsContactSection = ViewBindings.findChildViewById(rootView, id);
      if (rowResultsContactSection == null) {
        break missingId;
      }
      RowResultsContactSectionApplyBinding binding_rowResultsContactSection = RowResultsContactSectionApplyBinding.bind(rowResultsContactSection);

      id = R.id.row_results_toolbar;
      View rowResultsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rowResultsToolbar == null) {
        break missingId;
      }
      // Each section is bound right after its view is found, so a failure comes from the first
      // failing step in the order main photo, contact section, toolbar, stars.
      RowResultsToolbarBinding binding_rowResultsToolbar = RowResultsToolbarBinding.bind(rowResultsToolbar);

      id = R.id.star_container;
      View starContainer = ViewBindings.findChildViewById(rootView, id);
      if (starContainer == null) {
        break missingId;
      }
      RowResultsStarsBinding binding_starContainer = RowResultsStarsBinding.bind(starContainer);

      // The same root instance fills both the private rootView and the public rowParentLayout
      // fields.
      return new RowResultItemPremiumMaxPlacardBinding((ConstraintLayout) rootView, address,
          background, bedRange, freshnessText, priceRange, rowParentLayout, binding_rowResultMainPhoto,
          binding_rowResultsContactSection, binding_rowResultsToolbar, binding_starContainer);
    }
    // Reached only by a break, so id holds the last identifier assigned, e.g. R.id.star_container
    // when every other check passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
