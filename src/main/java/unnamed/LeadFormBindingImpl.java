/*
 * Finds the contact form's views by id in the inflated layout and hands them to LeadFormBinding.
 * The layout binds no variables and observes no fields. So the dirty-flag cycle of invalidateAll,
 * requestRebind and executeBindings only sets and clears a flag and changes no view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.pellatia.mobile.android.R;

public class LeadFormBindingImpl extends LeadFormBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots: 0 the root, then the fields in the layout's order.

    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the array that mapBindings fills; the constructor reads the same
    // slots back, so an id and its slot must change together.
    sViewsWithIds.put(R.id.first_name_layout, 1);
    sViewsWithIds.put(R.id.last_name_layout, 2);
    sViewsWithIds.put(R.id.email_layout, 3);
    sViewsWithIds.put(R.id.phone_layout, 4);
    sViewsWithIds.put(R.id.move_in_date_layout, 5);
    sViewsWithIds.put(R.id.move_in_date, 6);
    sViewsWithIds.put(R.id.max_rent_layout, 7);
    sViewsWithIds.put(R.id.message_layout, 8);
    sViewsWithIds.put(R.id.may_email, 9);
    sViewsWithIds.put(R.id.send_button, 10);
  }

  @NonNull
  private final android.widget.ScrollView mboundView0;

  public LeadFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: the root plus the ten mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private LeadFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No local fields are observed. Slot 3, the email layout, comes first because the superclass
    // orders its parameters by name.
    super(bindingComponent, root, 0
        , (TextInputLayout) bindings[3]
        , (TextInputLayout) bindings[1]
        , (TextInputLayout) bindings[2]
        , (TextInputLayout) bindings[7]
        , (CheckBox) bindings[9]
        , (TextInputLayout) bindings[8]
        , (EditText) bindings[6]
        , (TextInputLayout) bindings[5]
        , (TextInputLayout) bindings[4]
        , (Button) bindings[10]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // Clears the tag the root was inflated with, then setRootTag ties the root view to this
    // binding.
    this.mboundView0.setTag(null);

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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

  }

  /**
   * Every bit starts set, so hasPendingBindings reports true from construction; invalidateAll
   * narrows it to one bit, and executeBindings clears it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
