/*
 * Binds the item_my_application row layout to an Application model. It keeps final references to
 * fifteen views of the row and a model field that subclasses fill in. The static inflate and bind
 * factories pass the layout resource to ViewDataBinding, which builds the concrete binding.
 * Overloads without a component use the default one from DataBindingUtil. A caller first inflates
 * or binds, then calls setModel to push data into the views.
 */
package com.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.R;
import com.pellatia.onlineleasing.myapplications.models.Application;

public abstract class ItemMyApplicationBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancelApplication;

  @NonNull
  public final TextView btnContinueApplication;

  @NonNull
  public final ConstraintLayout clPropertyDetail;

  @NonNull
  public final ImageView ivInformation;

  @NonNull
  public final ImageView ivPropertyPhoto;

  @NonNull
  public final RecyclerView rvApplicantsOccupants;

  @NonNull
  public final View space;

  @NonNull
  public final TextView submittedTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvNoAvailable;

  @NonNull
  public final TextView tvPropertyAddress;

  @NonNull
  public final TextView tvPropertyAppStatusLabel;

  @NonNull
  public final TextView tvPropertySpecs;

  @NonNull
  public final TextView tvUnitNumber;

  @NonNull
  public final TextView updatedTime;

  /**
   * Holds the last value given to setModel and is null until then. getModel returns it, and
   * subclasses read it when they rebind.
   */
  @Bindable
  protected Application mModel;

  /**
   * Receives views that the subclass has already located and stores them unchanged. The first
   * three arguments go straight to ViewDataBinding.
   */
  protected ItemMyApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancelApplication, TextView btnContinueApplication,
      ConstraintLayout clPropertyDetail, ImageView ivInformation, ImageView ivPropertyPhoto,
      RecyclerView rvApplicantsOccupants, View space, TextView submittedTitle, TextView title,
      TextView tvNoAvailable, TextView tvPropertyAddress, TextView tvPropertyAppStatusLabel,
      TextView tvPropertySpecs, TextView tvUnitNumber, TextView updatedTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelApplication = btnCancelApplication;
    this.btnContinueApplication = btnContinueApplication;
    this.clPropertyDetail = clPropertyDetail;
    this.ivInformation = ivInformation;
    this.ivPropertyPhoto = ivPropertyPhoto;
    this.rvApplicantsOccupants = rvApplicantsOccupants;
    this.space = space;
    this.submittedTitle = submittedTitle;
    this.title = title;
    this.tvNoAvailable = tvNoAvailable;
    this.tvPropertyAddress = tvPropertyAddress;
    this.tvPropertyAppStatusLabel = tvPropertyAppStatusLabel;
    this.tvPropertySpecs = tvPropertySpecs;
    this.tvUnitNumber = tvUnitNumber;
    this.updatedTime = updatedTime;
  }

  /**
   * Subclasses store the model and schedule a rebind. A null model is accepted; in the subclass
   * shown, every bound text then becomes null.
   */
  public abstract void setModel(@Nullable Application model);

  @Nullable
  public Application getModel() {
    return mModel;
  }

  @NonNull
  public static ItemMyApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, so the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params. If attachToRoot is true, the inflated view is also added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here. Every inflate overload ends in this call or in the one below.
    return ViewDataBinding.<ItemMyApplicationBinding>inflateInternal(inflater, R.layout.item_my_application, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMyApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument overload with root null and attachToRoot false.
    return ViewDataBinding.<ItemMyApplicationBinding>inflateInternal(inflater, R.layout.item_my_application, null, false, component);
  }

  public static ItemMyApplicationBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one. The view must come
    // from item_my_application.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyApplicationBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view under this layout id and casts it to this type.
    return (ItemMyApplicationBinding)bind(component, view, R.layout.item_my_application);
  }
}
