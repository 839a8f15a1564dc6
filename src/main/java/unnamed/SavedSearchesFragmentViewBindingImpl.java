/*
 * Copies one value, emptyViewVisibility, onto the empty-message TextView. The setter stores the
 * value, sets flag 0x1 and asks for a rebind; invalidateAll sets flag 0x2. executeBindings takes
 * and clears the flags under the lock, then applies the visibility when either flag is set, so the
 * first bind after construction also pushes the current value.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pellatia.mobile.android.R;

public class SavedSearchesFragmentViewBindingImpl extends SavedSearchesFragmentViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots: 0 the root, 1 the empty message (tag binding_1), 2 the pull-to-refresh layout.
    sViewsWithIds = new SparseIntArray();
    // Only the refresh layout has an id; mapBindings finds the root and the empty message without
    // one.
    sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  public SavedSearchesFragmentViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root, the empty message and the refresh layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SavedSearchesFragmentViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (SwipeRefreshLayout) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the "rebind everything" flag; it passes the 0x3 mask in executeBindings, so the
      // visibility is always reapplied after this.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // emptyViewVisibility has no BR id here; it is set through its setter only.
    return false;
  }

  @Override
  public void setEmptyViewVisibility(int emptyViewVisibility) {
    // The value is stored before the flag is set, so the bind that follows reads the newest value.
    this.mEmptyViewVisibility = emptyViewVisibility;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Taking the flags and zeroing them under one lock means a setter call during the bind sets
      // a new flag and gets another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // After setEmptyViewVisibility(View.GONE) the flags are 0x1, and 0x1 & 0x3 is nonzero, so GONE
    // is applied; after invalidateAll alone they are 0x2, which also applies the stored value,
    // View.VISIBLE (0) if it was never set.
    if ((dirtyFlags & 0x3L) != 0) {
      mboundView1.setVisibility(mEmptyViewVisibility);
    }
  }

  /**
   * All ones until the constructor's invalidateAll sets it to 0x2, so pending work is reported
   * from the start.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): emptyViewVisibility
      flag 1 (0x2L): null
  flag mapping end*/
}
