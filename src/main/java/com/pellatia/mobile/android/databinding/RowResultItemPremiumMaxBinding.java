/*
 * Binds the row_result_item_premium_max layout: a ConstraintLayout root with six plain child views
 * (address, a background View, and the bed range, freshness, image-coming-soon and price range
 * texts) and four included sections, each wrapped in its own binding class. bind resolves the
 * plain children first. For each included section it then finds the section's root view and
 * immediately calls that section's bind, so each nested binding is built before the next lookup.
 * The finished object exposes every view and nested binding through public final fields, and
 * rowParentLayout is the same object getRoot returns.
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

public final class RowResultItemPremiumMaxBinding implements ViewBinding {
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
  public final TextView imageComingSoonText;

  @NonNull
  public final TextView priceRange;

  @NonNull
  public final ConstraintLayout rowParentLayout;

  @NonNull
  public final RowResultsMainPhotoGoldBinding rowResultMainPhoto;

  @NonNull
  public final RowResultsContactSectionApplyBinding rowResultsContactSection;

  @NonNull
  public final RowResultsToolbarBinding rowResultsToolbar;

  @NonNull
  public final RowResultsStarsBinding starContainer;

  private RowResultItemPremiumMaxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull View background, @NonNull TextView bedRange,
      @NonNull TextView freshnessText, @NonNull TextView imageComingSoonText,
      @NonNull TextView priceRange, @NonNull ConstraintLayout rowParentLayout,
      @NonNull RowResultsMainPhotoGoldBinding rowResultMainPhoto,
      @NonNull RowResultsContactSectionApplyBinding rowResultsContactSection,
      @NonNull RowResultsToolbarBinding rowResultsToolbar,
      @NonNull RowResultsStarsBinding starContainer) {
    this.rootView = rootView;
    this.address = address;
    this.background = background;
    this.bedRange = bedRange;
    this.freshnessText = freshnessText;
    this.imageComingSoonText = imageComingSoonText;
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
  public static RowResultItemPremiumMaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultItemPremiumMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps root as the row itself; addView attaches it only when asked.
    View root = inflater.inflate(R.layout.row_result_item_premium_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultItemPremiumMaxBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Plain children come first, in the order address, background, bed_range, freshness_text,
    // image_coming_soon_text, price_range. If price_range is the only one absent, five lookups
    // succeed and the sixth breaks with id equal to R.id.price_range.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.background;
      // background is typed as a plain View, so any view class carrying that id satisfies this
      // lookup.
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

      // rowParentLayout needs no lookup because it is the root itself, so it cannot be reported
      // missing; only the cast to ConstraintLayout can fail here.
      ConstraintLayout rowParentLayout = (ConstraintLayout) rootView;

      id = R.id.row_result_main_photo;
      View rowResultMainPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rowResultMainPhoto == null) {
        break missingId;
      }
      // The section is bound as soon as its view is found, and before the remaining sections are
      // looked up, so any exception this bind call throws escapes before the contact section,
      // toolbar or stars are checked.
      RowResultsMainPhotoGoldBinding binding_rowResultMainPhoto = RowResultsMainPhotoGoldBinding.bind(rowResultMainPhoto);

      id = R.id.row_results_contact_section;
      View rowResultsContactSection = ViewBindings.findChildViewById(rootView, id);
      if (rowResultsContactSection == null) {
        break missingId;
      }
      // Same pattern: the found section root is handed to its binding class, and the resulting
      // binding, not the raw view, is kept for the constructor.
      RowResultsContactSectionApplyBinding binding_rowResultsContactSection = RowResultsContactSectionApplyBinding.bind(rowResultsContactSection);

      id = R.id.row_results_toolbar;
      View rowResultsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rowResultsToolbar == null) {
        break missingId;
      }
      RowResultsToolbarBinding binding_rowResultsToolbar = RowResultsToolbarBinding.bind(rowResultsToolbar);

      id = R.id.star_container;
      View starContainer = ViewBindings.findChildViewById(rootView, id);
      if (starContainer == null) {
        break missingId;
      }
      // Stars are the last requirement; reaching this point means all ten lookups succeeded.
      RowResultsStarsBinding binding_starContainer = RowResultsStarsBinding.bind(starContainer);

      // rootView and rowParentLayout are passed as the same ConstraintLayout, so the private root
      // field and the public rowParentLayout field refer to one view.
      return new RowResultItemPremiumMaxBinding((ConstraintLayout) rootView, address, background,
          bedRange, freshnessText, imageComingSoonText, priceRange,
          rowParentLayout, binding_rowResultMainPhoto, binding_rowResultsContactSection,
          binding_rowResultsToolbar, binding_starContainer);
    }
    // Only lookups that returned null reach here; exceptions thrown by the nested bind calls
    // propagate unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
