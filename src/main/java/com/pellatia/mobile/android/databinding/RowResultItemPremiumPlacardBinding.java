/*
 * Holds typed references to the views of the premium placard result row, so callers can reach them
 * without repeated id lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind resolves each required child by id, binds the three nested sections through their own
 * binding classes, and builds the instance through the private constructor. A missing child makes
 * bind throw instead of returning a partial binding, so every public field is set once
 * construction succeeds.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class RowResultItemPremiumPlacardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView address2;

  @NonNull
  public final TextView bedRange;

  @NonNull
  public final TextView freshnessText;

  @NonNull
  public final Guideline guidelineSilver;

  @NonNull
  public final TextView imageComingSoonText;

  @NonNull
  public final TextView priceRange;

  @NonNull
  public final ConstraintLayout rowParentLayout;

  /**
   * Binding for the nested main photo section; that section's own views are reached through this
   * object rather than through fields here.
   */
  @NonNull
  public final RowResultsMainSlideBinding rowResultMainPhoto;

  @NonNull
  public final RowResultsContactSectionApplyBinding rowResultsContactSection;

  @NonNull
  public final RowResultsToolbarBinding rowResultsToolbar;

  private RowResultItemPremiumPlacardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull TextView address2, @NonNull TextView bedRange,
      @NonNull TextView freshnessText, @NonNull Guideline guidelineSilver,
      @NonNull TextView imageComingSoonText, @NonNull TextView priceRange,
      @NonNull ConstraintLayout rowParentLayout,
      @NonNull RowResultsMainSlideBinding rowResultMainPhoto,
      @NonNull RowResultsContactSectionApplyBinding rowResultsContactSection,
      @NonNull RowResultsToolbarBinding rowResultsToolbar) {
    this.rootView = rootView;
    this.address = address;
    this.address2 = address2;
    this.bedRange = bedRange;
    this.freshnessText = freshnessText;
    this.guidelineSilver = guidelineSilver;
    this.imageComingSoonText = imageComingSoonText;
    this.priceRange = priceRange;
    this.rowParentLayout = rowParentLayout;
    this.rowResultMainPhoto = rowResultMainPhoto;
    this.rowResultsContactSection = rowResultsContactSection;
    this.rowResultsToolbar = rowResultsToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowResultItemPremiumPlacardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout params and nothing is attached, so the
    // caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultItemPremiumPlacardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params and bind
    // always receives the layout's own root rather than the parent. Passing true requires a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.row_result_item_premium_placard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultItemPremiumPlacardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and break leaves
    // the block, id still names the missing view for the code after the block to report.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address2;
      TextView address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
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

      id = R.id.guideline_silver;
      Guideline guidelineSilver = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSilver == null) {
        break missingId;
      }

      id = R.id.image_coming_soon_text;
      TextView imageComingSoonText = ViewBindings.findChildViewById(rootView, id);
      if (imageComingSoonText == null) {
        break missingId;
      }

      id = R.id.price_range;
      TextView priceRange = ViewBindings.findChildViewById(rootView, id);
      if (priceRange == null) {
        break missingId;
      }

      // The root itself is the row's parent layout, so no lookup is needed; a root of another type
      // fails here with a ClassCastException.
      ConstraintLayout rowParentLayout = (ConstraintLayout) rootView;

      id = R.id.row_result_main_photo;
      View rowResultMainPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rowResultMainPhoto == null) {
        break missingId;
      }
      // The nested bind repeats the same checks on the included section's children and can throw
      // its own missing-view exception, naming an id from that section.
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
      RowResultsToolbarBinding binding_rowResultsToolbar = RowResultsToolbarBinding.bind(rowResultsToolbar);

      // Reached only when every lookup succeeded; rootView and rowParentLayout are the same
      // object.
      return new RowResultItemPremiumPlacardBinding((ConstraintLayout) rootView, address, address2,
          bedRange, freshnessText, guidelineSilver, imageComingSoonText, priceRange,
          rowParentLayout, binding_rowResultMainPhoto, binding_rowResultsContactSection,
          binding_rowResultsToolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // bed_range view yields a message ending in id/bed_range.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
