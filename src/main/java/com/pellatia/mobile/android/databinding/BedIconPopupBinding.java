/*
 * Wraps the bed icon popup layout, whose root is a BubbleLayout, in a binding that exposes only
 * that root and no child views.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.ui.BubbleLayout.BubbleLayout;

public final class BedIconPopupBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  private BedIconPopupBinding(@NonNull BubbleLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BedIconPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BedIconPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand, so bind gets the layout's own root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bed_icon_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BedIconPopupBinding bind(@NonNull View rootView) {
    // This check makes a null view fail with a NullPointerException naming rootView instead of
    // reaching the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BedIconPopupBinding((BubbleLayout) rootView);
  }
}
