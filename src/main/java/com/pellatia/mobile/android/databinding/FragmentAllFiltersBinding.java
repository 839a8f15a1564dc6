/*
 * Wraps the views of the fragment_all_filters layout so callers reach each one through a typed
 * final field instead of repeated id lookups. Callers either use inflate, which builds the view
 * tree and optionally adds it to a parent before delegating to bind, or call bind on a view tree
 * that already exists. bind resolves every required child id in a fixed order and builds an
 * instance only once all of them are found; otherwise it throws, naming the first absent id. An
 * instance holds only these view references and no other state.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

/**
 * Instances are immutable holders: every field is final and set once by the private constructor,
 * which only bind calls after all lookups succeed.
 */
public final class FragmentAllFiltersBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the layout root to that class; callers reach it
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final NestedScrollView containerScroller;

  /**
   * Each FrameLayout field below is resolved by id in bind, and a failed lookup for any one of
   * them stops binding before an instance exists.
   */
  @NonNull
  public final FrameLayout flAmenitiesContainer;

  @NonNull
  public final FrameLayout flBedBathContainer;

  @NonNull
  public final FrameLayout flBottomContainer;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flHousingContainer;

  @NonNull
  public final FrameLayout flMoveInDateContainer;

  @NonNull
  public final FrameLayout flNecessaryView;

  @NonNull
  public final FrameLayout flPetPolicyContainer;

  @NonNull
  public final FrameLayout flPriceContainer;

  @NonNull
  public final FrameLayout flSqftContainer;

  /**
   * The seven separator fields are plain View references, so bind requires nothing of those views
   * beyond being a View.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separator4;

  @NonNull
  public final View separator5;

  @NonNull
  public final View separator6;

  @NonNull
  public final AppCompatTextView tvAmenitiesTitle;

  @NonNull
  public final AppCompatTextView tvBedsAndBathTitle;

  /**
   * Declared as a plain TextView, unlike the AppCompatTextView title fields, so the view with this
   * id only needs to be some TextView for the assignment in bind to succeed.
   */
  @NonNull
  public final TextView tvClearFilters;

  @NonNull
  public final AppCompatTextView tvHousingTitle;

  @NonNull
  public final AppCompatTextView tvMoveInDateTitle;

  @NonNull
  public final AppCompatTextView tvPetPolicyTitle;

  @NonNull
  public final AppCompatTextView tvRentPrice;

  @NonNull
  public final AppCompatTextView tvSquareFeetTitle;

  /**
   * Private, so instances come only from bind, which passes views already checked to be non-null;
   * the argument order must match the call in bind exactly, since many neighbouring parameters
   * share a type and a swap would still compile.
   */
  private FragmentAllFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDone, @NonNull NestedScrollView containerScroller,
      @NonNull FrameLayout flAmenitiesContainer, @NonNull FrameLayout flBedBathContainer,
      @NonNull FrameLayout flBottomContainer, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flHousingContainer, @NonNull FrameLayout flMoveInDateContainer,
      @NonNull FrameLayout flNecessaryView, @NonNull FrameLayout flPetPolicyContainer,
      @NonNull FrameLayout flPriceContainer, @NonNull FrameLayout flSqftContainer,
      @NonNull View separator, @NonNull View separator1, @NonNull View separator2,
      @NonNull View separator3, @NonNull View separator4, @NonNull View separator5,
      @NonNull View separator6, @NonNull AppCompatTextView tvAmenitiesTitle,
      @NonNull AppCompatTextView tvBedsAndBathTitle, @NonNull TextView tvClearFilters,
      @NonNull AppCompatTextView tvHousingTitle, @NonNull AppCompatTextView tvMoveInDateTitle,
      @NonNull AppCompatTextView tvPetPolicyTitle, @NonNull AppCompatTextView tvRentPrice,
      @NonNull AppCompatTextView tvSquareFeetTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.containerScroller = containerScroller;
    this.flAmenitiesContainer = flAmenitiesContainer;
    this.flBedBathContainer = flBedBathContainer;
    this.flBottomContainer = flBottomContainer;
    this.flContainer = flContainer;
    this.flHousingContainer = flHousingContainer;
    this.flMoveInDateContainer = flMoveInDateContainer;
    this.flNecessaryView = flNecessaryView;
    this.flPetPolicyContainer = flPetPolicyContainer;
    this.flPriceContainer = flPriceContainer;
    this.flSqftContainer = flSqftContainer;
    this.separator = separator;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separator5 = separator5;
    this.separator6 = separator6;
    this.tvAmenitiesTitle = tvAmenitiesTitle;
    this.tvBedsAndBathTitle = tvBedsAndBathTitle;
    this.tvClearFilters = tvClearFilters;
    this.tvHousingTitle = tvHousingTitle;
    this.tvMoveInDateTitle = tvMoveInDateTitle;
    this.tvPetPolicyTitle = tvPetPolicyTitle;
    this.tvRentPrice = tvRentPrice;
    this.tvSquareFeetTitle = tvSquareFeetTitle;
  }

  /**
   * Returns the layout root passed to bind, which stays the same for the life of the instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's XML layout parameters are not resolved against any
   * container, and nothing is attached.
   */
  @NonNull
  public static FragmentAllFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed to false so the parent only supplies layout parameters;
    // attaching is done separately below, which keeps the returned view equal to the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_all_filters, parent, false);
    // The caller must pass a non-null parent whenever attachToParent is true, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout root, a ConstraintLayout, and must contain every id below;
   * otherwise an exception is thrown and no binding is returned.
   */
  @NonNull
  public static FragmentAllFiltersBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Leaving this labelled block with break skips the return and falls through to the error path,
    // and the block's end is never reached because its last statement returns.
    missingId: {
      // id is updated before each lookup so that, after a break, it still holds the id that
      // failed; for example, if separator3 and tv_rent_price were both absent, id would equal
      // R.id.separator3 and only that name would be reported.
      id = R.id.btn_done;
      // findChildViewById infers its return type from this variable, so a view with this id but an
      // incompatible class fails with ClassCastException rather than the missing-view message.
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.container_scroller;
      NestedScrollView containerScroller = ViewBindings.findChildViewById(rootView, id);
      if (containerScroller == null) {
        break missingId;
      }

      id = R.id.fl_amenities_container;
      FrameLayout flAmenitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAmenitiesContainer == null) {
        break missingId;
      }

      id = R.id.fl_bed_bath_container;
      FrameLayout flBedBathContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBedBathContainer == null) {
        break missingId;
      }

      id = R.id.fl_bottom_container;
      FrameLayout flBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBottomContainer == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_housing_container;
      FrameLayout flHousingContainer = ViewBindings.findChildViewById(rootView, id);
      if (flHousingContainer == null) {
        break missingId;
      }

      id = R.id.fl_move_in_date_container;
      FrameLayout flMoveInDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMoveInDateContainer == null) {
        break missingId;
      }

      id = R.id.fl_necessary_view;
      FrameLayout flNecessaryView = ViewBindings.findChildViewById(rootView, id);
      if (flNecessaryView == null) {
        break missingId;
      }

      id = R.id.fl_pet_policy_container;
      FrameLayout flPetPolicyContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPetPolicyContainer == null) {
        break missingId;
      }

      id = R.id.fl_price_container;
      FrameLayout flPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPriceContainer == null) {
        break missingId;
      }

      id = R.id.fl_sqft_container;
      FrameLayout flSqftContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSqftContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.separator4;
      View separator4 = ViewBindings.findChildViewById(rootView, id);
      if (separator4 == null) {
        break missingId;
      }

      id = R.id.separator5;
      View separator5 = ViewBindings.findChildViewById(rootView, id);
      if (separator5 == null) {
        break missingId;
      }

      id = R.id.separator6;
      View separator6 = ViewBindings.findChildViewById(rootView, id);
      if (separator6 == null) {
        break missingId;
      }

      id = R.id.tv_amenities_title;
      AppCompatTextView tvAmenitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmenitiesTitle == null) {
        break missingId;
      }

      id = R.id.tv_beds_and_bath_title;
      AppCompatTextView tvBedsAndBathTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBedsAndBathTitle == null) {
        break missingId;
      }

      id = R.id.tv_clear_filters;
      TextView tvClearFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvClearFilters == null) {
        break missingId;
      }

      id = R.id.tv_housing_title;
      AppCompatTextView tvHousingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHousingTitle == null) {
        break missingId;
      }

      id = R.id.tv_move_in_date_title;
      AppCompatTextView tvMoveInDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveInDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_policy_title;
      AppCompatTextView tvPetPolicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetPolicyTitle == null) {
        break missingId;
      }

      id = R.id.tv_rent_price;
      AppCompatTextView tvRentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRentPrice == null) {
        break missingId;
      }

      id = R.id.tv_square_feet_title;
      AppCompatTextView tvSquareFeetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSquareFeetTitle == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root of the wrong type with
      // all children present fails with ClassCastException, not the missing-view exception.
      return new FragmentAllFiltersBinding((ConstraintLayout) rootView, btnDone, containerScroller,
          flAmenitiesContainer, flBedBathContainer, flBottomContainer, flContainer,
          flHousingContainer, flMoveInDateContainer, flNecessaryView, flPetPolicyContainer,
          flPriceContainer, flSqftContainer, separator, separator1, separator2, separator3,
          separator4, separator5, separator6, tvAmenitiesTitle, tvBedsAndBathTitle, tvClearFilters,
          tvHousingTitle, tvMoveInDateTitle, tvPetPolicyTitle, tvRentPrice, tvSquareFeetTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers handling a
    // missing view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
