/*
 * Binds the unit media card layout. The constructor collects the root and seven views into eight
 * slots, passes the seven to UnitAttachmentModalBinding and schedules a first pass. The layout
 * declares no variables and watches nothing, so a binding pass only clears the dirty flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pellatia.mobile.android.R;

public class UnitAttachmentModalBindingImpl extends UnitAttachmentModalBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots: 0 the root, then the views in the layout's order.

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.unit_photo, 1);
    sViewsWithIds.put(R.id.no_media, 2);
    sViewsWithIds.put(R.id.photos_button, 3);
    sViewsWithIds.put(R.id.tour_button, 4);
    sViewsWithIds.put(R.id.available_date, 5);
    sViewsWithIds.put(R.id.model_details_button, 6);
    sViewsWithIds.put(R.id.unit_details, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public UnitAttachmentModalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the slot total: the root plus the seven ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private UnitAttachmentModalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the parent's parameter order: for example, availableDate comes first from slot
    // 5 and unitPhoto last from slot 1.
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (Button) bindings[6]
        , (TextView) bindings[2]
        , (Button) bindings[3]
        , (Button) bindings[4]
        , (TextView) bindings[7]
        , (ImageView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);

    // setRootTag stores this binding on the root view; invalidateAll then sets flag 0x1 and
    // requests the first pass.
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
      // True from construction until executeBindings clears the flags; there are no child bindings
      // to ask.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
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
    // Flags are read and cleared under the same lock that invalidateAll writes them under, so an
    // invalidate that arrives during a pass is kept for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
