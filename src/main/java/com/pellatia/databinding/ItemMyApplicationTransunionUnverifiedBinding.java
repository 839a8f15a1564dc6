/*
 * Binds the item_my_application_transunion_unverified layout to an application id held as a
 * SpannableStringBuilder. It keeps six view references, among them a ConstraintLayout Group, plus
 * the bindable mApplicationId that a subclass fills in through setApplicationId. The static
 * factories pass this layout's resource id to ViewDataBinding, and the overloads without a
 * component use DataBindingUtil's default. A binding for this row is obtained through inflate or
 * bind before setApplicationId is called.
 */
package com.pellatia.databinding;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.R;

public abstract class ItemMyApplicationTransunionUnverifiedBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  /**
   * A ConstraintLayout Group: setting its visibility applies it to every view the group references
   * in the layout.
   */
  @NonNull
  public final Group groupFailedMessage;

  @NonNull
  public final ImageView ivTransunion;

  @NonNull
  public final TextView tvApplicationId;

  @NonNull
  public final TextView tvFailedMessage;

  @NonNull
  public final TextView tvFailedTitle;

  /**
   * Span-capable text, so styled id text can be bound. It is null until setApplicationId is called
   * and is returned by getApplicationId.
   */
  @Bindable
  protected SpannableStringBuilder mApplicationId;

  protected ItemMyApplicationTransunionUnverifiedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View background, Group groupFailedMessage, ImageView ivTransunion,
      TextView tvApplicationId, TextView tvFailedMessage, TextView tvFailedTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.groupFailedMessage = groupFailedMessage;
    this.ivTransunion = ivTransunion;
    this.tvApplicationId = tvApplicationId;
    this.tvFailedMessage = tvFailedMessage;
    this.tvFailedTitle = tvFailedTitle;
  }

  /**
   * A subclass stores the value and schedules the rebind that writes it. Null is accepted.
   */
  public abstract void setApplicationId(@Nullable SpannableStringBuilder applicationId);

  @Nullable
  public SpannableStringBuilder getApplicationId() {
    return mApplicationId;
  }

  @NonNull
  public static ItemMyApplicationTransunionUnverifiedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, so the view has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyApplicationTransunionUnverifiedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params. If attachToRoot is true, the inflated view is also added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyApplicationTransunionUnverifiedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate overload ends here or in the overload below, with this layout id fixed.
    return ViewDataBinding.<ItemMyApplicationTransunionUnverifiedBinding>inflateInternal(inflater, R.layout.item_my_application_transunion_unverified, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMyApplicationTransunionUnverifiedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Behaves like the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ItemMyApplicationTransunionUnverifiedBinding>inflateInternal(inflater, R.layout.item_my_application_transunion_unverified, null, false, component);
  }

  public static ItemMyApplicationTransunionUnverifiedBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one. The view must come
    // from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyApplicationTransunionUnverifiedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the view under this layout id and casts it to this type.
    return (ItemMyApplicationTransunionUnverifiedBinding)bind(component, view, R.layout.item_my_application_transunion_unverified);
  }
}
