/*
 * Binds the fragment_saved_contacted layout, giving typed access to a count text view, a progress
 * bar and the ConstraintLayout root. The inflate overloads inflate the layout detached, optionally
 * add it to the parent, and pass the root to bind. bind finds the two children by id and throws a
 * NullPointerException naming the first missing one. The root is exposed twice, as getRoot() and
 * as savedContactedLayout.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FragmentSavedContactedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView savedContactedCount;

  @NonNull
  public final ConstraintLayout savedContactedLayout;

  @NonNull
  public final ProgressBar savedContactedProgress;

  /**
   * Private, so instances only come from bind, with both children already found.
   */
  private FragmentSavedContactedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView savedContactedCount, @NonNull ConstraintLayout savedContactedLayout,
      @NonNull ProgressBar savedContactedProgress) {
    this.rootView = rootView;
    this.savedContactedCount = savedContactedCount;
    this.savedContactedLayout = savedContactedLayout;
    this.savedContactedProgress = savedContactedProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedContactedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedContactedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps bind working on the layout root. With true, the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_saved_contacted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedContactedBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its resource name.
    int id;
    // On a failed lookup the break skips the constructor, and id still holds the missing resource.
    // For example, a missing savedContactedProgress is reported by its own name even though
    // savedContactedCount was found.
    missingId: {
      id = R.id.savedContactedCount;
      TextView savedContactedCount = ViewBindings.findChildViewById(rootView, id);
      if (savedContactedCount == null) {
        break missingId;
      }

      // The root doubles as savedContactedLayout. If the layout's top view is not a
      // ConstraintLayout, this cast throws ClassCastException rather than the missing-view error.
      ConstraintLayout savedContactedLayout = (ConstraintLayout) rootView;

      id = R.id.savedContactedProgress;
      ProgressBar savedContactedProgress = ViewBindings.findChildViewById(rootView, id);
      if (savedContactedProgress == null) {
        break missingId;
      }

      return new FragmentSavedContactedBinding((ConstraintLayout) rootView, savedContactedCount,
          savedContactedLayout, savedContactedProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
