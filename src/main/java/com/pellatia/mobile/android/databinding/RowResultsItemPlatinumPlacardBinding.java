/*
 * Wraps an inflated row_results_item_platinum_placard view so callers get its child views as typed
 * final fields instead of searching by id. Callers either inflate, which builds the hierarchy and
 * then calls bind, or call bind directly on an existing root. bind looks up each required view in
 * a fixed order and wraps the three included layouts in their own bindings. It constructs the
 * object only when every lookup succeeds; otherwise it throws, naming the first missing id. The
 * root itself must be a ConstraintLayout, since it serves as both rootView and rowParentLayout.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

/**
 * A view binding class for the row_results_item_platinum_placard.xml layout file.
 * <p>
 * The generated class allows you to access views that have an ID. The
 * class is generated purely for your convenience to reference views in your code, particularly when
 * you are using view binding. This eliminates the need for findViewById calls.
 */
public final class RowResultsItemPlatinumPlacardBinding implements ViewBinding {
  /**
   * The inflated root: getRoot returns it, and rowParentLayout holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView address2;

  @NonNull
  public final AppCompatTextView bedRange;

  @NonNull
  public final ImageView buttonFavorite;

  @NonNull
  public final RowResultsSmallContactSectionBinding contactSectionApply;

  /**
   * Binding of the included photo slide layout, created by that layout's own bind during this
   * class's bind.
   */
  @NonNull
  public final RowResultsMainSlideBinding includePhotoSlide;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final AppCompatTextView priceRange;

  @NonNull
  public final ConstraintLayout rowParentLayout;

  @NonNull
  public final RowResultsAddANoteBinding rowResultAddNote;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvLeaseTerm;

  @NonNull
  public final AppCompatTextView tvPlusFees;

  @NonNull
  public final AppCompatTextView tvPricePerPerson;

  @NonNull
  public final AppCompatTextView tvSpecials;

  @NonNull
  public final AppCompatTextView tvTotalMonthlyPrice;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private RowResultsItemPlatinumPlacardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull TextView address2, @NonNull AppCompatTextView bedRange,
      @NonNull ImageView buttonFavorite,
      @NonNull RowResultsSmallContactSectionBinding contactSectionApply,
      @NonNull RowResultsMainSlideBinding includePhotoSlide, @NonNull LinearLayout llContact,
      @NonNull AppCompatTextView priceRange, @NonNull ConstraintLayout rowParentLayout,
      @NonNull RowResultsAddANoteBinding rowResultAddNote, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView tvLeaseTerm, @NonNull AppCompatTextView tvPlusFees,
      @NonNull AppCompatTextView tvPricePerPerson, @NonNull AppCompatTextView tvSpecials,
      @NonNull AppCompatTextView tvTotalMonthlyPrice) {
    this.rootView = rootView;
    this.address = address;
    this.address2 = address2;
    this.bedRange = bedRange;
    this.buttonFavorite = buttonFavorite;
    this.contactSectionApply = contactSectionApply;
    this.includePhotoSlide = includePhotoSlide;
    this.llContact = llContact;
    this.priceRange = priceRange;
    this.rowParentLayout = rowParentLayout;
    this.rowResultAddNote = rowResultAddNote;
    this.title = title;
    this.tvLeaseTerm = tvLeaseTerm;
    this.tvPlusFees = tvPlusFees;
    this.tvPricePerPerson = tvPricePerPerson;
    this.tvSpecials = tvSpecials;
    this.tvTotalMonthlyPrice = tvTotalMonthlyPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowResultsItemPlatinumPlacardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container; the caller must add getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultsItemPlatinumPlacardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so root is the inflated row
    // rather than the parent, and bind searches the row's own tree.
    View root = inflater.inflate(R.layout.row_results_item_platinum_placard, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultsItemPlatinumPlacardBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break the error names the exact view that
    // was missing.
    int id;
    // The labeled block stands in for nested ifs: any failed lookup breaks out to the throw below,
    // and only a full pass reaches the return.
    missingId: {
      id = R.id.address;
      // findChildViewById searches rootView's descendants. A match of the wrong type fails at this
      // assignment with ClassCastException, not with the missing-id error.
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
      AppCompatTextView bedRange = ViewBindings.findChildViewById(rootView, id);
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
      // The nested bind runs right away and can itself throw if the included layout lacks one of
      // its own required views.
      RowResultsSmallContactSectionBinding binding_contactSectionApply = RowResultsSmallContactSectionBinding.bind(contactSectionApply);

      id = R.id.include_photo_slide;
      View includePhotoSlide = ViewBindings.findChildViewById(rootView, id);
      if (includePhotoSlide == null) {
        break missingId;
      }
      // Same pattern for the photo slide include: the outer view must exist before its binding is
      // built.
      RowResultsMainSlideBinding binding_includePhotoSlide = RowResultsMainSlideBinding.bind(includePhotoSlide);

      id = R.id.ll_contact;
      LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.price_range;
      AppCompatTextView priceRange = ViewBindings.findChildViewById(rootView, id);
      if (priceRange == null) {
        break missingId;
      }

      // No lookup here because the root serves as rowParentLayout; a root of any other type throws
      // ClassCastException instead of the missing-id error.
      ConstraintLayout rowParentLayout = (ConstraintLayout) rootView;

      id = R.id.row_result_add_note;
      View rowResultAddNote = ViewBindings.findChildViewById(rootView, id);
      if (rowResultAddNote == null) {
        break missingId;
      }
      RowResultsAddANoteBinding binding_rowResultAddNote = RowResultsAddANoteBinding.bind(rowResultAddNote);

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_price_per_person;
      AppCompatTextView tvPricePerPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePerPerson == null) {
        break missingId;
      }

      id = R.id.tv_specials;
      AppCompatTextView tvSpecials = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecials == null) {
        break missingId;
      }

      id = R.id.tv_total_monthly_price;
      AppCompatTextView tvTotalMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMonthlyPrice == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; rootView is cast again for the private
      // rootView field.
      return new RowResultsItemPlatinumPlacardBinding((ConstraintLayout) rootView, address,
          address2, bedRange, buttonFavorite, binding_contactSectionApply,
          binding_includePhotoSlide, llContact, priceRange, rowParentLayout, binding_rowResultAddNote,
          title, tvLeaseTerm, tvPlusFees, tvPricePerPerson, tvSpecials, tvTotalMonthlyPrice);
    }
    // For example, if tv_specials is absent, id still holds R.id.tv_specials, and getResourceName
    // turns it into that resource's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout missing a required id is caught at bind time rather than when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
