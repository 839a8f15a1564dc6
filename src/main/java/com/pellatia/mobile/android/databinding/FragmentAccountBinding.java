/*
 * Connects the account screen layout to a binding exposing two nested ConstraintLayout containers,
 * clNotSignedIn and clSignedIn, beside the root. inflate builds the tree and calls bind. bind
 * looks up both containers by id and constructs the binding only if both are found; otherwise it
 * throws a NullPointerException naming the first missing one.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNotSignedIn;

  @NonNull
  public final ConstraintLayout clSignedIn;

  private FragmentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNotSignedIn, @NonNull ConstraintLayout clSignedIn) {
    this.rootView = rootView;
    this.clNotSignedIn = clNotSignedIn;
    this.clSignedIn = clSignedIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    missingId: {
      // clNotSignedIn is checked first, so if both containers are missing the error names
      // clNotSignedIn.
      id = R.id.clNotSignedIn;
      ConstraintLayout clNotSignedIn = ViewBindings.findChildViewById(rootView, id);
      if (clNotSignedIn == null) {
        break missingId;
      }

      id = R.id.clSignedIn;
      ConstraintLayout clSignedIn = ViewBindings.findChildViewById(rootView, id);
      if (clSignedIn == null) {
        break missingId;
      }

      // The root and both containers are ConstraintLayouts. The root cast throws
      // ClassCastException if the layout's root is of another type.
      return new FragmentAccountBinding((ConstraintLayout) rootView, clNotSignedIn, clSignedIn);
    }
    // The resource name comes from id as left by the failed lookup, so the message identifies
    // which container was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
