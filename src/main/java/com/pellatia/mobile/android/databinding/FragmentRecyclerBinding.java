/*
 * Wraps the fragment_recycler layout in typed fields for its ConstraintLayout root and 23 child
 * views, among them a RecyclerView, a ProgressBar, two nested ConstraintLayout panels with their
 * cards, images, texts and buttons, and several standalone texts and an image. There are two ways
 * to get an instance: inflate builds the hierarchy from R.layout.fragment_recycler and passes its
 * root to bind, or a caller calls bind on a view it inflated elsewhere. bind resolves every id
 * under the root. It either returns a binding with all fields set or throws, naming the first id
 * it could not find. The class holds view references only and adds no behaviour of its own.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

/**
 * Instances never change: every field is final and set once by the private constructor, and only
 * bind calls that constructor, so each field of a returned binding is non-null.
 */
public final class FragmentRecyclerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView contactedEmptyCard;

  @NonNull
  public final AppCompatButton contactedEmptyCreateAccount;

  @NonNull
  public final ImageView contactedEmptyImage;

  @NonNull
  public final TextView contactedEmptyMessage;

  @NonNull
  public final AppCompatButton contactedEmptySignIn;

  @NonNull
  public final TextView contactedEmptyTitle;

  /**
   * A ConstraintLayout found somewhere beneath the root; the lookup in bind searches the whole
   * subtree, so how deeply it is nested does not matter.
   */
  @NonNull
  public final ConstraintLayout contactedEmptyView;

  @NonNull
  public final CardView cvEmpty;

  @NonNull
  public final TextView empty;

  @NonNull
  public final CardView favoritesEmptyCard;

  @NonNull
  public final AppCompatButton favoritesEmptyCreateAccount;

  @NonNull
  public final ImageView favoritesEmptyImage;

  @NonNull
  public final TextView favoritesEmptyMessage;

  @NonNull
  public final AppCompatButton favoritesEmptySignIn;

  @NonNull
  public final TextView favoritesEmptyTitle;

  @NonNull
  public final ConstraintLayout favoritesEmptyView;

  @NonNull
  public final ImageView ivSearchNoResult;

  /**
   * R.id.progress is the same app-wide constant that FragmentRentFitMasterBinding looks up; each
   * bind searches only under its own root, so the two layouts never pick up each other's view.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvAdjustFilter;

  @NonNull
  public final TextView tvNoRentalsFound;

  @NonNull
  public final TextView tvNoResultFoundText;

  @NonNull
  public final TextView tvTryDifferentLocation;

  /**
   * Private so that bind, after every lookup has succeeded, is the only way to create a binding;
   * the argument order matches the check order in bind.
   */
  private FragmentRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView contactedEmptyCard, @NonNull AppCompatButton contactedEmptyCreateAccount,
      @NonNull ImageView contactedEmptyImage, @NonNull TextView contactedEmptyMessage,
      @NonNull AppCompatButton contactedEmptySignIn, @NonNull TextView contactedEmptyTitle,
      @NonNull ConstraintLayout contactedEmptyView, @NonNull CardView cvEmpty,
      @NonNull TextView empty, @NonNull CardView favoritesEmptyCard,
      @NonNull AppCompatButton favoritesEmptyCreateAccount, @NonNull ImageView favoritesEmptyImage,
      @NonNull TextView favoritesEmptyMessage, @NonNull AppCompatButton favoritesEmptySignIn,
      @NonNull TextView favoritesEmptyTitle, @NonNull ConstraintLayout favoritesEmptyView,
      @NonNull ImageView ivSearchNoResult, @NonNull ProgressBar progress,
      @NonNull RecyclerView recycler, @NonNull TextView tvAdjustFilter,
      @NonNull TextView tvNoRentalsFound, @NonNull TextView tvNoResultFoundText,
      @NonNull TextView tvTryDifferentLocation) {
    this.rootView = rootView;
    this.contactedEmptyCard = contactedEmptyCard;
    this.contactedEmptyCreateAccount = contactedEmptyCreateAccount;
    this.contactedEmptyImage = contactedEmptyImage;
    this.contactedEmptyMessage = contactedEmptyMessage;
    this.contactedEmptySignIn = contactedEmptySignIn;
    this.contactedEmptyTitle = contactedEmptyTitle;
    this.contactedEmptyView = contactedEmptyView;
    this.cvEmpty = cvEmpty;
    this.empty = empty;
    this.favoritesEmptyCard = favoritesEmptyCard;
    this.favoritesEmptyCreateAccount = favoritesEmptyCreateAccount;
    this.favoritesEmptyImage = favoritesEmptyImage;
    this.favoritesEmptyMessage = favoritesEmptyMessage;
    this.favoritesEmptySignIn = favoritesEmptySignIn;
    this.favoritesEmptyTitle = favoritesEmptyTitle;
    this.favoritesEmptyView = favoritesEmptyView;
    this.ivSearchNoResult = ivSearchNoResult;
    this.progress = progress;
    this.recycler = recycler;
    this.tvAdjustFilter = tvAdjustFilter;
    this.tvNoRentalsFound = tvNoRentalsFound;
    this.tvNoResultFoundText = tvNoResultFoundText;
    this.tvTryDifferentLocation = tvTryDifferentLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout_* attributes on the inflated root produce no LayoutParams
   * and the view stays detached until the caller adds it to a container.
   */
  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches here, so the returned view is the layout root itself rather than the
   * parent, which is what bind needs. The parent is still passed so the inflater can build
   * LayoutParams suited to it.
   */
  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recycler, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in alphabetical order of field name, and the method stops at the first miss.
   * When several views are absent, only the earliest is reported: with both progress and recycler
   * missing, the error names progress.
   */
  @NonNull
  public static FragmentRecyclerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets every failed lookup jump past the return to the single error path
    // with one break, instead of repeating the throw for each view.
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that was just
      // missing.
      id = R.id.contactedEmptyCard;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup, so a bare view stops at this first check. If the
      // view found has a different class from the local's type, the assignment throws
      // ClassCastException instead of breaking.
      CardView contactedEmptyCard = ViewBindings.findChildViewById(rootView, id);
      if (contactedEmptyCard == null) {
        break missingId;
      }

      id = R.id.contactedEmptyCreateAccount;
      AppCompatButton contactedEmptyCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (contactedEmptyCreateAccount == null) {
        break missingId;
      }

      id = R.id.contactedEmptyImage;
      ImageView contactedEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (contactedEmptyImage == null) {
        break missingId;
      }

      id = R.id.contactedEmptyMessage;
      TextView contactedEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (contactedEmptyMessage == null) {
        break missingId;
      }

      id = R.id.contactedEmptySignIn;
      AppCompatButton contactedEmptySignIn = ViewBindings.findChildViewById(rootView, id);
      if (contactedEmptySignIn == null) {
        break missingId;
      }

      id = R.id.contactedEmptyTitle;
      TextView contactedEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactedEmptyTitle == null) {
        break missingId;
      }

      id = R.id.contactedEmptyView;
      ConstraintLayout contactedEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (contactedEmptyView == null) {
        break missingId;
      }

      // Snake_case ids map to camelCase fields, so cv_empty becomes cvEmpty; renaming an id in the
      // layout means changing both the R.id reference and the field.
      id = R.id.cv_empty;
      CardView cvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cvEmpty == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.favoritesEmptyCard;
      CardView favoritesEmptyCard = ViewBindings.findChildViewById(rootView, id);
      if (favoritesEmptyCard == null) {
        break missingId;
      }

      id = R.id.favoritesEmptyCreateAccount;
      AppCompatButton favoritesEmptyCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (favoritesEmptyCreateAccount == null) {
        break missingId;
      }

      id = R.id.favoritesEmptyImage;
      ImageView favoritesEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (favoritesEmptyImage == null) {
        break missingId;
      }

      id = R.id.favoritesEmptyMessage;
      TextView favoritesEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (favoritesEmptyMessage == null) {
        break missingId;
      }

      id = R.id.favoritesEmptySignIn;
      AppCompatButton favoritesEmptySignIn = ViewBindings.findChildViewById(rootView, id);
      if (favoritesEmptySignIn == null) {
        break missingId;
      }

      id = R.id.favoritesEmptyTitle;
      TextView favoritesEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoritesEmptyTitle == null) {
        break missingId;
      }

      id = R.id.favoritesEmptyView;
      ConstraintLayout favoritesEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesEmptyView == null) {
        break missingId;
      }

      id = R.id.iv_search_no_result;
      ImageView ivSearchNoResult = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchNoResult == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_adjust_filter;
      TextView tvAdjustFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustFilter == null) {
        break missingId;
      }

      id = R.id.tv_no_rentals_found;
      TextView tvNoRentalsFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRentalsFound == null) {
        break missingId;
      }

      id = R.id.tv_no_result_found_text;
      TextView tvNoResultFoundText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResultFoundText == null) {
        break missingId;
      }

      id = R.id.tv_try_different_location;
      TextView tvTryDifferentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvTryDifferentLocation == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed. The cast requires the bound root to be a
      // ConstraintLayout, and any other root type throws ClassCastException here.
      return new FragmentRecyclerBinding((ConstraintLayout) rootView, contactedEmptyCard,
          contactedEmptyCreateAccount, contactedEmptyImage, contactedEmptyMessage,
          contactedEmptySignIn, contactedEmptyTitle, contactedEmptyView, cvEmpty, empty,
          favoritesEmptyCard, favoritesEmptyCreateAccount, favoritesEmptyImage,
          favoritesEmptyMessage, favoritesEmptySignIn, favoritesEmptyTitle, favoritesEmptyView,
          ivSearchNoResult, progress, recycler, tvAdjustFilter, tvNoRentalsFound,
          tvNoResultFoundText, tvTryDifferentLocation);
    }
    // Only reachable through a break, so id holds the first missing view. getResourceName gives
    // the full "package:type/entry" form. For example, a missing recycler reports "Missing
    // required view with ID: com.pellatia.mobile.android:id/recycler".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null ensures no caller ever receives a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
