/*
 * Binds the fragment_filter_pills_parent layout, whose root is a NestedScrollView holding a
 * FrameLayout container, a sheet-bar ImageView and an included bottom bar. inflate builds the
 * layout and hands it to bind. bind resolves the three ids in order and stops at the first missing
 * one with a NullPointerException naming it. Before building the instance, it wraps the included
 * bottom-bar view in its own FilterPillsBottomBarBinding.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FragmentFilterPillsParentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBottomSheetBar;

  /**
   * A nested binding for the included layout, created in bind from the view found under
   * R.id.layoutBottom rather than stored as a plain view.
   */
  @NonNull
  public final FilterPillsBottomBarBinding layoutBottom;

  private FragmentFilterPillsParentBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivBottomSheetBar,
      @NonNull FilterPillsBottomBarBinding layoutBottom) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivBottomSheetBar = ivBottomSheetBar;
    this.layoutBottom = layoutBottom;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterPillsParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterPillsParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_filter_pills_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterPillsParentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_bottom_sheet_bar;
      ImageView ivBottomSheetBar = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSheetBar == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      // Looked up as a plain View, and checked for null before the nested bind, so a missing
      // include is reported under the layoutBottom id.
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      FilterPillsBottomBarBinding binding_layoutBottom = FilterPillsBottomBarBinding.bind(layoutBottom);

      // The cast requires the bound root to be a NestedScrollView; otherwise a ClassCastException
      // is thrown instead of the missing-id error.
      return new FragmentFilterPillsParentBinding((NestedScrollView) rootView, flContainer,
          ivBottomSheetBar, binding_layoutBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
