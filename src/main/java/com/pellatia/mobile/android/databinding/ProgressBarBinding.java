/*
 * Holds typed references to the views of the progress_bar layout. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each required child by ID and builds the binding
 * only if all of them are present; otherwise it throws, naming the first ID that was not found.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class ProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout processingContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressInfo;

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflation never attaches the view; the addView below does the attaching,
    // and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout processingContainer,
      @NonNull ProgressBar progress, @NonNull TextView progressInfo) {
    this.rootView = rootView;
    this.container = container;
    this.processingContainer = processingContainer;
    this.progress = progress;
    this.progressInfo = progressInfo;
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull View rootView) {
    // The root doubles as container, so both fields point to one ConstraintLayout; a root of any
    // other type fails this cast with ClassCastException.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    // id is set before each lookup, so a break leaves it holding the ID that was not found.
    missingId: {
      id = R.id.processing_container;
      LinearLayout processingContainer = ViewBindings.findChildViewById(rootView, id);
      if (processingContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_info;
      TextView progressInfo = ViewBindings.findChildViewById(rootView, id);
      if (progressInfo == null) {
        break missingId;
      }

      return new ProgressBarBinding((ConstraintLayout) rootView, container, processingContainer,
          progress, progressInfo);
    }
    // Turns the numeric ID into its resource name so the message names the missing view; for
    // example, a missing progress view is reported under its qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
