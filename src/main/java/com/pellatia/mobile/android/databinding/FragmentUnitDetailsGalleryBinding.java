/*
 * Declares the binding type for the fragment_unit_details_gallery layout. It exposes a
 * RecyclerView and a title TextView and holds a UnitDetailsGalleryViewModel in mViewModel. The
 * subclass implements setViewModel, which stores the model and drives the rebind, and getViewModel
 * reads the same field back. Static inflate and bind overloads either fetch the default
 * DataBindingComponent or take one, and all end in library calls keyed by this layout's id.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailsGalleryViewModel;

@SuppressWarnings("unchecked")
public abstract class FragmentUnitDetailsGalleryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvUnitDetailGallery;

  @NonNull
  public final TextView tvGalleryTitle;

  @Bindable
  protected UnitDetailsGalleryViewModel mViewModel;

  /**
   * Views arrive in the order the subclass pulls them from its bindings array.
   */
  protected FragmentUnitDetailsGalleryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvUnitDetailGallery, TextView tvGalleryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvUnitDetailGallery = rvUnitDetailGallery;
    this.tvGalleryTitle = tvGalleryTitle;
  }

  /**
   * The implementation shown stores the model, registers it for property changes and schedules a
   * rebind; a null model makes the bound title null.
   */
  public abstract void setViewModel(@Nullable UnitDetailsGalleryViewModel viewModel);

  @Nullable
  public UnitDetailsGalleryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentUnitDetailsGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUnitDetailsGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentUnitDetailsGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUnitDetailsGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_unit_details_gallery; the library returns the concrete subclass for that
    // layout id.
    return ViewDataBinding.<FragmentUnitDetailsGalleryBinding>inflateInternal(inflater, R.layout.fragment_unit_details_gallery, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUnitDetailsGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the inflated root gets no parent layout parameters.
    return ViewDataBinding.<FragmentUnitDetailsGalleryBinding>inflateInternal(inflater, R.layout.fragment_unit_details_gallery, null, false, component);
  }

  @Deprecated
  public static FragmentUnitDetailsGalleryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the gallery layout.
    return (FragmentUnitDetailsGalleryBinding)bind(component, view, R.layout.fragment_unit_details_gallery);
  }
}
