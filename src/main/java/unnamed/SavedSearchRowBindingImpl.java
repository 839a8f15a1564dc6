/*
 * Binds the row_saved_search layout, which has no variables: mapBindings collects the four slots,
 * three of which go to the base class's public fields and the root is kept here. A single dirty
 * bit tracks pending work: invalidateAll sets it and asks for a rebind, and executeBindings only
 * clears it, because there is nothing to copy into the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public class SavedSearchRowBindingImpl extends SavedSearchRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots: 0 the root (saved_search_row), 1 the check box, 2 the name, 3 the description.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.saved_search_selected, 1);
    sViewsWithIds.put(R.id.saved_search_name, 2);
    sViewsWithIds.put(R.id.saved_search_description, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public SavedSearchRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the number of slots mapBindings fills, the root included.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SavedSearchRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields, as nothing observable is bound; the views go in the base constructor's
    // order, description, name, then check box.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (CheckBox) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be looked up from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag this binding uses; setting it makes hasPendingBindings true until the
      // next executeBindings.
      mDirtyFlags = 0x1L;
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
    // The layout has no variables; SavedSearchItem sets the views itself.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so running the bindings only clears the pending flag.
      mDirtyFlags = 0;
    }
  }

  /**
   * All ones at first, so pending work is reported from the start; the constructor's invalidateAll
   * then narrows it to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
