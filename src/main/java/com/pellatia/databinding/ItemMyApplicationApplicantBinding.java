/*
 * Declares the views and the two variables, model and applicationId, of the
 * item_my_application_applicant layout, plus static factories that inflate it or bind an existing
 * view. The seven view fields are assigned once in the constructor, in the order the subclass
 * passes them. Factory overloads without a component use the default DataBindingComponent and
 * forward to the deprecated ones, which pass the layout id to inflateInternal or bind. Both
 * variables are stored here and read through their getters. The subclass implements the setters
 * that store them and schedule a rebind.
 */
package com.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.R;

/**
 * Base type for the item_my_application_applicant layout. An applicant of a my-applications row: name, role and status, with the edit, reminder, remove and invite actions.
 */
public abstract class ItemMyApplicationApplicantBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final View firstSeparator;

  @NonNull
  public final TextView tvSendReminder;

  @NonNull
  public final View secondSeparator;

  @NonNull
  public final TextView tvApplicantRemove;

  /**
   * The ApplicationItem shown by this row, or null until setModel is called.
   */
  @Bindable
  protected com.pellatia.onlineleasing.myapplications.models.ApplicationItem mModel;

  /**
   * Stored by setApplicationId and returned by getApplicationId; null until it is set.
   */
  @Bindable
  protected java.lang.String mApplicationId;

  /**
   * Parameter order must follow the slot order the subclass uses when it casts its bindings array:
   * name, status, edit, first separator, reminder, second separator, remove.
   */
  protected ItemMyApplicationApplicantBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName, TextView tvStatus, TextView tvEdit, View firstSeparator, TextView tvSendReminder, View secondSeparator, TextView tvApplicantRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvEdit = tvEdit;
    this.firstSeparator = firstSeparator;
    this.tvSendReminder = tvSendReminder;
    this.secondSeparator = secondSeparator;
    this.tvApplicantRemove = tvApplicantRemove;
  }

  public abstract void setModel(@Nullable com.pellatia.onlineleasing.myapplications.models.ApplicationItem model);

  @Nullable
  public com.pellatia.onlineleasing.myapplications.models.ApplicationItem getModel() {
    return mModel;
  }

  public abstract void setApplicationId(@Nullable java.lang.String applicationId);

  @Nullable
  public java.lang.String getApplicationId() {
    return mApplicationId;
  }

  @NonNull
  public static ItemMyApplicationApplicantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyApplicationApplicantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyApplicationApplicantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyApplicationApplicantBinding>inflateInternal(inflater, R.layout.item_my_application_applicant, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMyApplicationApplicantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must add the returned root itself.
    return ViewDataBinding.<ItemMyApplicationApplicantBinding>inflateInternal(inflater, R.layout.item_my_application_applicant, null, false, component);
  }

  public static ItemMyApplicationApplicantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyApplicationApplicantBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the item_my_application_applicant layout id and casts it to this
    // type.
    return (ItemMyApplicationApplicantBinding)bind(component, view, R.layout.item_my_application_applicant);
  }
}
