/*
 * Connects the pets filter layout to typed fields: inflate builds the view tree from its layout
 * resource, optionally adds it to a parent, and passes the root to bind. bind looks up each
 * required child by id and wraps the bottom bar in its own binding. Only then does it call the
 * private constructor, so an instance exists only when every field holds a found view. A missing
 * child makes bind throw a NullPointerException naming that id instead of returning.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FilterPillsFragmentPetsBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value of getRoot. bind casts the incoming view to
   * LinearLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FilterPillsBottomBarBinding layoutBottom;

  @NonNull
  public final AppCompatRadioButton rbBoth;

  @NonNull
  public final AppCompatRadioButton rbCats;

  @NonNull
  public final AppCompatRadioButton rbDogs;

  @NonNull
  public final AppCompatRadioButton rbNone;

  @NonNull
  public final RadioGroup rgPetType;

  @NonNull
  public final View separator;

  private FilterPillsFragmentPetsBinding(@NonNull LinearLayout rootView,
      @NonNull FilterPillsBottomBarBinding layoutBottom, @NonNull AppCompatRadioButton rbBoth,
      @NonNull AppCompatRadioButton rbCats, @NonNull AppCompatRadioButton rbDogs,
      @NonNull AppCompatRadioButton rbNone, @NonNull RadioGroup rgPetType,
      @NonNull View separator) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.rbBoth = rbBoth;
    this.rbCats = rbCats;
    this.rbDogs = rbDogs;
    this.rbNone = rbNone;
    this.rgPetType = rgPetType;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPillsFragmentPetsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for the root,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPillsFragmentPetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters and
    // the view is added by hand below. A true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.filter_pills_fragment_pets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPillsFragmentPetsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layoutBottom;
      // Lookups run in a fixed order and stop at the first null, so when rb_cats and rb_dogs are
      // both absent the message names rb_cats.
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      FilterPillsBottomBarBinding binding_layoutBottom = FilterPillsBottomBarBinding.bind(layoutBottom);

      id = R.id.rb_both;
      AppCompatRadioButton rbBoth = ViewBindings.findChildViewById(rootView, id);
      if (rbBoth == null) {
        break missingId;
      }

      id = R.id.rb_cats;
      AppCompatRadioButton rbCats = ViewBindings.findChildViewById(rootView, id);
      if (rbCats == null) {
        break missingId;
      }

      id = R.id.rb_dogs;
      AppCompatRadioButton rbDogs = ViewBindings.findChildViewById(rootView, id);
      if (rbDogs == null) {
        break missingId;
      }

      id = R.id.rb_none;
      AppCompatRadioButton rbNone = ViewBindings.findChildViewById(rootView, id);
      if (rbNone == null) {
        break missingId;
      }

      id = R.id.rg_pet_type;
      RadioGroup rgPetType = ViewBindings.findChildViewById(rootView, id);
      if (rgPetType == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new FilterPillsFragmentPetsBinding((LinearLayout) rootView, binding_layoutBottom, rbBoth,
          rbCats, rbDogs, rbNone, rgPetType, separator);
    }
    // Only reached through a break, with id left at the failed lookup. getResourceName turns it
    // into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
