/*
 * Finds the reviews screen's views and its included toolbar in the inflated layout and hands them
 * to ListingReviewsBinding. The screen binds no variables of its own. So each pass only clears its
 * flag and then runs the toolbar's pending bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pellatia.mobile.android.R;
import com.pellatia.shared.databinding.ToolbarBinding;

public class ListingReviewsBindingImpl extends ListingReviewsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots: 0 the root, 1 the included toolbar, 2 the list, 3 the empty message, 4 the button.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The include tagged "toolbar" under the root (slot 0) is bound with the toolbar layout's
    // binding and stored in slot 1, which the constructor casts to ToolbarBinding.
    sIncludes.setIncludes(0,
        new String[] {"toolbar"},
        new int[] {1},
        new int[] {R.layout.toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.reviews_recycler_view, 2);
    sViewsWithIds.put(R.id.empty_message, 3);
    sViewsWithIds.put(R.id.write_review_fab, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ListingReviewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root, the toolbar and the three views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ListingReviewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (TextView) bindings[3]
        , (RecyclerView) bindings[2]
        , (ToolbarBinding) bindings[1]
        , (FloatingActionButton) bindings[4]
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
    // Invalidating the screen also invalidates the toolbar, so both rebind in the same pass.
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
    // With its own flag clear, the screen still has pending work while the toolbar does.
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Clears its own flag, then lets the toolbar run its bindings as part of this pass.
    executeBindingsOn(toolbarLayout);
  }

  /**
   * Every bit starts set, so the binding counts as pending from construction; invalidateAll
   * narrows it to one bit, and executeBindings clears it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
