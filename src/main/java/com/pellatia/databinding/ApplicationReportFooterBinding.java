/*
 * Abstract binding for the report footer layout: it exposes the footer and header TextViews and a
 * separator View. It holds three bindable values: footer text, header text and a separator switch.
 * Each value has a plain getter here and an abstract setter that the subclass implements to store
 * the value and mark it for rebinding. The static inflate and bind overloads without a component
 * fall back to DataBindingUtil's default component and end in inflateInternal or bind for
 * R.layout.application_report_footer.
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
 * Base type for the application_report_footer layout. Plain or linked text at the end of a report, with an optional header and separator.
 */
public abstract class ApplicationReportFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView tvReportHeader;

  @NonNull
  public final View separator;

  /**
   * Footer text; null until setFooterData is called.
   */
  @Bindable
  protected java.lang.String mFooterData;

  /**
   * Header text; the subclass hides the header view while this is null.
   */
  @Bindable
  protected java.lang.String mHeaderData;

  /**
   * Boxed Boolean, so it can be null; the subclass treats null like false and hides the separator.
   */
  @Bindable
  protected java.lang.Boolean mShowSeparator;

  /**
   * The three views arrive in the order footer, header, separator, matching slots 1 to 3 of the
   * subclass's slot array.
   */
  protected ApplicationReportFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView footer, TextView tvReportHeader, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footer = footer;
    this.tvReportHeader = tvReportHeader;
    this.separator = separator;
  }

  public abstract void setFooterData(@Nullable java.lang.String footerData);

  @Nullable
  public java.lang.String getFooterData() {
    return mFooterData;
  }

  public abstract void setHeaderData(@Nullable java.lang.String headerData);

  @Nullable
  public java.lang.String getHeaderData() {
    return mHeaderData;
  }

  public abstract void setShowSeparator(@Nullable java.lang.Boolean showSeparator);

  @Nullable
  public java.lang.Boolean getShowSeparator() {
    return mShowSeparator;
  }

  @NonNull
  public static ApplicationReportFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApplicationReportFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationReportFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout with the given component; attachToRoot true adds the new root to root
    // at once.
    return ViewDataBinding.<ApplicationReportFooterBinding>inflateInternal(inflater, R.layout.application_report_footer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ApplicationReportFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ApplicationReportFooterBinding>inflateInternal(inflater, R.layout.application_report_footer, null, false, component);
  }

  public static ApplicationReportFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationReportFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout; the result is cast to this type.
    return (ApplicationReportFooterBinding)bind(component, view, R.layout.application_report_footer);
  }
}
