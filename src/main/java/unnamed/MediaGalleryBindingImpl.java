/*
 * Maps the inflated gallery views into slots and keeps two dirty bits: bit 0 for a new or changed
 * view model, bit 1 for a full rebind from invalidateAll. executeBindings takes and clears the
 * bits under the lock, then writes the counter and caption, so a change arriving during a bind
 * sets bits for the next one.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.BR;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.fragments.mediagallery.MediaGalleryViewModel;
import com.pellatia.mobile.android.ui.LoopViewPager;

public class MediaGalleryBindingImpl extends MediaGalleryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots: 0 the root, 1 the counter and 2 the caption (tags binding_1, binding_2), 3 to 6 the
    // close button, the pager, the previous and the next button.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.button_gallery_close, 3);
    sViewsWithIds.put(R.id.gallery_pager, 4);
    sViewsWithIds.put(R.id.button_prev, 5);
    sViewsWithIds.put(R.id.button_next, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final TextView mboundView2;

  public MediaGalleryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root, the two tagged text views and the four views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private MediaGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order: nextButton is slot 6 and
    // previousButton slot 5; the 1 is the single observed field.
    super(bindingComponent, root, 1
        , (Button) bindings[3]
        , (LoopViewPager) bindings[4]
        , (Button) bindings[6]
        , (Button) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Each tag only served to find its view and is cleared once the view is held.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the initial all-ones value with the full-rebind bit alone, which the 0x3 mask
      // in executeBindings accepts.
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
    if (BR.viewModel == variableId) {
      setViewModel((MediaGalleryViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable MediaGalleryViewModel viewModel) {
    // Registers the view model as observed field 0, so its change reports reach onFieldChange.
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the view model: a new position binds the counter and caption again.
    if (localFieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MediaGalleryViewModel viewModel = mViewModel;
    // With a null view model nothing is written, so the counter and caption keep their last text
    // while the bits are still cleared.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
      // The position is zero-based: position 0 of 5 items is shown as 1 and 5.
      mboundView1.setText(getRoot().getResources().getString(R.string.media_gallery_counter,
          viewModel.getPosition() + 1, viewModel.getCount()));
      mboundView2.setText(viewModel.getCaption());
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
