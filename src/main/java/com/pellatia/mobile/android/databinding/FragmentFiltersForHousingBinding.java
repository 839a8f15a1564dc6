/*
 * Binds the fragment_filters_for_housing layout: a ConstraintLayout root with two FrameLayout
 * containers and two title views. bind looks up the four ids in a fixed order. It either returns a
 * binding with every field set or throws a NullPointerException naming the first id not found.
 * inflate only creates the view tree and defers to bind. The binding finds the two FrameLayouts
 * but puts nothing in them.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FragmentFiltersForHousingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHousingTypeContainer;

  @NonNull
  public final FrameLayout flLifestyleContainer;

  @NonNull
  public final AppCompatTextView styleTitle;

  @NonNull
  public final AppCompatTextView typeTitle;

  private FragmentFiltersForHousingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flHousingTypeContainer, @NonNull FrameLayout flLifestyleContainer,
      @NonNull AppCompatTextView styleTitle, @NonNull AppCompatTextView typeTitle) {
    this.rootView = rootView;
    this.flHousingTypeContainer = flHousingTypeContainer;
    this.flLifestyleContainer = flLifestyleContainer;
    this.styleTitle = styleTitle;
    this.typeTitle = typeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersForHousingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent the root's layout_ attributes produce
    // no LayoutParams, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersForHousingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build LayoutParams from it
    // while leaving the root detached. The addView below then attaches the root, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_filters_for_housing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersForHousingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id first, so a break leaves id pointing at the view that failed. If
    // fl_housing_type_container and style_title were both absent, only the first would be
    // reported, because the block exits at the first null.
    missingId: {
      id = R.id.fl_housing_type_container;
      FrameLayout flHousingTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (flHousingTypeContainer == null) {
        break missingId;
      }

      id = R.id.fl_lifestyle_container;
      FrameLayout flLifestyleContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLifestyleContainer == null) {
        break missingId;
      }

      id = R.id.style_title;
      AppCompatTextView styleTitle = ViewBindings.findChildViewById(rootView, id);
      if (styleTitle == null) {
        break missingId;
      }

      id = R.id.type_title;
      AppCompatTextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the passed view is a ConstraintLayout, the type
      // getRoot returns.
      return new FragmentFiltersForHousingBinding((ConstraintLayout) rootView,
          flHousingTypeContainer, flLifestyleContainer, styleTitle, typeTitle);
    }
    // This turns the failing id into its resource name for the message, e.g.
    // "com.pellatia.mobile.android:id/style_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
