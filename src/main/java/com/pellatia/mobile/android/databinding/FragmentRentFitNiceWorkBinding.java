/*
 * Holds typed references to the views of the fragment_rent_fit_nice_work layout, which are a text
 * view and an image view inside a ConstraintLayout root. Callers either use an inflate overload,
 * which inflates the layout and then calls bind, or pass an already inflated root to bind
 * directly. bind finds each required child by id and throws a NullPointerException naming the
 * first one it cannot find. A layout edit that drops or renames either view therefore fails at
 * binding time, not later as a null dereference.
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

public final class FragmentRentFitNiceWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final AppCompatImageView celebrateIcon;

  /**
   * Private, so instances come only from bind, which has already checked that both children exist.
   */
  private FragmentRentFitNiceWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bodyText, @NonNull AppCompatImageView celebrateIcon) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.celebrateIcon = celebrateIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRentFitNiceWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRentFitNiceWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added by hand. Inflating with true would
    // return the parent rather than the layout root, and bind needs the root itself. Passing
    // parent still lets its layout params be applied.
    View root = inflater.inflate(R.layout.fragment_rent_fit_nice_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRentFitNiceWorkBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup break straight to the error path, with id still
    // holding the resource being searched for. For example, if body_text is found but
    // celebrate_icon is not, the message names celebrate_icon.
    missingId: {
      id = R.id.body_text;
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.celebrate_icon;
      AppCompatImageView celebrateIcon = ViewBindings.findChildViewById(rootView, id);
      if (celebrateIcon == null) {
        break missingId;
      }

      // The root is cast without a check, so bind expects a ConstraintLayout at the top of the
      // layout and throws ClassCastException for any other view type.
      return new FragmentRentFitNiceWorkBinding((ConstraintLayout) rootView, bodyText,
          celebrateIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
