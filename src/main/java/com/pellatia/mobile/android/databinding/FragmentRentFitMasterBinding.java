/*
 * Wraps the fragment_rent_fit_master layout in typed fields for its ConstraintLayout root and 14
 * child views, among them two Barrier helpers, a FrameLayout container, a ProgressBar, a nested
 * ConstraintLayout, a button, images and text views. inflate creates the hierarchy and hands its
 * root to bind. bind resolves each id in a fixed order and builds the binding only when all of
 * them are found; otherwise it throws, naming the first absent id. The binding holds references
 * only, and it neither fills container nor wires any clicks.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FragmentRentFitMasterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper, but it is still a View with an id, so it is found by the
   * same lookup and must be present in the layout like any other view.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatTextView btnSkipToMap;

  /**
   * Found by id like the other views; nothing in the binding places content into this FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView headerTitle;

  @NonNull
  public final ImageView ivBtnBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ConstraintLayout logoHeader;

  /**
   * R.id.progress is the same constant FragmentRecyclerBinding uses; each bind searches only under
   * its own root, so neither layout sees the other's progress bar.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView rentalsAvailable;

  @NonNull
  public final AppCompatTextView rentalsAvailableTry;

  @NonNull
  public final AppCompatTextView title;

  private FragmentRentFitMasterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Barrier barrier1, @NonNull AppCompatButton btnNext,
      @NonNull AppCompatTextView btnSkipToMap, @NonNull FrameLayout container,
      @NonNull AppCompatTextView headerTitle, @NonNull ImageView ivBtnBack,
      @NonNull ImageView ivClose, @NonNull ImageView logo, @NonNull ConstraintLayout logoHeader,
      @NonNull ProgressBar progress, @NonNull AppCompatTextView rentalsAvailable,
      @NonNull AppCompatTextView rentalsAvailableTry, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrier1 = barrier1;
    this.btnNext = btnNext;
    this.btnSkipToMap = btnSkipToMap;
    this.container = container;
    this.headerTitle = headerTitle;
    this.ivBtnBack = ivBtnBack;
    this.ivClose = ivClose;
    this.logo = logo;
    this.logoHeader = logoHeader;
    this.progress = progress;
    this.rentalsAvailable = rentalsAvailable;
    this.rentalsAvailableTry = rentalsAvailableTry;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRentFitMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the returned view is the layout root that bind expects. The
   * parent only supplies LayoutParams, and the root is added to it afterwards when attachToParent
   * is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentRentFitMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rent_fit_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the alphabetical order of field names, and that order decides which id is
   * reported when several are absent: with both logo and title missing, logo is named because it
   * is checked first.
   */
  @NonNull
  public static FragmentRentFitMasterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.barrier;
      // A view with id barrier that is not a Barrier makes this assignment throw
      // ClassCastException rather than reach the break.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_skip_to_map;
      // btn_skip_to_map is typed as AppCompatTextView, so the layout may declare it as that class
      // or any subclass of it; any other class fails this assignment.
      AppCompatTextView btnSkipToMap = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipToMap == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header_title;
      AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.iv_btn_back;
      ImageView ivBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The nested ConstraintLayout is found through a search of the whole subtree, so its own
      // children can be found from the root in the same way.
      id = R.id.logo_header;
      ConstraintLayout logoHeader = ViewBindings.findChildViewById(rootView, id);
      if (logoHeader == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rentals_available;
      AppCompatTextView rentalsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (rentalsAvailable == null) {
        break missingId;
      }

      id = R.id.rentals_available_try;
      AppCompatTextView rentalsAvailableTry = ViewBindings.findChildViewById(rootView, id);
      if (rentalsAvailableTry == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires the top-level view to be a ConstraintLayout; any other type throws
      // ClassCastException even after every lookup has passed.
      return new FragmentRentFitMasterBinding((ConstraintLayout) rootView, barrier, barrier1,
          btnNext, btnSkipToMap, container, headerTitle, ivBtnBack, ivClose, logo, logoHeader,
          progress, rentalsAvailable, rentalsAvailableTry, title);
    }
    // For example, an absent btn_next reports "Missing required view with ID:
    // com.pellatia.mobile.android:id/btn_next".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here ensures callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
