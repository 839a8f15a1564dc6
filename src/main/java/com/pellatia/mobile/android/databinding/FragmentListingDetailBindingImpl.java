/*
 * Concrete binding for fragment_listing_detail with no variables and no observed fields, so its
 * only work is tracking a dirty flag. The constructor maps the root, tags it with this binding and
 * marks everything dirty. executeBindings then just clears the flag, since nothing is written into
 * the ComposeView.
 */
package com.pellatia.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentListingDetailBindingImpl extends FragmentListingDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;
  public FragmentListingDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings is asked for one view slot, with no included layouts and no id map. Index 0
      // therefore holds the root, which is the ComposeView.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private FragmentListingDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
        , (ComposeView) bindings[0]
        );
    // Clearing the tag removes the marker mapBindings read. setRootTag then stores this binding on
    // root, so later lookups on the root find this instance.
    this.listingDetailComposeView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
