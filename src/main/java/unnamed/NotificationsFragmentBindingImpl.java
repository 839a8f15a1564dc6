/*
 * Observes the view model as field 0, so a new view model or any change it reports sets bit 0, and
 * invalidateAll sets bit 1. A rebind copies the frequency and both check box states from the view
 * model into the views; the binding writes only in that direction, so what the user picks is not
 * copied back here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.BR;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.fragments.notificationsettings.NotificationsViewModel;

public class NotificationsFragmentBindingImpl extends NotificationsFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots: 0 the root, 1 to 3 the bound spinner and check boxes (tags binding_1..3), 4 the button.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.save_button, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public NotificationsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root, the three tagged controls and the save button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private NotificationsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order: emailCheckBox is slot 2, frequencySpinner
    // slot 1 and pushCheckBox slot 3; the 1 is the one observed field.
    super(bindingComponent, root, 1
        , (CheckBox) bindings[2]
        , (Spinner) bindings[1]
        , (CheckBox) bindings[3]
        , (Button) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.frequencySpinner.setTag(null);
    this.emailCheckBox.setTag(null);
    this.pushCheckBox.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only the full-rebind bit, replacing the initial all-ones value.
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
      setViewModel((NotificationsViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable NotificationsViewModel viewModel) {
    // Registering the model as field 0 is what routes its change reports to onFieldChange.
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
    // Field 0 is the view model: any change of it (setSettings reports all) binds the form again.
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
    NotificationsViewModel viewModel = mViewModel;
    // With a null view model nothing is written and the form keeps its earlier state, though the
    // bits are still cleared.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
      // The frequency value is used directly as the spinner position.
      frequencySpinner.setSelection(viewModel.getFrequency());
      emailCheckBox.setChecked(viewModel.isEmailEnabled());
      pushCheckBox.setChecked(viewModel.isPushEnabled());
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
