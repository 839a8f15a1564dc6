/*
 * Binds the row_type_ahead layout, a LinearLayout root with one AppCompatTextView. inflate builds
 * the tree unattached, optionally adds it to the parent, and passes it to bind. bind requires
 * text_type_ahead to be found before building the binding, and otherwise throws with that view's
 * resource name.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class RowTypeAheadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textTypeAhead;

  private RowTypeAheadBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textTypeAhead) {
    this.rootView = rootView;
    this.textTypeAhead = textTypeAhead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTypeAheadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTypeAheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the row itself. It is added to parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.row_type_ahead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTypeAheadBinding bind(@NonNull View rootView) {
    // With a single lookup, a failure always leaves id at text_type_ahead, so that is the only
    // name the exception can report.
    int id;
    missingId: {
      id = R.id.text_type_ahead;
      AppCompatTextView textTypeAhead = ViewBindings.findChildViewById(rootView, id);
      if (textTypeAhead == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RowTypeAheadBinding((LinearLayout) rootView, textTypeAhead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
