/*
 * Declares typed handles to the views of the row_results_item_platinum layout for a data binding,
 * plus entry points that inflate the layout or wrap a view that is already inflated. Every inflate
 * and bind overload ends in either ViewDataBinding.inflateInternal or the inherited bind, with
 * this layout's id. When no component is given, they use DataBindingUtil's default component. All
 * fields are final and set once in the protected constructor, which a concrete subclass calls
 * after mapping the views. Two of the fields hold nested bindings for included layouts rather than
 * plain views.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public abstract class RowResultsItemPlatinumBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView address2;

  @NonNull
  public final AppCompatTextView bedRange;

  @NonNull
  public final ImageView buttonFavorite;

  /**
   * Nested binding for the included contact section; the views inside that include are reached
   * through its own fields.
   */
  @NonNull
  public final RowResultsSmallContactSectionBinding contactSectionApply;

  @NonNull
  public final FrameLayout flPhoto;

  @NonNull
  public final TextView imageComingSoonText;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final AppCompatTextView priceRange;

  @NonNull
  public final ConstraintLayout rowParentLayout;

  /**
   * Nested binding for the add-a-note include, held the same way as contactSectionApply.
   */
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
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
   * subclass watches; the remaining arguments are stored as given, in the same order as the
   * fields.
   */
  protected RowResultsItemPlatinumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, TextView address2, AppCompatTextView bedRange, ImageView buttonFavorite,
      RowResultsSmallContactSectionBinding contactSectionApply, FrameLayout flPhoto,
      TextView imageComingSoonText, LinearLayout llContact, AppCompatTextView priceRange,
      ConstraintLayout rowParentLayout, RowResultsAddANoteBinding rowResultAddNote,
      AppCompatTextView title, AppCompatTextView tvLeaseTerm, AppCompatTextView tvPlusFees,
      AppCompatTextView tvPricePerPerson, AppCompatTextView tvSpecials,
      AppCompatTextView tvTotalMonthlyPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.address2 = address2;
    this.bedRange = bedRange;
    this.buttonFavorite = buttonFavorite;
    this.contactSectionApply = contactSectionApply;
    this.flPhoto = flPhoto;
    this.imageComingSoonText = imageComingSoonText;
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

  @NonNull
  public static RowResultsItemPlatinumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root gets no layout params from a container until
    // it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowResultsItemPlatinumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // later; with true the row is added to root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowResultsItemPlatinumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads end here; inflateInternal inflates the layout and returns the
    // binding for it, cast to this type.
    return ViewDataBinding.<RowResultsItemPlatinumBinding>inflateInternal(inflater, R.layout.row_results_item_platinum, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RowResultsItemPlatinumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowResultsItemPlatinumBinding>inflateInternal(inflater, R.layout.row_results_item_platinum, null, false, component);
  }

  /**
   * Wraps a view already inflated from row_results_item_platinum, such as a reused row, without
   * inflating again.
   */
  public static RowResultsItemPlatinumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowResultsItemPlatinumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from this layout id; the inherited bind builds the
    // concrete binding that matches the id.
    return (RowResultsItemPlatinumBinding)bind(component, view, R.layout.row_results_item_platinum);
  }
}
