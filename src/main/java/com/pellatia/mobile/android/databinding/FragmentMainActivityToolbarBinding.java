/*
 * Gives typed access to the main toolbar's type-ahead layout, whose FrameLayout root also serves
 * as the type-ahead container. Both inflate methods create the layout and pass its root to bind.
 * bind looks up the single text view and returns the binding, or throws NullPointerException
 * naming the missing id.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FragmentMainActivityToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout clTypeAhead;

  @NonNull
  public final TextView tvHomeTypeAhead;

  private FragmentMainActivityToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clTypeAhead, @NonNull TextView tvHomeTypeAhead) {
    this.rootView = rootView;
    this.clTypeAhead = clTypeAhead;
    this.tvHomeTypeAhead = tvHomeTypeAhead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainActivityToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainActivityToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while
    // attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_main_activity_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainActivityToolbarBinding bind(@NonNull View rootView) {
    // The root view itself is the type-ahead container
    FrameLayout clTypeAhead = (FrameLayout) rootView;

    int id;
    // Leaving the block by break skips the return, so id still names the lookup that failed when
    // the exception is built.
    missingId: {
      id = R.id.tv_home_type_ahead;
      TextView tvHomeTypeAhead = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTypeAhead == null) {
        break missingId;
      }

      return new FragmentMainActivityToolbarBinding((FrameLayout) rootView, clTypeAhead,
          tvHomeTypeAhead);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
