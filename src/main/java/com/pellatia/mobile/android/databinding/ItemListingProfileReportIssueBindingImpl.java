/*
 * Connects the report issue item's button to its ReportIssueViewModel. The constructor maps the
 * two views, creates one click listener and calls invalidateAll; that flag makes the first
 * executeBindings attach the listener to the button. A click forwards the clicked view to
 * reportButtonClicked on whatever model is set at that moment. Setting a model, or a whole-model
 * change event, sets only flag 0x1, which no view depends on, so those rebind passes leave the
 * views unchanged.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemListingProfileReportIssueBindingImpl extends ItemListingProfileReportIssueBinding implements com.pellatia.mobile.android.generated.callback.OnClickListener.Listener {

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
  private final androidx.appcompat.widget.AppCompatButton mboundView1;
  /**
   * Built once. It reads mViewModel at click time, so it never needs replacing when the model
   * changes.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback7;

  public ItemListingProfileReportIssueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two bindings: index 0 is the LinearLayout root and index 1 is the AppCompatButton.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemListingProfileReportIssueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatButton) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    mCallback7 = new com.pellatia.mobile.android.generated.callback.OnClickListener(this, 1);
    // Sets only flag 0x2, so the pending pass attaches the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
      setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.ReportIssueViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.ReportIssueViewModel ViewModel) {
    // Moves the change registration in slot 0 from the previous model to this one, so its
    // whole-object changes reach onChangeViewModel.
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
        return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.ReportIssueViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.ReportIssueViewModel ViewModel, int fieldId) {
    // whole view model
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the flags under the lock, so a change made during binding starts a fresh
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }


    // Only the full-rebind flag attaches the listener; a pass with flag 0x1 alone skips this.
    if ((dirtyFlags & 0x2L) != 0) {

        this.mboundView1.setOnClickListener(mCallback7);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    com.pellatia.mobile.android.feature.listingprofile.viewmodels.ReportIssueViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // sourceId is ignored because only one listener exists. A click while no model is set does
    // nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




        viewModel.reportButtonClicked(callbackArg_0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end
    */
}
