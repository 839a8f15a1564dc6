/*
 * Wraps the highlight row layout, whose only exposed view is the root itself, under the name
 * highlightBorder. No child lookup is made, so bind cannot fail on a missing id; it fails only on
 * a null root.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellatia.mobile.android.R;

public final class RowResultsHighlightBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final View highlightBorder;

  private RowResultsHighlightBinding(@NonNull View rootView, @NonNull View highlightBorder) {
    this.rootView = rootView;
    this.highlightBorder = highlightBorder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowResultsHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultsHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_results_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultsHighlightBinding bind(@NonNull View rootView) {
    // No lookup touches rootView here, so without this check a null would go unnoticed until a
    // field was used.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RowResultsHighlightBinding(rootView, rootView);
  }
}
