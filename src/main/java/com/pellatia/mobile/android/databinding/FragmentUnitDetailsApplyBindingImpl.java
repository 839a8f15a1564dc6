/*
 * Shows or hides the two apply buttons from the view model's flags and sends their clicks to the
 * model. Change bits in mDirtyFlags come from setViewModel, onChangeViewModel and invalidateAll,
 * and each of these then requests a rebind. executeBindings reads both flags, maps each to VISIBLE
 * or GONE, and applies only the visibilities whose inputs changed. Click listeners are installed
 * only on a full refresh. Clicks return through _internalCallbackOnClick, which picks the model
 * method by the listener's source id.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentUnitDetailsApplyBindingImpl extends FragmentUnitDetailsApplyBinding implements com.pellatia.mobile.android.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback18;
  @Nullable
  private final android.view.View.OnClickListener mCallback19;

  /**
   * Starts with every bit set, so the binding counts as pending until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public FragmentUnitDetailsApplyBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentUnitDetailsApplyBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, bindings[1] != null ? (android.widget.TextView) bindings[1] : null, bindings[2] != null ? (android.widget.TextView) bindings[2] : null);
    // The root ConstraintLayout is stored only here, because the base class has no field for it.
    this.mboundView0 = bindings[0] != null ? (androidx.constraintlayout.widget.ConstraintLayout) bindings[0] : null;
    this.mboundView0.setTag(null);
    this.tvApply.setTag(null);
    this.tvRequestToApply.setTag(null);
    setRootTag(root);
    // listeners
    mCallback18 = new com.pellatia.mobile.android.generated.callback.OnClickListener(this, 1);
    // Source ids 1 and 2 pick the branch in _internalCallbackOnClick: 1 is set on tvApply and 2 on
    // tvRequestToApply.
    mCallback19 = new com.pellatia.mobile.android.generated.callback.OnClickListener(this, 2);
    // Runs after both listeners are created, so the first bind has them ready to install.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 alone reaches every branch in executeBindings, since the 0xf, 0xb and 0xd masks all
        // include it.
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
    // 145: viewModel
    if (145 == variableId) {
      setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailApplyBindingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailApplyBindingViewModel ViewModel) {
    // Moves observation to the new model in local slot 0, so later property changes arrive through
    // onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(145);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailApplyBindingViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 3 (applyNowEnabled) sets 0x2 and fieldId 103 (requestToApply) sets 0x4, so only the
   * matching button is updated. fieldId 0 marks the whole model as changed.
   */
  private boolean onChangeViewModel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailApplyBindingViewModel ViewModel, int fieldId) {
    // 0: all properties
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // 3: applyNowEnabled
    else if (fieldId == 3) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // 103: requestToApply
    else if (fieldId == 103) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailApplyBindingViewModel viewModel = mViewModel;
    boolean viewModelIsRequestToApply = false;
    int viewModelIsRequestToApplyViewVISIBLEViewGONE = 0;
    boolean viewModelApplyNowEnabled = false;
    int viewModelApplyNowEnabledViewVISIBLEViewGONE = 0;

    // 0xf covers the model, both flags and a full refresh. Both flags are read together even when
    // only one of them changed.
    if ((dirtyFlags & 0xfL) != 0) {

        // With a null model both flags stay false, so both buttons end up GONE.
        if (viewModel != null) {
          // read viewModel.isRequestToApply
          viewModelIsRequestToApply = viewModel.isRequestToApply();
          // read viewModel.applyNowEnabled
          viewModelApplyNowEnabled = viewModel.isApplyNowEnabled();
        }
        // 0xd means the model, requestToApply or a full refresh changed.
        if((dirtyFlags & 0xdL) != 0) {
            if(viewModelIsRequestToApply) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // 0xb means the model, applyNowEnabled or a full refresh changed.
        if((dirtyFlags & 0xbL) != 0) {
            if(viewModelApplyNowEnabled) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }


        // read viewModel.isRequestToApply ? View.VISIBLE : View.GONE
        viewModelIsRequestToApplyViewVISIBLEViewGONE = ((viewModelIsRequestToApply) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read viewModel.applyNowEnabled ? View.VISIBLE : View.GONE
        viewModelApplyNowEnabledViewVISIBLEViewGONE = ((viewModelApplyNowEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // The listeners read mViewModel at click time, so swapping the model needs no new listeners.
    if ((dirtyFlags & 0x8L) != 0) {

      this.tvApply.setOnClickListener(mCallback18);
      this.tvRequestToApply.setOnClickListener(mCallback19);
    }
    // Example: an applyNowEnabled change sets 0x2. Since 0x2 & 0xb is nonzero, tvApply's
    // visibility is applied again, while 0x2 & 0xd is 0, so tvRequestToApply is left alone.
    if ((dirtyFlags & 0xbL) != 0) {

      this.tvApply.setVisibility(viewModelApplyNowEnabledViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      this.tvRequestToApply.setVisibility(viewModelIsRequestToApplyViewVISIBLEViewGONE);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailApplyBindingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read once into a local, so the null check and the call hit the same object
        // even if setViewModel runs in between. A click while no model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onApply();
        }
        break;
      }
      // Source id 2, the listener on tvRequestToApply.
      case 2: {
        // localize variables for thread safety
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailApplyBindingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onRequestToApply();
        }
        break;
      }
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.applyNowEnabled
      flag 2 (0x4L): viewModel.isRequestToApply
      flag 3 (0x8L): invalidateAll
      flag 4 (0x10L): viewModel.isRequestToApply ? View.VISIBLE : View.GONE
      flag 5 (0x20L): viewModel.isRequestToApply ? View.VISIBLE : View.GONE
      flag 6 (0x40L): viewModel.applyNowEnabled ? View.VISIBLE : View.GONE
      flag 7 (0x80L): viewModel.applyNowEnabled ? View.VISIBLE : View.GONE
    flag mapping end*/
}
