/*
 * Holds direct references to the views of the row_results_item_basic layout so callers can reach
 * them without repeated lookups. Instances come only from bind, which both inflate overloads call
 * after inflating the layout. bind finds each required child by ID, binds the nested add-note
 * section through its own binding class, and throws an exception that names the first ID it could
 * not find. The root must be a ConstraintLayout and is exposed both through getRoot and as
 * rowParentLayout.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
 * Every field is final and set once in the private constructor, so a binding always reflects the
 * view tree it was built from.
 */
public final class RowResultsItemBasicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView bedRange;

  @NonNull
  public final ImageView buttonFavorite;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView imageComingSoonText;

  @NonNull
  public final ImageView mainPhoto;

  @NonNull
  public final FrameLayout photoContainer;

  @NonNull
  public final TextView priceRange;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is the same object as the root view; bind assigns it by casting rootView rather than by
   * looking up a child ID.
   */
  @NonNull
  public final ConstraintLayout rowParentLayout;

  /**
   * This holds a binding object for the included add-note section, not a plain view.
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

  private RowResultsItemBasicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull TextView bedRange, @NonNull ImageView buttonFavorite,
      @NonNull Guideline guideline, @NonNull TextView imageComingSoonText,
      @NonNull ImageView mainPhoto, @NonNull FrameLayout photoContainer,
      @NonNull TextView priceRange, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rowParentLayout,
      @NonNull RowResultsAddANoteBinding rowResultAddNote, @NonNull TextView title,
      @NonNull AppCompatTextView tvLeaseTerm, @NonNull AppCompatTextView tvPlusFees,
      @NonNull AppCompatTextView tvTotalMonthlyPrice) {
    this.rootView = rootView;
    this.address = address;
    this.bedRange = bedRange;
    this.buttonFavorite = buttonFavorite;
    this.guideline = guideline;
    this.imageComingSoonText = imageComingSoonText;
    this.mainPhoto = mainPhoto;
    this.photoContainer = photoContainer;
    this.priceRange = priceRange;
    this.progressBar = progressBar;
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
  public static RowResultsItemBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout parameters for the row's root, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultsItemBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and attached by hand below, so the returned
    // root is always the row itself and never the parent; passing attachToParent as true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_results_item_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultsItemBasicBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break out of the labeled block the
    // error message can name exactly which view was missing.
    int id;
    // Each lookup breaks out of this block on its first null result, and only a full run returns a
    // binding, so reaching the code after the block always means a view was missing.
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

      id = R.id.main_photo;
      ImageView mainPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mainPhoto == null) {
        break missingId;
      }

      id = R.id.photo_container;
      FrameLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.price_range;
      TextView priceRange = ViewBindings.findChildViewById(rootView, id);
      if (priceRange == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This is a cast, not a lookup: a root of another type fails here with a ClassCastException
      // rather than with the missing-ID error.
      ConstraintLayout rowParentLayout = (ConstraintLayout) rootView;

      id = R.id.row_result_add_note;
      View rowResultAddNote = ViewBindings.findChildViewById(rootView, id);
      if (rowResultAddNote == null) {
        break missingId;
      }
      // The found view is handed to the bind method of the add-note section's own binding class.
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

      return new RowResultsItemBasicBinding((ConstraintLayout) rootView, address, bedRange,
          buttonFavorite, guideline, imageComingSoonText, mainPhoto, photoContainer, priceRange,
          progressBar, rowParentLayout, binding_rowResultAddNote, title, tvLeaseTerm, tvPlusFees,
          tvTotalMonthlyPrice);
    }
    // For example, if main_photo is absent, id still holds R.id.main_photo at the break, and
    // getResourceName turns it into the full package:id/main_photo name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
