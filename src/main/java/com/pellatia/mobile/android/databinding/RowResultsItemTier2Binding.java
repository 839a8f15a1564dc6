/*
 * Binds the row_results_item_tier2 layout, a results row with a photo container, a progress bar
 * and an unavailable label, to typed, final fields; unlike the silver rows, it has no bed or price
 * range text. The inflate overloads inflate the layout and hand the root to bind. bind resolves
 * each required child by ID in field order, wraps the add-note section in its own binding, and
 * uses the root itself as rowParentLayout. The private constructor runs only after all lookups
 * succeed; otherwise bind throws a NullPointerException naming the first missing view.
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

public final class RowResultsItemTier2Binding implements ViewBinding {
  /**
   * The inflated root, the same object stored in rowParentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView buttonFavorite;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView imageComingSoonText;

  /**
   * Typed as FrameLayout, so the view with the photo_container ID must be one for the cast in bind
   * to succeed.
   */
  @NonNull
  public final FrameLayout photoContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not looked up by ID. bind casts the root view into this field.
   */
  @NonNull
  public final ConstraintLayout rowParentLayout;

  /**
   * A binding over the included add-note section, built from the found view by that class's bind.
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

  @NonNull
  public final TextView tvUnavailable;

  /**
   * Private, so every instance comes from bind after all required views have been found.
   */
  private RowResultsItemTier2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull ImageView buttonFavorite, @NonNull Guideline guideline,
      @NonNull TextView imageComingSoonText, @NonNull FrameLayout photoContainer,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rowParentLayout,
      @NonNull RowResultsAddANoteBinding rowResultAddNote, @NonNull TextView title,
      @NonNull AppCompatTextView tvLeaseTerm, @NonNull AppCompatTextView tvPlusFees,
      @NonNull AppCompatTextView tvTotalMonthlyPrice, @NonNull TextView tvUnavailable) {
    this.rootView = rootView;
    this.address = address;
    this.buttonFavorite = buttonFavorite;
    this.guideline = guideline;
    this.imageComingSoonText = imageComingSoonText;
    this.photoContainer = photoContainer;
    this.progressBar = progressBar;
    this.rowParentLayout = rowParentLayout;
    this.rowResultAddNote = rowResultAddNote;
    this.title = title;
    this.tvLeaseTerm = tvLeaseTerm;
    this.tvPlusFees = tvPlusFees;
    this.tvTotalMonthlyPrice = tvTotalMonthlyPrice;
    this.tvUnavailable = tvUnavailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root's layout_ attributes get no parent to form layout
   * params from.
   */
  @NonNull
  public static RowResultsItemTier2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultsItemTier2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done separately so that root is
    // the inflated row, which bind expects, and not the parent.
    View root = inflater.inflate(R.layout.row_results_item_tier2, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultsItemTier2Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id holds the ID of the current lookup, so a break leaves the failing ID in it for the
      // message below. For example, if photo_container and tvUnavailable are both missing,
      // photo_container is reported, because it comes first.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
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

      id = R.id.photo_container;
      FrameLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is this view, so it is cast, not searched. A root of another type throws a
      // ClassCastException here, once the earlier lookups have passed.
      ConstraintLayout rowParentLayout = (ConstraintLayout) rootView;

      id = R.id.row_result_add_note;
      View rowResultAddNote = ViewBindings.findChildViewById(rootView, id);
      if (rowResultAddNote == null) {
        break missingId;
      }
      // The nested bind runs as soon as the add-note view is found, ahead of the title lookup and
      // those after it.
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

      // This ID is written as tvUnavailable, unlike the snake_case IDs of the other lookups, and a
      // layout must use that exact name.
      id = R.id.tvUnavailable;
      TextView tvUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailable == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast again for the private
      // field.
      return new RowResultsItemTier2Binding((ConstraintLayout) rootView, address, buttonFavorite,
          guideline, imageComingSoonText, photoContainer, progressBar, rowParentLayout,
          binding_rowResultAddNote, title, tvLeaseTerm, tvPlusFees, tvTotalMonthlyPrice,
          tvUnavailable);
    }
    // Gives the full resource name, e.g. "com.pellatia.mobile.android:id/tvUnavailable".
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout without a required view, not a null argument. The text is the fixed prefix
    // plus the resource name left in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
