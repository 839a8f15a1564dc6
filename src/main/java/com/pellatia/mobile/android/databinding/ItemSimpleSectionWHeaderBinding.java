/*
 * Declares the holder for a section layout with a header text view and a content text view, bound
 * to a SimpleSectionViewModel. The subclass implements setViewModel, which stores the model in
 * mViewModel; getViewModel just returns that field. The short inflate and bind overloads add
 * DataBindingUtil's default component and pass to the deprecated overloads, which go through
 * ViewDataBinding with R.layout.item_simple_section_w_header. Callers inflate or bind first and
 * then set the view model before the views show any data.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.SimpleSectionViewModel;

public abstract class ItemSimpleSectionWHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView headerTextView;

  @NonNull
  public final AppCompatTextView sectionContentTextView;

  /**
   * Protected so the subclass setter can store it; it stays null until setViewModel runs, and
   * getViewModel returns whatever was last set, null included.
   */
  @Bindable
  protected SimpleSectionViewModel mViewModel;

  protected ItemSimpleSectionWHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView headerTextView,
      AppCompatTextView sectionContentTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTextView = headerTextView;
    this.sectionContentTextView = sectionContentTextView;
  }

  /**
   * The implementation also listens to the model, so later property changes redraw the views.
   */
  public abstract void setViewModel(@Nullable SimpleSectionViewModel viewModel);

  @Nullable
  public SimpleSectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSimpleSectionWHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; a caller that needs a specific component must use the deprecated
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSimpleSectionWHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSimpleSectionWHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSimpleSectionWHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here links this class to the layout file; the runtime returns the matching
    // subclass, cast to this type.
    return ViewDataBinding.<ItemSimpleSectionWHeaderBinding>inflateInternal(inflater, R.layout.item_simple_section_w_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSimpleSectionWHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSimpleSectionWHeaderBinding>inflateInternal(inflater, R.layout.item_simple_section_w_header, null, false, component);
  }

  @Deprecated
  public static ItemSimpleSectionWHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view rather than inflating; the cast assumes the view came from
    // this layout.
    return (ItemSimpleSectionWHeaderBinding)bind(component, view, R.layout.item_simple_section_w_header);
  }
}
