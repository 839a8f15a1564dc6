/*
 * Holds typed references to the views of the online_scheduling_fragment layout: a button named
 * btnNext, a frame layout named container, two progress bars and a view named viewBackgroundNext.
 * inflate builds the layout and passes its root to bind. bind looks up each of the five views by
 * id in a fixed order, then either returns a fully filled binding or throws naming the first id it
 * could not find.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class OnlineSchedulingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progress;

  /**
   * A second progress bar looked up by a different id, progress_bar, from the one above, which
   * uses progress.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View viewBackgroundNext;

  private OnlineSchedulingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull FrameLayout container,
      @NonNull ProgressBar progress, @NonNull ProgressBar progressBar,
      @NonNull View viewBackgroundNext) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.container = container;
    this.progress = progress;
    this.progressBar = progressBar;
    this.viewBackgroundNext = viewBackgroundNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineSchedulingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineSchedulingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off so that, when requested, the root is added by the
    // explicit addView below; a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.online_scheduling_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineSchedulingFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order; if btn_next is present but container is missing, the break
      // leaves id as R.id.container and progress, progress_bar and view_background_next are never
      // checked.
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.view_background_next;
      View viewBackgroundNext = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundNext == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and fails with
      // ClassCastException otherwise.
      return new OnlineSchedulingFragmentBinding((ConstraintLayout) rootView, btnNext, container,
          progress, progressBar, viewBackgroundNext);
    }
    // Converts the numeric id of the first missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
