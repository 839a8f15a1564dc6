/*
 * Binds fragment_alert_dialog, mapping 11 view slots and pushing the message and title strings
 * into their TextViews. Each setter stores its value, sets its dirty bit under the object lock
 * (0x1 for message, 0x2 for title), notifies property observers and requests a rebind.
 * executeBindings takes a snapshot of the flags, clears them under the same lock, then updates
 * only the TextViews whose bits are set. invalidateAll sets bit 0x4, which both checks in
 * executeBindings accept, so a full invalidation rewrites both texts.
 */
package com.pellatia.shared.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pellatia.shared.BR;
import com.pellatia.shared.R;

public class FragmentAlertDialogBindingImpl extends FragmentAlertDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // This layout includes no other bound layouts.
    sIncludes = null;
    // Slots 3 to 10 are views found by id that carry no expressions. Slots 0 to 2 (parent panel,
    // title, message) are found through their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentPanel, 3);
    sViewsWithIds.put(R.id.scrollView, 4);
    sViewsWithIds.put(R.id.customPanel, 5);
    sViewsWithIds.put(R.id.buttonsBar, 6);
    sViewsWithIds.put(R.id.ll_buttons, 7);
    sViewsWithIds.put(R.id.space, 8);
    sViewsWithIds.put(R.id.button1, 9);
    sViewsWithIds.put(R.id.button2, 10);
  }

  public FragmentAlertDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the highest slot index, 10, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentAlertDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (AppCompatButton) bindings[9]
        , (AppCompatButton) bindings[10]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[3]
        , (FrameLayout) bindings[5]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[0]
        , (NestedScrollView) bindings[4]
        , (Space) bindings[8]
        );
    // These three views held binding tags, which are cleared once mapping has found them.
    this.alertTitle.setTag(null);
    this.messageTextView.setTag(null);
    this.parentPanel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Bit 0x4 is shared by both masks in executeBindings (0x5 and 0x6), so it refreshes
            // both texts.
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
    // An id other than message or title returns false. A non-String value for either id fails at
    // the cast.
    boolean variableSet = true;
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
      // The lock matches executeBindings, so a bit set during a rebind is either read by that
      // rebind or kept for the next one.
      mDirtyFlags |= 0x1L;
    }
    // Observers hear of the change at once, but the TextView only updates when the requested
    // rebind runs.
    notifyPropertyChanged(BR.message);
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
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // Example: after only setTitle, dirtyFlags is 0x2. Since 0x2 & 0x5 is 0 the message is
    // skipped, and since 0x2 & 0x6 is 0x2 the title is set.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The fields are read after the flags are cleared. A setter that runs now sets a fresh bit and
    // requests another rebind, so its value is not lost.
    String message = mMessage;
    String title = mTitle;

    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.messageTextView, message);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.alertTitle, title);
    }
  }
  /**
   * Starts with all bits set so the binding counts as dirty from creation. The constructor's
   * invalidateAll then sets it to 0x4.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
