/*
 * Binds the unit detail screen: the root, the included header binding, the list and the two
 * buttons. Setting a UnitCardItem marks flag 0x1 and schedules a pass; invalidateAll marks 0x2 and
 * also invalidates the header. Each pass updates the header's arrows from the card, then runs the
 * header's own bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pellatia.mobile.android.R;
import unnamed.UnitDetailHeaderBinding;

public class UnitDetailBindingImpl extends UnitDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots: 0 the root, 1 the included header, then the list and the two buttons.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The header is included in the root (index 0) and lands in slot 1 as its own binding, which
    // the parent registers as contained.
    sIncludes.setIncludes(0,
        new String[] {"unit_detail_header"},
        new int[] {1},
        new int[] {R.layout.unit_detail_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.unit_recycler_view, 2);
    sViewsWithIds.put(R.id.fabEmail, 3);
    sViewsWithIds.put(R.id.fabCall, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public UnitDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private UnitDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FloatingActionButton) bindings[4]
        , (FloatingActionButton) bindings[3]
        , (UnitDetailHeaderBinding) bindings[1]
        , (RecyclerView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 marks a full rebind; the header is invalidated too, so it also has pending bindings.
      mDirtyFlags = 0x2L;
    }
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return header.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  @Override
  public void setCardItem(@Nullable UnitCardItem cardItem) {
    // A null card still marks 0x1 and schedules a pass, but executeBindings then leaves the arrows
    // as they were.
    this.mCardItem = cardItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so changes inside a UnitCardItem that is already set do not rebind;
    // setCardItem must be called again.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    UnitCardItem cardItem = mCardItem;
    // 0x3 covers both a new card and a full rebind. Example: the first of three units has isFirst
    // true and isLast false, so the up arrow is disabled and the down arrow enabled; the middle
    // unit enables both.
    if ((dirtyFlags & 0x3L) != 0 && cardItem != null) {
      header.upArrow.setEnabled(!cardItem.isFirst());
      header.downArrow.setEnabled(!cardItem.isLast());
    }
    // Runs the header's pending pass inside this one, after its arrows have been set.
    executeBindingsOn(header);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
