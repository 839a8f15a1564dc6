/*
 * Holds the views of the filter_pills_fragment_pets_allowed layout: separate cat and dog
 * checkboxes, a pet-friendly label and the shared bottom bar. A binding comes from inflate, which
 * ends in bind, or from bind alone on an existing view. bind looks up the four ids in order,
 * builds a nested FilterPillsBottomBarBinding for the bar, and creates the instance only once all
 * are present.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FilterPillsFragmentPetsAllowedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCatsAllowed;

  @NonNull
  public final CheckBox cbDogsAllowed;

  @NonNull
  public final FilterPillsBottomBarBinding layoutBottom;

  @NonNull
  public final AppCompatTextView tvPetFriendly;

  private FilterPillsFragmentPetsAllowedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbCatsAllowed, @NonNull CheckBox cbDogsAllowed,
      @NonNull FilterPillsBottomBarBinding layoutBottom, @NonNull AppCompatTextView tvPetFriendly) {
    this.rootView = rootView;
    this.cbCatsAllowed = cbCatsAllowed;
    this.cbDogsAllowed = cbDogsAllowed;
    this.layoutBottom = layoutBottom;
    this.tvPetFriendly = tvPetFriendly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPillsFragmentPetsAllowedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPillsFragmentPetsAllowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the parent's layout params.
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.filter_pills_fragment_pets_allowed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPillsFragmentPetsAllowedBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    // The order is cb_cats_allowed, cb_dogs_allowed, layoutBottom, tv_pet_friendly. If
    // cb_dogs_allowed is missing and the bar is also incomplete, the message names
    // cb_dogs_allowed, because the break comes before the nested bind runs.
    missingId: {
      id = R.id.cb_cats_allowed;
      CheckBox cbCatsAllowed = ViewBindings.findChildViewById(rootView, id);
      if (cbCatsAllowed == null) {
        break missingId;
      }

      id = R.id.cb_dogs_allowed;
      CheckBox cbDogsAllowed = ViewBindings.findChildViewById(rootView, id);
      if (cbDogsAllowed == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // A missing btnDone or tvClear inside the bar throws from FilterPillsBottomBarBinding.bind
      // with that id, before tv_pet_friendly is checked.
      FilterPillsBottomBarBinding binding_layoutBottom = FilterPillsBottomBarBinding.bind(layoutBottom);

      id = R.id.tv_pet_friendly;
      AppCompatTextView tvPetFriendly = ViewBindings.findChildViewById(rootView, id);
      if (tvPetFriendly == null) {
        break missingId;
      }

      return new FilterPillsFragmentPetsAllowedBinding((ConstraintLayout) rootView, cbCatsAllowed,
          cbDogsAllowed, binding_layoutBottom, tvPetFriendly);
    }
    // id holds the last id tried, which is the missing one. getResourceName turns it into the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
