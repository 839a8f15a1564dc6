/*
 * Finds the filter screen's views by slot, hands them to FilterSearchBinding and copies the view
 * model's rent and square feet limits into the three inputs. setViewModel and a change on the
 * observed view model set dirty bit 0x1; invalidateAll sets 0x2. requestRebind later runs
 * executeBindings, which clears the bits and writes the texts when either bit is set. Data flows
 * one way only: typing in the inputs does not reach the view model here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pellatia.mobile.android.BR;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.filters.FilterSearchViewModel;

public class FilterSearchBindingImpl extends FilterSearchBinding {

  /**
   * There are no included data-bound layouts; the buttons bar is bound by hand from slot 12
   * instead.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots: 0 the root, 1 to 3 the bound min rent, max rent and square feet inputs (tags
    // binding_1..3), then the views looked up by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scroll_view, 4);
    sViewsWithIds.put(R.id.content_layout, 5);
    sViewsWithIds.put(R.id.premium_banner, 6);
    sViewsWithIds.put(R.id.filter_section_one, 7);
    sViewsWithIds.put(R.id.min_rent_layout, 8);
    sViewsWithIds.put(R.id.max_rent_layout, 9);
    sViewsWithIds.put(R.id.filter_section_two, 10);
    sViewsWithIds.put(R.id.filter_section_three, 11);
    sViewsWithIds.put(R.id.buttons, 12);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public FilterSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 13 slots: the root, the three tagged inputs and nine views found by id (slots 4 to
    // 12).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FilterSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed fields; slot 0 is the view model registered in setViewModel.
    super(bindingComponent, root, 1
        , FilterSearchButtonsBinding.bind((View) bindings[12])
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[10]
        , (TextInputEditText) bindings[2]
        , (TextInputLayout) bindings[9]
        , (TextInputEditText) bindings[1]
        , (TextInputLayout) bindings[8]
        , (View) bindings[6]
        , (ScrollView) bindings[4]
        , (EditText) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The tags set to null are the layout tags that mapBindings used to find these views, so
    // clearing them leaves the views' tags free.
    this.mboundView0.setTag(null);
    this.minRentEdit.setTag(null);
    this.maxRentEdit.setTag(null);
    this.squareFeetInput.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This replaces the flags rather than ORing them in; 0x2 on its own still passes the 0x3
      // test in executeBindings.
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
      setViewModel((FilterSearchViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable FilterSearchViewModel viewModel) {
    // Registers slot 0, so onFieldChange hears the new view model's property changes in place of
    // the old one's.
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
    // Field 0 is the view model: a change (clearing the filters) shows its values again.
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
    FilterSearchViewModel viewModel = mViewModel;
    // Either bit rewrites all three texts. With no view model nothing is written, so the old text
    // stays. Example: a rent minimum of 1200 and a maximum of 0 show "1200" and an empty max
    // field.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
      minRentEdit.setText(text(viewModel.getRentMin()));
      maxRentEdit.setText(text(viewModel.getRentMax()));
      squareFeetInput.setText(text(viewModel.getSquareFeetMin()));
    }
  }

  /** No value, or 0 (no limit), shows an empty field. */
  private static String text(Integer value) {
    return value == null || value == 0 ? "" : String.valueOf(value);
  }

  /**
   * Every bit is set until the constructor calls invalidateAll, which narrows the flags to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
