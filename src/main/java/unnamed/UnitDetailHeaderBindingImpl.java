/*
 * Binds the unit detail header: the root, the included toolbar binding and the up and down arrows.
 * The toolbar is a contained binding, so invalidating this binding invalidates the toolbar,
 * pending work is reported if either has any, and each pass here runs the toolbar's pass. The
 * header has no variables of its own; UnitDetailBindingImpl sets the arrows.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pellatia.mobile.android.R;
import com.pellatia.shared.databinding.ToolbarBinding;

public class UnitDetailHeaderBindingImpl extends UnitDetailHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots: 0 the root, 1 the included toolbar, then the two arrows.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The toolbar layout is included in the root and takes slot 1; the arrows take slots 2 and 3,
    // giving 4 slots in all.
    sIncludes.setIncludes(0,
        new String[] {"toolbar"},
        new int[] {1},
        new int[] {R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.up_arrow, 2);
    sViewsWithIds.put(R.id.down_arrow, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public UnitDetailHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private UnitDetailHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's order: downArrow (slot 3), toolbarLayout (slot 1), upArrow
    // (slot 2).
    super(bindingComponent, root, 0
        , (ImageButton) bindings[3]
        , (ToolbarBinding) bindings[1]
        , (ImageButton) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Once this binding has no flags left, pending work depends only on the toolbar.
    return toolbarLayout.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbarLayout);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
