/*
 * Binds the actionbar_title_center layout, whose root must be a Toolbar, to a typed holder
 * exposing that root and its title text view. Both inflate overloads inflate without attaching,
 * optionally add the root to parent, then delegate to bind, which looks up the title by id and
 * throws if it is absent.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class ActionbarTitleCenterBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatTextView txtActivityTitle;

  private ActionbarTitleCenterBinding(@NonNull Toolbar rootView,
      @NonNull AppCompatTextView txtActivityTitle) {
    this.rootView = rootView;
    this.txtActivityTitle = txtActivityTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarTitleCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarTitleCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, which
    // bind needs; attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.actionbar_title_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarTitleCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.txtActivityTitle;
      AppCompatTextView txtActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtActivityTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a Toolbar; any other root type throws
      // ClassCastException.
      return new ActionbarTitleCenterBinding((Toolbar) rootView, txtActivityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
