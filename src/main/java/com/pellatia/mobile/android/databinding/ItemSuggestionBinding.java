/*
 * Holds typed references to a suggestion row: a start icon, a text view and an optional separator.
 * The inflate overloads turn the item_suggestion layout into a view, may attach it to a parent,
 * and pass it to bind. bind requires the icon and the text view and throws a NullPointerException
 * naming the first one it cannot find. The separator is looked up without a check. The root is
 * kept as a plain View, so this layout's root may be of any type.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class ItemSuggestionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconStart;

  /**
   * Null when the inflated layout has no view with the separator id, so callers must check it
   * before use.
   */
  @Nullable
  public final View separator;

  @NonNull
  public final TextView text;

  private ItemSuggestionBinding(@NonNull View rootView, @NonNull ImageView iconStart,
      @Nullable View separator, @NonNull TextView text) {
    this.rootView = rootView;
    this.iconStart = iconStart;
    this.separator = separator;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false keeps bind working on the inflated root; the addView below attaches it
    // only on request and throws if parent is null.
    View root = inflater.inflate(R.layout.item_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked first, so when both required views are missing the message names
      // icon_start.
      id = R.id.icon_start;
      ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      // optional view, may be absent
      View separator = ViewBindings.findChildViewById(rootView, R.id.separator);

      // id is set only for required lookups, so the error path can never name the separator.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemSuggestionBinding(rootView, iconStart, separator, text);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
