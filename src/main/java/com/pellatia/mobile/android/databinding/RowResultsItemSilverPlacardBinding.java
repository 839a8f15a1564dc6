/*
 * Wraps the row_results_item_silver_placard layout in typed, final references, so callers reach
 * its views without doing their own ID lookups. Both inflate overloads inflate that layout and
 * pass the root to bind. bind finds each required child by ID, turns the two included sections
 * into bindings of their own, and calls the private constructor only after every lookup has
 * succeeded. A missing view stops bind with a NullPointerException that names it, so each field of
 * a returned binding refers to a view that was found. The fields are final and set once, and a
 * binding holds no state beyond these references.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class RowResultsItemSilverPlacardBinding implements ViewBinding {
  /**
   * The inflated root. bind stores this same object here and in rowParentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView bedRange;

  @NonNull
  public final ImageView buttonFavorite;

  /**
   * Holds a binding over the included contact section, not the section's view. bind builds it by
   * passing the found view to that class's bind.
   */
  @NonNull
  public final RowResultsSmallContactSectionBinding contactSectionApply;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView imageComingSoonText;

  @NonNull
  public final TextView priceRange;

  /**
   * This is the root itself, cast rather than looked up by ID, so it is always the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rowParentLayout;

  /**
   * Holds a binding over the included add-note section, built the same way as contactSectionApply.
   */
  @NonNull
  public final RowResultsAddANoteBinding rowResultAddNote;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatTextView tvLeaseTerm;

  @NonNull
  public final AppCompatTextView tvPlusFees;

  @NonNull
  public final AppCompatTextView tvTotalMonthlyPrice;

  /**
   * Private, so instances come only from bind, which calls this after every required view has been
   * found.
   */
  private RowResultsItemSilverPlacardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull TextView bedRange, @NonNull ImageView buttonFavorite,
      @NonNull RowResultsSmallContactSectionBinding contactSectionApply,
      @NonNull Guideline guideline, @NonNull TextView imageComingSoonText,
      @NonNull TextView priceRange, @NonNull ConstraintLayout rowParentLayout,
      @NonNull RowResultsAddANoteBinding rowResultAddNote, @NonNull TextView title,
      @NonNull AppCompatTextView tvLeaseTerm, @NonNull AppCompatTextView tvPlusFees,
      @NonNull AppCompatTextView tvTotalMonthlyPrice) {
    this.rootView = rootView;
    this.address = address;
    this.bedRange = bedRange;
    this.buttonFavorite = buttonFavorite;
    this.contactSectionApply = contactSectionApply;
    this.guideline = guideline;
    this.imageComingSoonText = imageComingSoonText;
    this.priceRange = priceRange;
    this.rowParentLayout = rowParentLayout;
    this.rowResultAddNote = rowResultAddNote;
    this.title = title;
    this.tvLeaseTerm = tvLeaseTerm;
    this.tvPlusFees = tvPlusFees;
    this.tvTotalMonthlyPrice = tvTotalMonthlyPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root's layout_ attributes are not turned
   * into layout params from a parent.
   */
  @NonNull
  public static RowResultsItemSilverPlacardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultsItemSilverPlacardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on. inflate(..., true) would return the parent, but bind
    // needs the inflated row itself as its root.
    View root = inflater.inflate(R.layout.row_results_item_silver_placard, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultsItemSilverPlacardBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that failed. The
      // lookups run in field order: if title and tv_plus_fees are both absent, title is checked
      // first and the message names title.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.bed_range;
      TextView bedRange = ViewBindings.findChildViewById(rootView, id);
      if (bedRange == null) {
        break missingId;
      }

      id = R.id.button_favorite;
      ImageView buttonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavorite == null) {
        break missingId;
      }

      id = R.id.contact_section_apply;
      View contactSectionApply = ViewBindings.findChildViewById(rootView, id);
      if (contactSectionApply == null) {
        break missingId;
      }
      // Built right after its view is found, so the nested bind runs before any of the lookups
      // that follow.
      RowResultsSmallContactSectionBinding binding_contactSectionApply = RowResultsSmallContactSectionBinding.bind(contactSectionApply);

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      // Cast rather than searched, because the root is this view. A root of another type fails
      // here with a ClassCastException, but only after the earlier lookups have succeeded.
      ConstraintLayout rowParentLayout = (ConstraintLayout) rootView;

      id = R.id.row_result_add_note;
      View rowResultAddNote = ViewBindings.findChildViewById(rootView, id);
      if (rowResultAddNote == null) {
        break missingId;
      }
      RowResultsAddANoteBinding binding_rowResultAddNote = RowResultsAddANoteBinding.bind(rowResultAddNote);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_lease_term;
      AppCompatTextView tvLeaseTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaseTerm == null) {
        break missingId;
      }

      id = R.id.tv_plus_fees;
      AppCompatTextView tvPlusFees = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusFees == null) {
        break missingId;
      }

      id = R.id.tv_total_monthly_price;
      AppCompatTextView tvTotalMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMonthlyPrice == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. The root is cast again for the private rootView
      // field.
      return new RowResultsItemSilverPlacardBinding((ConstraintLayout) rootView, address, bedRange,
          buttonFavorite, binding_contactSectionApply, guideline, imageComingSoonText, priceRange,
          rowParentLayout, binding_rowResultAddNote, title, tvLeaseTerm, tvPlusFees,
          tvTotalMonthlyPrice);
    }
    // getResourceName returns the full name, e.g. "com.pellatia.mobile.android:id/tv_plus_fees",
    // so the message pinpoints the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
