/*
 * Builds the write-review binding from an inflated root view. Two static tables give every view
 * its slot in an 18-entry array. The public constructor has mapBindings fill that array from the
 * view tree, and the private one casts each slot and passes it to WriteReviewBinding in field
 * order. The layout has no variables, so each dirty-flag pass only clears the flag and runs the
 * included toolbar's bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.pellatia.mobile.android.R;
import com.pellatia.shared.databinding.ToolbarBinding;

public class WriteReviewBindingImpl extends WriteReviewBinding {

  /**
   * Slot 0, the root, holds one include: tag "toolbar" at slot 1, inflated from R.layout.toolbar.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots: 0 the root, 1 the included toolbar, then the views looked up by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(0,
        new String[] {"toolbar"},
        new int[] {1},
        new int[] {R.layout.toolbar});
    // Maps each view id to its slot, and the private constructor reads each view back from the
    // same index. For example, R.id.star3 goes to slot 11, and bindings[11] is cast to ImageView
    // and passed on as star3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.disclaimer, 2);
    sViewsWithIds.put(R.id.done_button, 3);
    sViewsWithIds.put(R.id.message_field, 4);
    sViewsWithIds.put(R.id.message_text, 5);
    sViewsWithIds.put(R.id.rating_error, 6);
    sViewsWithIds.put(R.id.rating_label, 7);
    sViewsWithIds.put(R.id.review_form, 8);
    sViewsWithIds.put(R.id.star1, 9);
    sViewsWithIds.put(R.id.star2, 10);
    sViewsWithIds.put(R.id.star3, 11);
    sViewsWithIds.put(R.id.star4, 12);
    sViewsWithIds.put(R.id.star5, 13);
    sViewsWithIds.put(R.id.submit_button, 14);
    sViewsWithIds.put(R.id.submitted_view, 15);
    sViewsWithIds.put(R.id.title_field, 16);
    sViewsWithIds.put(R.id.title_text, 17);
  }

  /**
   * The root LinearLayout from slot 0; its tag is cleared once mapBindings has read it.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public WriteReviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 has to match IncludedLayouts(18) and cover slot 17, the highest slot in sViewsWithIds; a
    // smaller count would leave the later views unmapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private WriteReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow WriteReviewBinding's parameter order, not slot order, which is why the
    // toolbar's slot 1 comes last.
    super(bindingComponent, root, 1
        , (TextView) bindings[2]
        , (Button) bindings[3]
        , (TextInputLayout) bindings[4]
        , (EditText) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (LinearLayout) bindings[8]
        , (ImageView) bindings[9]
        , (ImageView) bindings[10]
        , (ImageView) bindings[11]
        , (ImageView) bindings[12]
        , (ImageView) bindings[13]
        , (Button) bindings[14]
        , (LinearLayout) bindings[15]
        , (TextInputLayout) bindings[16]
        , (EditText) bindings[17]
        , (ToolbarBinding) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be found again from that view.
    setRootTag(root);
    // Marks everything dirty and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps mDirtyFlags consistent between the thread that marks it dirty and the one
    // that runs executeBindings.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The toolbar's binding is invalidated together with this one, so a full rebind reaches the
    // included layout too.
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
    // Pending if this binding has a dirty flag or the toolbar's binding still has work.
    return toolbarLayout.hasPendingBindings();
  }

  /**
   * Returns false for every id, so any variable set on this binding is reported as unknown.
   */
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
      // The flags are cleared before the toolbar's bindings run, so a change marked while they run
      // schedules a new pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbarLayout);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
