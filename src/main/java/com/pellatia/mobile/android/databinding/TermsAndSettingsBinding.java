/*
 * Inflates the terms and settings layout and wraps its single required text view. inflate builds
 * the layout, optionally adds it to a parent, and hands the root to bind. bind looks up the text
 * view and returns a new instance holding the view and the root. If the view is absent, bind
 * throws with the resource name of the missing id.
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

public final class TermsAndSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtTermsVersion;

  private TermsAndSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtTermsVersion) {
    this.rootView = rootView;
    this.txtTermsVersion = txtTermsVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsAndSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsAndSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which bind needs. Attaching is then done explicitly with addView.
    View root = inflater.inflate(R.layout.terms_and_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsAndSettingsBinding bind(@NonNull View rootView) {
    int id;
    // A view found inside this labeled block returns directly. break falls through to the error
    // path with id still holding the id that was looked up.
    missingId: {
      id = R.id.txt_terms_version;
      AppCompatTextView txtTermsVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsVersion == null) {
        break missingId;
      }

      return new TermsAndSettingsBinding((LinearLayout) rootView, txtTermsVersion);
    }
    // The resource name makes the exception message identify which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
