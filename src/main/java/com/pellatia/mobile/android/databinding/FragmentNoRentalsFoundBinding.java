/*
 * Binds the fragment_no_rentals_found layout without data variables: it holds a ConstraintLayout
 * root and four child views fixed at construction. inflate always inflates detached and adds the
 * root to the parent itself, then hands it to bind, which looks up each required child by id and
 * throws naming the first one it cannot find.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FragmentNoRentalsFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bodyTextOne;

  @NonNull
  public final AppCompatTextView bodyTextTwo;

  @NonNull
  public final AppCompatImageView titleIcon;

  @NonNull
  public final AppCompatTextView tvNoRentalsFound;

  private FragmentNoRentalsFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bodyTextOne, @NonNull AppCompatTextView bodyTextTwo,
      @NonNull AppCompatImageView titleIcon, @NonNull AppCompatTextView tvNoRentalsFound) {
    this.rootView = rootView;
    this.bodyTextOne = bodyTextOne;
    this.bodyTextTwo = bodyTextTwo;
    this.titleIcon = titleIcon;
    this.tvNoRentalsFound = tvNoRentalsFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoRentalsFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoRentalsFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only supplies layout parameters, and the view is added
    // manually below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_no_rentals_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoRentalsFoundBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a break leaves id holding the first
    // missing view's id; lookup order decides which id is reported when several are absent.
    missingId: {
      id = R.id.body_text_one;
      AppCompatTextView bodyTextOne = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextOne == null) {
        break missingId;
      }

      id = R.id.body_text_two;
      AppCompatTextView bodyTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextTwo == null) {
        break missingId;
      }

      id = R.id.title_icon;
      AppCompatImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.tv_no_rentals_found;
      AppCompatTextView tvNoRentalsFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRentalsFound == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentNoRentalsFoundBinding((ConstraintLayout) rootView, bodyTextOne,
          bodyTextTwo, titleIcon, tvNoRentalsFound);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
