/*
 * Binds the fragment_saved layout: a toolbar, a tab layout and a ViewPager2 inside a
 * ConstraintLayout root, plus a card view and a plain view that are not required. bind requires
 * the tab layout, view pager and toolbar, and throws a NullPointerException with the resource name
 * of the first one missing. The two optional views are looked up without a check and stored as
 * null when absent. The inflate overloads inflate the layout and then go through bind, so the same
 * checks apply on every path.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pellatia.mobile.android.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSavedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no mcv_test view, so callers must check it before use.
   */
  @Nullable
  public final MaterialCardView mcvTest;

  @NonNull
  public final ConstraintLayout savedPropertiesLayout;

  @NonNull
  public final TabLayout savedTabLayout;

  @NonNull
  public final ViewPager2 savedViewPager;

  @NonNull
  public final Toolbar toolbarSaved;

  /**
   * Null when the layout contains no child with id view, so callers must check it before use.
   */
  @Nullable
  public final View view;

  /**
   * Private, so only bind creates instances, after the required children have been found.
   */
  private FragmentSavedBinding(@NonNull ConstraintLayout rootView,
      @Nullable MaterialCardView mcvTest, @NonNull ConstraintLayout savedPropertiesLayout,
      @NonNull TabLayout savedTabLayout, @NonNull ViewPager2 savedViewPager,
      @NonNull Toolbar toolbarSaved, @Nullable View view) {
    this.rootView = rootView;
    this.mcvTest = mcvTest;
    this.savedPropertiesLayout = savedPropertiesLayout;
    this.savedTabLayout = savedTabLayout;
    this.savedViewPager = savedViewPager;
    this.toolbarSaved = toolbarSaved;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout root. Attaching happens afterwards
    // through an explicit addView on the parent.
    View root = inflater.inflate(R.layout.fragment_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its resource name.
    // mcvTest and view are optional and may be null.
    int id;
    missingId: {
      // Looked up without assigning id and without a null check, so a missing card never reaches
      // the error path.
      MaterialCardView mcvTest = ViewBindings.findChildViewById(rootView, R.id.mcv_test);

      // savedPropertiesLayout is the root view itself, not a child, so it needs no lookup and is
      // the same object that getRoot() returns.
      ConstraintLayout savedPropertiesLayout = (ConstraintLayout) rootView;

      id = R.id.savedTabLayout;
      TabLayout savedTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (savedTabLayout == null) {
        break missingId;
      }

      id = R.id.savedViewPager;
      ViewPager2 savedViewPager = ViewBindings.findChildViewById(rootView, id);
      if (savedViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar_saved;
      Toolbar toolbarSaved = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSaved == null) {
        break missingId;
      }

      // Optional like mcvTest. Because it comes after the required checks, it is looked up only
      // once those succeed.
      View view = ViewBindings.findChildViewById(rootView, R.id.view);

      return new FragmentSavedBinding((ConstraintLayout) rootView, mcvTest, savedPropertiesLayout,
          savedTabLayout, savedViewPager, toolbarSaved, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
