/*
 * Binds one questions_row layout to two bindable strings and exposes its two text views as fields.
 * Rows come from the inflate overloads, which all end in inflateInternal with the questions_row
 * layout id, or from bind on a view that already holds that layout. The overloads without a
 * component pass DataBindingUtil's default one. Getters read the protected fields directly, while
 * the setters are abstract and left to a concrete subclass.
 */
package com.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.R;

/**
 * Base type for the questions_row layout: one additional question (key) and the applicant's
 * answer (value).
 */
public abstract class QuestionsRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView answer;

  @NonNull
  public final TextView question;

  @Bindable
  protected String mValue;

  @Bindable
  protected String mKey;

  /**
   * Only a subclass can construct this, and the two view references are set once here and never
   * reassigned.
   */
  protected QuestionsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answer, TextView question) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answer = answer;
    this.question = question;
  }

  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  public abstract void setKey(@Nullable String key);

  @Nullable
  public String getKey() {
    return mKey;
  }

  @NonNull
  public static QuestionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuestionsRowBinding>inflateInternal(inflater, R.layout.questions_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QuestionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned row is not attached, and the caller
    // adds its root view itself.
    return ViewDataBinding.<QuestionsRowBinding>inflateInternal(inflater, R.layout.questions_row, null, false, component);
  }

  public static QuestionsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionsRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a questions_row layout, since the binding is looked up by
    // that layout id.
    return (QuestionsRowBinding)bind(component, view, R.layout.questions_row);
  }
}
