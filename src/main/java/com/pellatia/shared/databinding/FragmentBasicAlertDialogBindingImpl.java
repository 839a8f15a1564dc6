/*
 * Binds the dialog layout's two string variables, title and message, to their text views. Each
 * setter stores its value, sets a dirty bit and asks for a rebind. The bits are 0x1 for message,
 * 0x2 for title and 0x4 for a full invalidation. executeBindings later takes the bits and clears
 * them under the lock, then sets only the texts whose bits are set. The constructor maps six view
 * slots from the inflated root and passes the buttons bar, message and buttons to the superclass.
 */
package com.pellatia.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pellatia.shared.BR;
import com.pellatia.shared.R;

public class FragmentBasicAlertDialogBindingImpl extends FragmentBasicAlertDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots: 0 the root, 1 the title and 2 the message (bound, tagged binding_1 and binding_2);
    // 3 to 5 are views that only have ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.buttons_bar, 3);
    sViewsWithIds.put(R.id.negative_button, 4);
    sViewsWithIds.put(R.id.positive_button, 5);
  }
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;

  public FragmentBasicAlertDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps the root's views into a six-slot array, 0 to 5, which the private constructor then
    // reads by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentBasicAlertDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[3]
        , (TextView) bindings[2]
        , (Button) bindings[4]
        , (Button) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The tags were only needed to find the slots, so they are cleared once each view is held.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.messageTextView.setTag(null);
    setRootTag(root);
    // Starts with the full-invalidation bit, so the first executeBindings writes both texts even
    // while they are still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x4 is not either setter's bit, so both masks in executeBindings (0x5 and 0x6)
            // include it.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // An unknown id returns false, so the caller learns this layout has no such variable; a value
    // that is not a String fails the cast.
    if (BR.message == variableId) {
      setMessage((String) variable);
    }
    else if (BR.title == variableId) {
      setTitle((String) variable);
    }
    else  {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setMessage(@Nullable String Message) {
    this.mMessage = Message;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.message);
    // This only schedules the binding pass, so several setters called before the next frame share
    // one executeBindings.
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the same lock the setters use means a setter that runs
    // during the pass sets its bit again, and that bit is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String message = mMessage;
    String title = mTitle;

    // Example: after setTitle only, the flags are 0x2; 0x2 & 0x5 is 0, so the message is skipped,
    // while 0x2 & 0x6 is 0x2, so the title is set.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.messageTextView, message);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, title);
    }
  }

  /**
   * Every bit is set until invalidateAll in the constructor narrows the flags to 0x4.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
