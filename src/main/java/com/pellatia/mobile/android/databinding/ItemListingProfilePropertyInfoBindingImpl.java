/*
 * Keeps the property info row in step with its PropertyInfoViewModel through a bit set of dirty
 * flags. setViewModel and change events from the observed model set flags and request a rebind.
 * executeBindings later takes those flags and updates only the views whose inputs changed: the
 * name text, the arrow image, and the list's visibility, adapter and layout manager. A click on
 * the clickable row calls toggleExpand on the current model; if the model then reports an expand
 * change, onFieldChange marks the arrow and list for redrawing. Every read and write of
 * mDirtyFlags happens under the instance lock.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public class ItemListingProfilePropertyInfoBindingImpl extends ItemListingProfilePropertyInfoBinding implements com.pellatia.mobile.android.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.ImageView mboundView3;
  /**
   * Created once in the constructor and attached on the first binding pass. It reads mViewModel
   * only at click time, so swapping the model needs no new listener.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback12;

  public ItemListingProfilePropertyInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 5 sizes the bindings array. As the casts in the next constructor show, index 0 and 1 are
    // LinearLayouts, 2 the TextView, 3 the ImageView and 4 the RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemListingProfilePropertyInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed slots. Slot 0 holds the view model, which matches
    // updateRegistration(0, ...) and case 0 in onFieldChange.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    this.itemsRecyclerView.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // listeners
    mCallback12 = new com.pellatia.mobile.android.generated.callback.OnClickListener(this, 1);
    // Replaces the all-ones initial flags with 0x8 alone. Every mask in executeBindings includes
    // 0x8, so the first pass sets every view and installs the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the flags instead of OR-ing into them, because 0x8 already selects every branch
      // of executeBindings.
      mDirtyFlags = 0x8L;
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // viewModel
    if (145 == variableId) {
      setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.PropertyInfoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.PropertyInfoViewModel ViewModel) {
    // Moves the change registration in slot 0 from the previous model to this one, so later
    // property changes of the new model reach onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(145);
    // The views change on the next executeBindings pass, not inside this call.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.PropertyInfoViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.PropertyInfoViewModel ViewModel, int fieldId) {
    // whole view model
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // viewModel.expand
    else if (fieldId == 42) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // viewModel.adapter
    else if (fieldId == 1) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so a change that arrives while views are being
    // set marks a fresh pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelExpand = false;
    android.graphics.drawable.Drawable viewModelExpandViewModelExpandDrawableCollapseArrowViewModelExpandDrawableExpandArrow = null;
    java.lang.String viewModelName = null;
    int viewModelExpandViewGONEViewVISIBLE = 0;
    com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapterObservable<com.pellatia.mobile.android.feature.listingprofile.viewmodels.BulletItemViewModel> viewModelAdapter = null;
    com.pellatia.mobile.android.feature.listingprofile.viewmodels.PropertyInfoViewModel viewModel = mViewModel;
    androidx.recyclerview.widget.RecyclerView.LayoutManager viewModelGetLayoutManagerRootGetContext = null;

    // The masks combine flag bits: 0xb is model, expand or full rebind; 0xd is model, adapter or
    // full rebind; 0x9 is model or full rebind. For example, an expand change alone sets 0x2, so
    // only the visibility and arrow branch runs, and the name and adapter are left untouched.
    if ((dirtyFlags & 0xfL) != 0) {



        if ((dirtyFlags & 0xbL) != 0) {

                // With a null model the defaults stand: expand stays false, which gives
                // expand_arrow and GONE, and null name, adapter and layout manager are passed on.
                if (viewModel != null) {
                    // read viewModel.expand
                    viewModelExpand = viewModel.isExpand();
                }
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelExpand) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }
                if((dirtyFlags & 0xbL) != 0) {

                        // When expanded, the arrow shows collapse_arrow and the list is VISIBLE.
                        // When collapsed, it shows expand_arrow and the list is GONE.
                        viewModelExpandViewModelExpandDrawableCollapseArrowViewModelExpandDrawableExpandArrow = !viewModelExpand ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.expand_arrow) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.collapse_arrow);
                    viewModelExpandViewGONEViewVISIBLE = ((viewModelExpand) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();

                        // read viewModel.getLayoutManager(root.getContext())
                        viewModelGetLayoutManagerRootGetContext = viewModel.getLayoutManager(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
        }
    }
    if ((dirtyFlags & 0xbL) != 0) {

        this.itemsRecyclerView.setVisibility(viewModelExpandViewGONEViewVISIBLE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, viewModelExpandViewModelExpandDrawableCollapseArrowViewModelExpandDrawableExpandArrow);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        com.pellatia.mobile.android.adapters.binding.BindingAdapter.setUpRecyclerView(this.itemsRecyclerView, viewModelAdapter, viewModelGetLayoutManagerRootGetContext, null);
    }
    // Set only on a full rebind, since the listener object never changes.
    if ((dirtyFlags & 0x8L) != 0) {

        this.mboundView1.setOnClickListener(mCallback12);
    }
    if ((dirtyFlags & 0x9L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    com.pellatia.mobile.android.feature.listingprofile.viewmodels.PropertyInfoViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // sourceId is ignored because this binding creates only one click listener. A click while no
    // model is set does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




        viewModel.toggleExpand();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.expand
      flag 2 (0x4L): viewModel.adapter
      flag 3 (0x8L): null
      flags 4-7 (0x10L-0x80L): branches of viewModel.expand
    flag mapping end
    */
}
