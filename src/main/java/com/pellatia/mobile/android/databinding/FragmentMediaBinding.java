/*
 * Gives typed access to the media layout: a RecyclerView of media and an empty-state group with an
 * image and a text. Both inflate methods create the layout from R.layout.fragment_media and hand
 * the root to bind. bind looks up the four views in order and returns a binding that holds them
 * with the ConstraintLayout root. If a view is missing, it throws NullPointerException naming the
 * first id that was not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FragmentMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout separate from the root, so hiding or showing it leaves the root and
   * the RecyclerView in place.
   */
  @NonNull
  public final ConstraintLayout cvEmpty;

  @NonNull
  public final ImageView ivSearchNoResult;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final TextView tvEmptyText;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private FragmentMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cvEmpty, @NonNull ImageView ivSearchNoResult,
      @NonNull RecyclerView rvMedia, @NonNull TextView tvEmptyText) {
    this.rootView = rootView;
    this.cvEmpty = cvEmpty;
    this.ivSearchNoResult = ivSearchNoResult;
    this.rvMedia = rvMedia;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params from it without attaching; attaching is done
    // by addView below.
    View root = inflater.inflate(R.layout.fragment_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaBinding bind(@NonNull View rootView) {
    // On leaving the block early, id names the view that was not found
    int id;
    // The lookup order cvEmpty, image, list, text decides which id the exception reports when
    // several are missing.
    missingId: {
      id = R.id.cvEmpty;
      // Resource ids here mix camelCase and snake_case names, so each must match the layout's
      // spelling exactly.
      ConstraintLayout cvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cvEmpty == null) {
        break missingId;
      }

      id = R.id.iv_search_no_result;
      ImageView ivSearchNoResult = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchNoResult == null) {
        break missingId;
      }

      id = R.id.rvMedia;
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.tvEmptyText;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      // Last lookup; reaching the return below means all four ids were found under the root.
      if (tvEmptyText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentMediaBinding((ConstraintLayout) rootView, cvEmpty, ivSearchNoResult,
          rvMedia, tvEmptyText);
    }
    // getResourceName turns the failing numeric id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
