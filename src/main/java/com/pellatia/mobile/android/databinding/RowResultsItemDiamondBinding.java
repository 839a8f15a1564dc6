/*
 * Declares the typed view fields of the row_results_item_diamond layout on top of the data-binding
 * base class, together with the static entry points that create it. Every inflate and bind
 * overload funnels into ViewDataBinding's inflateInternal or bind with that layout resource. Each
 * uses the default binding component unless one is passed in. The base class then creates the
 * concrete subclass, which supplies the views to the protected constructor. Two fields,
 * contactSectionApply and rowResultAddNote, are bindings for included sections rather than plain
 * views.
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

/**
 * The class is abstract, so the concrete implementation owns the binding logic while callers
 * depend only on these fields.
 */
public abstract class RowResultsItemDiamondBinding extends ViewDataBinding {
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

  @NonNull
  public final RowResultsAddANoteBinding rowResultAddNote;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TextView tvAmenities;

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
   * _localFieldCount goes straight to the base class as the number of observable fields it tracks;
   * the subclass passes 0.
   */
  protected RowResultsItemDiamondBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, TextView address2, AppCompatTextView bedRange, ImageView buttonFavorite,
      RowResultsSmallContactSectionBinding contactSectionApply, FrameLayout flPhoto,
      TextView imageComingSoonText, LinearLayout llContact, AppCompatTextView priceRange,
      ConstraintLayout rowParentLayout, RowResultsAddANoteBinding rowResultAddNote,
      AppCompatTextView title, TextView tvAmenities, AppCompatTextView tvLeaseTerm,
      AppCompatTextView tvPlusFees, AppCompatTextView tvPricePerPerson,
      AppCompatTextView tvSpecials, AppCompatTextView tvTotalMonthlyPrice) {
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
    this.tvAmenities = tvAmenities;
    this.tvLeaseTerm = tvLeaseTerm;
    this.tvPlusFees = tvPlusFees;
    this.tvPricePerPerson = tvPricePerPerson;
    this.tvSpecials = tvSpecials;
    this.tvTotalMonthlyPrice = tvTotalMonthlyPrice;
  }

  @NonNull
  public static RowResultsItemDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, which inflates with a null parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowResultsItemDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowResultsItemDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout resource ID ties the call to this layout; inflateInternal inflates it and
    // attaches the result to parent only when attachToParent is true.
    return ViewDataBinding.<RowResultsItemDiamondBinding>inflateInternal(inflater, R.layout.row_results_item_diamond, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static RowResultsItemDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowResultsItemDiamondBinding>inflateInternal(inflater, R.layout.row_results_item_diamond, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static RowResultsItemDiamondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowResultsItemDiamondBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the base class which binding to create, and the cast assumes the result
    // is this type.
    return (RowResultsItemDiamondBinding)bind(component, view, R.layout.row_results_item_diamond);
  }
}
