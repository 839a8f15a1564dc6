/*
 * Gives typed access to the child views of an inflated row_results_item_silver row. inflate
 * creates the hierarchy and passes its root to bind. bind looks up twelve ids in a fixed sequence
 * and builds the object only if all of them are found; otherwise it throws, naming the first id
 * not found. Two entries, contactSectionApply and rowResultAddNote, are included layouts wrapped
 * in their own bindings. rowParentLayout is the root itself, cast to ConstraintLayout.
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

/**
 * A view binding class for the row_results_item_silver.xml layout file.
 * <p>
 * The generated class allows you to access views that have an ID. The
 * class is generated purely for your convenience to reference views in your code, particularly when
 * you are using view binding. This eliminates the need for findViewById calls.
 */
public final class RowResultsItemSilverBinding implements ViewBinding {
  /**
   * Same object as rowParentLayout; kept separately to back getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  /**
   * Unlike the platinum rows, bedRange, priceRange and title here are plain TextView, so an
   * AppCompatTextView in the layout still fits.
   */
  @NonNull
  public final TextView bedRange;

  @NonNull
  public final ImageView buttonFavorite;

  @NonNull
  public final RowResultsSmallContactSectionBinding contactSectionApply;

  /**
   * A Guideline positions other views in the ConstraintLayout and draws nothing, yet bind still
   * requires it to be present.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView imageComingSoonText;

  @NonNull
  public final TextView priceRange;

  @NonNull
  public final ConstraintLayout rowParentLayout;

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
   * Only bind calls this, after checking each argument for null.
   */
  private RowResultsItemSilverBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static RowResultsItemSilverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller attaches getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultsItemSilverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row itself; passing true would return
    // parent, and bind would then search from the parent instead.
    View root = inflater.inflate(R.layout.row_results_item_silver, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultsItemSilverBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the throw below reports the id that failed.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor call.
    missingId: {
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
      // Binding the include can throw from inside the nested bind if that layout lacks one of its
      // own required views.
      RowResultsSmallContactSectionBinding binding_contactSectionApply = RowResultsSmallContactSectionBinding.bind(contactSectionApply);

      id = R.id.guideline;
      // The Guideline uses the same generic lookup; a view with this id but another type fails
      // with ClassCastException.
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

      // Taken directly from rootView rather than looked up, so it never triggers the missing-id
      // error.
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

      // Reached only when all twelve lookups found a view.
      return new RowResultsItemSilverBinding((ConstraintLayout) rootView, address, bedRange,
          buttonFavorite, binding_contactSectionApply, guideline, imageComingSoonText, priceRange,
          rowParentLayout, binding_rowResultAddNote, title, tvLeaseTerm, tvPlusFees,
          tvTotalMonthlyPrice);
    }
    // For example, with no tv_plus_fees in the layout, id equals R.id.tv_plus_fees here and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with the id's name, so the layout that lacks the view is identified at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
