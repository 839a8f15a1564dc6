/*
 * Declares the typed view fields shared by the fragment_schools layout variants and the static
 * entry points that create or attach a binding for them. The inflate overloads without a component
 * pass the default one from DataBindingUtil to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal with this layout, and bind goes through ViewDataBinding.bind in
 * the same way. Subclasses fill the fields in the constructor from views they have already
 * located.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;

public abstract class FragmentSchoolsBinding extends ViewDataBinding {
  /**
   * Nullable because FragmentSchoolsBindingImpl passes null here, while
   * FragmentSchoolsBindingSw600dpImpl passes a located ImageView.
   */
  @Nullable
  public final ImageView headerImage;

  @NonNull
  public final LinearLayout legend;

  @NonNull
  public final RecyclerView recycler;

  /**
   * _localFieldCount is the number of observed fields; both subclasses shown pass 0.
   */
  protected FragmentSchoolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headerImage, LinearLayout legend, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImage = headerImage;
    this.legend = legend;
    this.recycler = recycler;
  }

  @NonNull
  public static FragmentSchoolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component so behaviour matches the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSchoolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSchoolsBinding>inflateInternal(inflater, R.layout.fragment_schools, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent and no attach.
    return ViewDataBinding.<FragmentSchoolsBinding>inflateInternal(inflater, R.layout.fragment_schools, null, false, component);
  }

  public static FragmentSchoolsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSchoolsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to a fragment_schools layout; the returned object is a
    // subclass instance.
    return (FragmentSchoolsBinding)bind(component, view, R.layout.fragment_schools);
  }
}
