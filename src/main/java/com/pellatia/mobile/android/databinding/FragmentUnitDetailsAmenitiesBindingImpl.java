/*
 * Keeps the amenities RecyclerView in step with the adapter exposed by the view model. Changes are
 * recorded as bits in mDirtyFlags under the object lock: setViewModel and onChangeViewModel set
 * change bits, and invalidateAll sets the full-refresh bit. Each of these paths then asks for a
 * rebind. executeBindings later takes and clears the mask in one locked step and reads the adapter
 * only if a model is set. It then hands the adapter and the RecyclerView to the app's
 * BindingAdapter helpers.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatia.mobile.android.R;

public class FragmentUnitDetailsAmenitiesBindingImpl extends FragmentUnitDetailsAmenitiesBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The title has no binding expression, so this entry is how mapBindings puts it in slot 2 of
    // the bindings array.
    sViewsWithIds.put(R.id.tv_amenities_title, 2);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports pending work until the first
   * executeBindings clears the mask.
   */
  private long mDirtyFlags = -1L;

  public FragmentUnitDetailsAmenitiesBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills 3 slots: 0 is the root ConstraintLayout, 1 the RecyclerView, 2 the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentUnitDetailsAmenitiesBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 goes to the recycler and slot 0 to clAmenities, so the order differs from the
    // parameter order. The count 1 reserves observer slot 0 for the view model.
    super(bindingComponent, root, 1, bindings[1] != null ? (androidx.recyclerview.widget.RecyclerView) bindings[1] : null, bindings[0] != null ? (androidx.constraintlayout.widget.ConstraintLayout) bindings[0] : null, bindings[2] != null ? (android.widget.TextView) bindings[2] : null);
    this.amenitiesRecyclerView.setTag(null);
    this.clAmenities.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. The 0x4 bit alone reaches both branches in executeBindings,
        // because 0x7 includes it.
        mDirtyFlags = 0x4L;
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
      setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailAmenitiesBindingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailAmenitiesBindingViewModel ViewModel) {
    // Moves observation to the new model in local slot 0, so its property changes reach
    // onFieldChange with localFieldId 0.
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
        return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailAmenitiesBindingViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 means all properties changed and 1 means the adapter changed. Both only set a bit
   * and return true so the base class schedules a rebind, while any other id is ignored.
   */
  private boolean onChangeViewModel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailAmenitiesBindingViewModel ViewModel, int fieldId) {
    // 0: all properties
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // 1: adapter
    else if (fieldId == 1) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change that arrives during this pass sets
      // fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailAmenitiesBindingViewModel viewModel = mViewModel;
    com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter viewModelAdapter = null;

    if ((dirtyFlags & 0x7L) != 0) {

        // With a null model, viewModelAdapter stays null and is still passed on to
        // setUpRecyclerView.
        if (viewModel != null) {
          // read viewModel.adapter
          viewModelAdapter = viewModel.getAdapter();
        }
    }
    // Runs only after invalidateAll, such as the first bind from the constructor, so nested
    // scrolling is switched off then rather than on every model change.
    if ((dirtyFlags & 0x4L) != 0) {

      com.pellatia.mobile.android.adapters.binding.BindingAdapter.setSupportNestedScrolling(this.amenitiesRecyclerView, false);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Example: after setViewModel the mask is 0x1. Since 0x1 & 0x7 is nonzero, the adapter is
      // applied again, but 0x1 & 0x4 is 0, so nested scrolling is left as it was.
      com.pellatia.mobile.android.adapters.binding.BindingAdapter.setUpRecyclerView(this.amenitiesRecyclerView, viewModelAdapter, null, null);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.adapter
      flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
