/*
 * Gives typed access to the four id views of the application_credit_score_view layout: the title
 * TextView, a ScoreIndicatorView, the whatsThis TextView and a RecyclerView. It also holds two
 * bindable inputs, a credit score string and a ResidentScoreViewModel. Subclasses implement both
 * setters, and the getters here return the stored fields, which are null until set. Instances come
 * from the inflate overloads, which supply the default DataBindingComponent and, when no parent is
 * given, inflate without attaching, or from bind on an inflated root of this layout.
 */
package com.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.pellatia.onlineleasing.myapplications.ui.ScoreIndicatorView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.R;

/**
 * Base type for the application_credit_score_view layout. Resident score: the score gauge, its number and the "what is this" link.
 */
public abstract class ApplicationCreditScoreViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * Exposed with its own type, so holders can call ScoreIndicatorView methods without a cast.
   */
  @NonNull
  public final ScoreIndicatorView scoreIndicator;

  @NonNull
  public final TextView whatsThis;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Held as a String rather than a number; nothing in this type parses it.
   */
  @Bindable
  protected java.lang.String mCreditScore;

  /**
   * Null until setModel runs; the getter returns it unchanged.
   */
  @Bindable
  protected com.pellatia.onlineleasing.myapplications.ui.viewmodels.ResidentScoreViewModel mModel;

  /**
   * View arguments arrive in the subclass's slot order; _localFieldCount tells ViewDataBinding how
   * many observable fields it tracks.
   */
  protected ApplicationCreditScoreViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, ScoreIndicatorView scoreIndicator, TextView whatsThis, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.scoreIndicator = scoreIndicator;
    this.whatsThis = whatsThis;
    this.recyclerView = recyclerView;
  }

  /**
   * Abstract: the concrete binding decides how a new score is stored and which views the following
   * pass updates.
   */
  public abstract void setCreditScore(@Nullable java.lang.String creditScore);

  @Nullable
  public java.lang.String getCreditScore() {
    return mCreditScore;
  }

  public abstract void setModel(@Nullable com.pellatia.onlineleasing.myapplications.ui.viewmodels.ResidentScoreViewModel model);

  @Nullable
  public com.pellatia.onlineleasing.myapplications.ui.viewmodels.ResidentScoreViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ApplicationCreditScoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApplicationCreditScoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationCreditScoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.application_credit_score_view, attaching to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ApplicationCreditScoreViewBinding>inflateInternal(inflater, R.layout.application_credit_score_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ApplicationCreditScoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent view.
    return ViewDataBinding.<ApplicationCreditScoreViewBinding>inflateInternal(inflater, R.layout.application_credit_score_view, null, false, component);
  }

  public static ApplicationCreditScoreViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationCreditScoreViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an application_credit_score_view layout; the result is cast to
    // this type.
    return (ApplicationCreditScoreViewBinding)bind(component, view, R.layout.application_credit_score_view);
  }
}
