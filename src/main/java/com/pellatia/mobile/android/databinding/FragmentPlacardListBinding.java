/*
 * Declares the data-binding class for the fragment_placard_list layout: three view fields plus
 * static factories that all route through ViewDataBinding with that layout id. The non-deprecated
 * overloads fill in DataBindingUtil's default component and delegate to the deprecated ones, which
 * call inflateInternal or the static bind. Being abstract, it is never built directly; the object
 * returned is a concrete subclass that the data-binding library supplies for that layout.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;

public abstract class FragmentPlacardListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainerAddANote;

  /**
   * Callers must null-check this field; FragmentPlacardListBindingImpl passes null for it.
   */
  @androidx.annotation.Nullable
  public final ImageView headerImage;

  @NonNull
  public final RecyclerView recycler;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks and is handed to
   * ViewDataBinding unchanged; the three view arguments are only stored.
   */
  protected FragmentPlacardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainerAddANote, ImageView headerImage, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainerAddANote = fragmentContainerAddANote;
    this.headerImage = headerImage;
    this.recycler = recycler;
  }

  @NonNull
  public static FragmentPlacardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPlacardListBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlacardListBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // With a null root and attachToRoot false, attaching is left to the caller; when attachToRoot
    // is true, root must be given to receive the inflated view.
    return ViewDataBinding.<FragmentPlacardListBinding>inflateInternal(inflater, R.layout.fragment_placard_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPlacardListBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FragmentPlacardListBinding>inflateInternal(inflater, R.layout.fragment_placard_list, null, false, component);
  }

  public static FragmentPlacardListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlacardListBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type, so this cast relies on
    // fragment_placard_list resolving to a subclass of this class.
    return (FragmentPlacardListBinding)bind(component, view, R.layout.fragment_placard_list);
  }
}
