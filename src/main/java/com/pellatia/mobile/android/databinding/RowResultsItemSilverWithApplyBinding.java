/*
 * Gives typed access to the views of the row_results_item_silver_with_apply layout. Compared with
 * the placard row, this layout adds an apply button, a Group and a separator view, and it has no
 * contact section. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up each required child by ID in field order, wraps the add-note section in its own
 * binding, and takes the root itself as rowParentLayout; only then does it build the instance. The
 * first missing view ends bind with a NullPointerException that names it, so no binding is
 * returned while a view is still unfound.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class RowResultsItemSilverWithApplyBinding implements ViewBinding {
  /**
   * The inflated root. It is the same object as rowParentLayout, because bind casts the root for
   * both.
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
   * A ConstraintLayout Group helper. It is required and looked up by ID like the visible views, so
   * a layout without group_apply cannot be bound.
   */
  @NonNull
  public final Group groupApply;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView imageComingSoonText;

  @NonNull
  public final TextView priceRange;

  @NonNull
  public final ConstraintLayout rowParentLayout;

  /**
   * Holds a binding over the included add-note section rather than its raw view.
   */
  @NonNull
  public final RowResultsAddANoteBinding rowResultAddNote;

  /**
   * Typed as AppCompatButton, so the view carrying text_apply in the layout must be of that type
   * for the cast in bind to succeed.
   */
  @NonNull
  public final AppCompatButton textApply;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatTextView tvLeaseTerm;

  @NonNull
  public final AppCompatTextView tvPlusFees;

  @NonNull
  public final AppCompatTextView tvTotalMonthlyPrice;

  /**
   * Typed as a plain View, so whatever view class carries this ID satisfies the lookup.
   */
  @NonNull
  public final View viewApplyAndCallSeprator;

  /**
   * Called only from bind, once every lookup is done. It only stores the references it is given.
   */
  private RowResultsItemSilverWithApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull TextView bedRange, @NonNull ImageView buttonFavorite,
      @NonNull Group groupApply, @NonNull Guideline guideline,
      @NonNull TextView imageComingSoonText, @NonNull TextView priceRange,
      @NonNull ConstraintLayout rowParentLayout,
      @NonNull RowResultsAddANoteBinding rowResultAddNote, @NonNull AppCompatButton textApply,
      @NonNull TextView title, @NonNull AppCompatTextView tvLeaseTerm,
      @NonNull AppCompatTextView tvPlusFees, @NonNull AppCompatTextView tvTotalMonthlyPrice,
      @NonNull View viewApplyAndCallSeprator) {
    this.rootView = rootView;
    this.address = address;
    this.bedRange = bedRange;
    this.buttonFavorite = buttonFavorite;
    this.groupApply = groupApply;
    this.guideline = guideline;
    this.imageComingSoonText = imageComingSoonText;
    this.priceRange = priceRange;
    this.rowParentLayout = rowParentLayout;
    this.rowResultAddNote = rowResultAddNote;
    this.textApply = textApply;
    this.title = title;
    this.tvLeaseTerm = tvLeaseTerm;
    this.tvPlusFees = tvPlusFees;
    this.tvTotalMonthlyPrice = tvTotalMonthlyPrice;
    this.viewApplyAndCallSeprator = viewApplyAndCallSeprator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowResultsItemSilverWithApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultsItemSilverWithApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when a parent is given. The parent then only
    // supplies layout params, and root stays the row's own view rather than the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.row_results_item_silver_with_apply, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultsItemSilverWithApplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after any break it holds the ID that was not
      // found. If both group_apply and title are missing, the message names group_apply, because
      // it is checked first.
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

      id = R.id.group_apply;
      Group groupApply = ViewBindings.findChildViewById(rootView, id);
      if (groupApply == null) {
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

      id = R.id.price_range;
      TextView priceRange = ViewBindings.findChildViewById(rootView, id);
      if (priceRange == null) {
        break missingId;
      }

      // The root is this view, so it is cast instead of searched. A root that is not a
      // ConstraintLayout fails here with a ClassCastException, after the preceding lookups have
      // succeeded.
      ConstraintLayout rowParentLayout = (ConstraintLayout) rootView;

      id = R.id.row_result_add_note;
      // Found as a plain View because the field stores a binding built over it, not the view
      // itself.
      View rowResultAddNote = ViewBindings.findChildViewById(rootView, id);
      if (rowResultAddNote == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before the lookups for text_apply and
      // the fields after it.
      RowResultsAddANoteBinding binding_rowResultAddNote = RowResultsAddANoteBinding.bind(rowResultAddNote);

      id = R.id.text_apply;
      AppCompatButton textApply = ViewBindings.findChildViewById(rootView, id);
      if (textApply == null) {
        break missingId;
      }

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

      id = R.id.view_apply_and_call_seprator;
      View viewApplyAndCallSeprator = ViewBindings.findChildViewById(rootView, id);
      if (viewApplyAndCallSeprator == null) {
        break missingId;
      }

      // Reached only if every lookup found its view. rootView is cast again for the private root
      // field.
      return new RowResultsItemSilverWithApplyBinding((ConstraintLayout) rootView, address,
          bedRange, buttonFavorite, groupApply, guideline, imageComingSoonText, priceRange,
          rowParentLayout, binding_rowResultAddNote, textApply, title, tvLeaseTerm, tvPlusFees,
          tvTotalMonthlyPrice, viewApplyAndCallSeprator);
    }
    // The message carries the full resource name, e.g.
    // "com.pellatia.mobile.android:id/text_apply".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for a layout that lacks a required view, not for a null argument. The message is the
    // fixed prefix joined to the resource name held in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
