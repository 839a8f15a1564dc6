/*
 * Connects the students filter layout, whose only required child is the bottom bar, to a typed
 * binding. inflate builds the tree and passes its root to bind. bind wraps the bottom bar in its
 * own binding and hands both to the private constructor, or throws a NullPointerException naming
 * layoutBottom when it is absent.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FilterPillsFragmentStudentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FilterPillsBottomBarBinding layoutBottom;

  private FilterPillsFragmentStudentsBinding(@NonNull FrameLayout rootView,
      @NonNull FilterPillsBottomBarBinding layoutBottom) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPillsFragmentStudentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPillsFragmentStudentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters and is added to with addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_pills_fragment_students, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPillsFragmentStudentsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layoutBottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      FilterPillsBottomBarBinding binding_layoutBottom = FilterPillsBottomBarBinding.bind(layoutBottom);

      // The cast means the layout's root must be a FrameLayout; another root type throws
      // ClassCastException here.
      return new FilterPillsFragmentStudentsBinding((FrameLayout) rootView, binding_layoutBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
