/*
 * Holds the three views of the item_my_application_guarantor_request layout and offers the same
 * inflate and bind factories as the other row bindings. It declares no bindable variable, so
 * callers use it only to reach btnInviteNow, guarantorRequested and ivInformation directly. Each
 * factory passes this layout's resource id to ViewDataBinding. The overloads without a component
 * use the default from DataBindingUtil.
 */
package com.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.R;

public abstract class ItemMyApplicationGuarantorRequestBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnInviteNow;

  @NonNull
  public final TextView guarantorRequested;

  @NonNull
  public final ImageView ivInformation;

  /**
   * Stores the views found by the subclass. The first three arguments pass straight to
   * ViewDataBinding.
   */
  protected ItemMyApplicationGuarantorRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnInviteNow, TextView guarantorRequested,
      ImageView ivInformation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInviteNow = btnInviteNow;
    this.guarantorRequested = guarantorRequested;
    this.ivInformation = ivInformation;
  }

  @NonNull
  public static ItemMyApplicationGuarantorRequestBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, so the view has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyApplicationGuarantorRequestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params. If attachToRoot is true, the inflated view is also added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyApplicationGuarantorRequestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate overload ends here or in the overload below, with this layout id fixed.
    return ViewDataBinding.<ItemMyApplicationGuarantorRequestBinding>inflateInternal(inflater, R.layout.item_my_application_guarantor_request, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMyApplicationGuarantorRequestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Behaves like the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ItemMyApplicationGuarantorRequestBinding>inflateInternal(inflater, R.layout.item_my_application_guarantor_request, null, false, component);
  }

  public static ItemMyApplicationGuarantorRequestBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated. The view must come from the guarantor request layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyApplicationGuarantorRequestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the view under this layout id and casts it to this type.
    return (ItemMyApplicationGuarantorRequestBinding)bind(component, view, R.layout.item_my_application_guarantor_request);
  }
}
