/*
 * Keeps typed references to two checkboxes, two image views and two text views found under a
 * ConstraintLayout root. inflate produces the layout's root and passes it to bind. bind resolves
 * the six ids in a fixed order, throws for the first one missing, and otherwise returns a fully
 * populated instance from the private constructor.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

/**
 * The fields are final and set only by the private constructor, so each instance refers to the
 * views of a single root for its whole life.
 */
public final class FragmentFilterForPetsAllowedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCatsAllowed;

  @NonNull
  public final CheckBox cbDogsAllowed;

  @NonNull
  public final ImageView ivCatsAllowed;

  @NonNull
  public final ImageView ivDogsAllowed;

  @NonNull
  public final TextView tvCatsAllowed;

  @NonNull
  public final TextView tvDogsAllowed;

  private FragmentFilterForPetsAllowedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbCatsAllowed, @NonNull CheckBox cbDogsAllowed,
      @NonNull ImageView ivCatsAllowed, @NonNull ImageView ivDogsAllowed,
      @NonNull TextView tvCatsAllowed, @NonNull TextView tvDogsAllowed) {
    this.rootView = rootView;
    this.cbCatsAllowed = cbCatsAllowed;
    this.cbDogsAllowed = cbDogsAllowed;
    this.ivCatsAllowed = ivCatsAllowed;
    this.ivDogsAllowed = ivDogsAllowed;
    this.tvCatsAllowed = tvCatsAllowed;
    this.tvDogsAllowed = tvDogsAllowed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterForPetsAllowedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterForPetsAllowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. Attachment is a separate step that needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_filter_for_pets_allowed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterForPetsAllowedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each id is stored in id just before its lookup, so a break from any check leaves the right
    // id for the message.
    missingId: {
      id = R.id.cb_cats_allowed;
      // The found view is cast to CheckBox at this assignment, so a view of another class with
      // this id throws ClassCastException rather than breaking out.
      CheckBox cbCatsAllowed = ViewBindings.findChildViewById(rootView, id);
      if (cbCatsAllowed == null) {
        break missingId;
      }

      id = R.id.cb_dogs_allowed;
      CheckBox cbDogsAllowed = ViewBindings.findChildViewById(rootView, id);
      if (cbDogsAllowed == null) {
        break missingId;
      }

      id = R.id.iv_cats_allowed;
      ImageView ivCatsAllowed = ViewBindings.findChildViewById(rootView, id);
      if (ivCatsAllowed == null) {
        break missingId;
      }

      id = R.id.iv_dogs_allowed;
      ImageView ivDogsAllowed = ViewBindings.findChildViewById(rootView, id);
      if (ivDogsAllowed == null) {
        break missingId;
      }

      id = R.id.tv_cats_allowed;
      TextView tvCatsAllowed = ViewBindings.findChildViewById(rootView, id);
      if (tvCatsAllowed == null) {
        break missingId;
      }

      id = R.id.tv_dogs_allowed;
      TextView tvDogsAllowed = ViewBindings.findChildViewById(rootView, id);
      if (tvDogsAllowed == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root cast to ConstraintLayout throws
      // ClassCastException if the layout root has another class.
      return new FragmentFilterForPetsAllowedBinding((ConstraintLayout) rootView, cbCatsAllowed,
          cbDogsAllowed, ivCatsAllowed, ivDogsAllowed, tvCatsAllowed, tvDogsAllowed);
    }
    // Example: if cb_cats_allowed and cb_dogs_allowed are found but iv_cats_allowed is not, the
    // message is built from R.id.iv_cats_allowed, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
