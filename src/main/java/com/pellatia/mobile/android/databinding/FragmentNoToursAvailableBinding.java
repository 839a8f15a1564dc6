/*
 * Binds the fragment_no_tours_available layout without data variables: it holds a NestedScrollView
 * root plus a button, an image and two text views, set once at construction. inflate inflates
 * detached, adds the root to the parent only on request, then calls bind, which finds every
 * required child by id and throws with the name of the first missing one.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FragmentNoToursAvailableBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnContactProperty;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvMainMessage;

  @NonNull
  public final TextView tvSecondMessage;

  private FragmentNoToursAvailableBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnContactProperty, @NonNull ImageView ivWarning,
      @NonNull TextView tvMainMessage, @NonNull TextView tvSecondMessage) {
    this.rootView = rootView;
    this.btnContactProperty = btnContactProperty;
    this.ivWarning = ivWarning;
    this.tvMainMessage = tvMainMessage;
    this.tvSecondMessage = tvSecondMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoToursAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so parent-dependent layout parameters on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoToursAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching; the manual addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_no_tours_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoToursAvailableBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so breaking out of the block leaves it at the first
    // view not found, which the exception then names.
    missingId: {
      id = R.id.btn_contact_property;
      AppCompatButton btnContactProperty = ViewBindings.findChildViewById(rootView, id);
      if (btnContactProperty == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tv_main_message;
      TextView tvMainMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMainMessage == null) {
        break missingId;
      }

      id = R.id.tv_second_message;
      TextView tvSecondMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondMessage == null) {
        break missingId;
      }

      // Requires the layout's root to be a NestedScrollView; any other root type fails this cast.
      return new FragmentNoToursAvailableBinding((NestedScrollView) rootView, btnContactProperty,
          ivWarning, tvMainMessage, tvSecondMessage);
    }
    // Converts the missing id into its resource name so the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
