/*
 * Binds the fragment_all_in_price_tooltip layout, whose root is itself a ComposeView, so getRoot
 * and the composeView field return the same object and no child lookups are made.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.pellatia.mobile.android.R;

public final class FragmentAllInPriceTooltipBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private FragmentAllInPriceTooltipBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllInPriceTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllInPriceTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_in_price_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllInPriceTooltipBinding bind(@NonNull View rootView) {
    // This is the only check bind makes; any non-null root is then cast, so a root of another
    // class throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView, because the layout's single view is its root, so no id
    // lookup is needed.
    ComposeView composeView = (ComposeView) rootView;

    return new FragmentAllInPriceTooltipBinding((ComposeView) rootView, composeView);
  }
}
