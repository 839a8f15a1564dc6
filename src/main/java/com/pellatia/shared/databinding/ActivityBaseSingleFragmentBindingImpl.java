/*
 * Binds activity_base_single_fragment, placing the layout's views into the base fields and driving
 * the binding of the included toolbar. The constructor runs mapBindings over four slots using the
 * static include and id tables, assigns the results, then calls invalidateAll to schedule a first
 * pass. The layout has no variables of its own, so its dirty state is one bit and a rebind only
 * forwards to the toolbar binding. Invalidation, pending checks and the lifecycle owner are all
 * passed down to mboundView1 as well.
 */
package com.pellatia.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pellatia.shared.R;
import com.google.android.material.appbar.AppBarLayout;

public class ActivityBaseSingleFragmentBindingImpl extends ActivityBaseSingleFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Four slots: 0 is the root LinearLayout, 1 the app bar, 2 the included toolbar binding and 3
    // the fragment container.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The toolbar layout is included inside the view in slot 1, and its binding lands in slot 2.
    sIncludes.setIncludes(1, 
        new String[] {"toolbar"},
        new int[] {2},
        new int[] {R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    // fragment_container carries no expressions but is still captured by id, into slot 3.
    sViewsWithIds.put(R.id.fragment_container, 3);
  }
  @Nullable
  private final ToolbarBinding mboundView1;

  public ActivityBaseSingleFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  /**
   * Each cast follows the slot numbers set up in the static block. The tags on appbar and
   * mainContent are cleared once mapping has found them.
   */
  private ActivityBaseSingleFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (FrameLayout) bindings[3]
        , (LinearLayout) bindings[0]
        );
    this.appbar.setTag(null);
    this.mainContent.setTag(null);
    this.mboundView1 = (ToolbarBinding) bindings[2];
    setContainedBinding(this.mboundView1);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Sets the only flag this binding has and also invalidates the toolbar binding, so
            // both rebind together.
            mDirtyFlags = 0x1L;
    }
    mboundView1.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending work is reported if either this binding's flag or the included toolbar binding has
      // any.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView1.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the flag under the lock, then lets the toolbar binding run its own bindings.
      mDirtyFlags = 0;
    }
    executeBindingsOn(mboundView1);
  }
  /**
   * Starts with all bits set so the binding counts as dirty from creation. The constructor's
   * invalidateAll then narrows this to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
