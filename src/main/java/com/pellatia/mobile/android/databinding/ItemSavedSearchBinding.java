/*
 * Holds typed references to the views of a saved-search row: a delete icon and a name text view.
 * The inflate overloads turn the item_saved_search layout into a view, may attach it to a parent,
 * and then call bind. bind finds each required child by id and throws a NullPointerException
 * naming the first id it cannot find. The field named clRecentSearch is the root layout itself,
 * cast from the view given to bind.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class ItemSavedSearchBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout with another root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout clRecentSearch;

  @NonNull
  public final ImageView ivDeleteSavedSearch;

  @NonNull
  public final TextView tvSavedSearchName;

  private ItemSavedSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRecentSearch, @NonNull ImageView ivDeleteSavedSearch,
      @NonNull TextView tvSavedSearchName) {
    this.rootView = rootView;
    this.clRecentSearch = clRecentSearch;
    this.ivDeleteSavedSearch = ivDeleteSavedSearch;
    this.tvSavedSearchName = tvSavedSearchName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot to a container before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so bind receives the row's own root; the addView below
    // then attaches it only when asked. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_saved_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedSearchBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding the missing id, and the code after the block
    // builds the message from it.
    missingId: {
      ConstraintLayout clRecentSearch = (ConstraintLayout) rootView;

      id = R.id.iv_delete_saved_search;
      ImageView ivDeleteSavedSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteSavedSearch == null) {
        break missingId;
      }

      id = R.id.tv_saved_search_name;
      TextView tvSavedSearchName = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedSearchName == null) {
        break missingId;
      }

      return new ItemSavedSearchBinding((ConstraintLayout) rootView, clRecentSearch,
          ivDeleteSavedSearch, tvSavedSearchName);
    }
    // Resolves the id to its resource name, so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
