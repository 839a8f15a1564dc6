/*
 * Declares the holder for the review-comment layout, with its two text views, and sends every
 * factory call to the data-binding runtime. The short inflate and bind overloads add
 * DataBindingUtil's default component and pass to the deprecated overloads. Those overloads
 * inflate or bind against R.layout.item_review_comment through ViewDataBinding and cast the result
 * to this type. A subclass supplies the binding logic; this class only fixes the view fields and
 * the constructor that fills them.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public abstract class ItemReviewCommentBinding extends ViewDataBinding {
  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView commentTitle;

  /**
   * The subclass finds both text views and passes them in; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected ItemReviewCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView comment, TextView commentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comment = comment;
    this.commentTitle = commentTitle;
  }

  @NonNull
  public static ItemReviewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root with attachToRoot false gives a detached view that the caller must add.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReviewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemReviewCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReviewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here decides which binding class the runtime creates.
    return ViewDataBinding.<ItemReviewCommentBinding>inflateInternal(inflater, R.layout.item_review_comment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemReviewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReviewCommentBinding>inflateInternal(inflater, R.layout.item_review_comment, null, false, component);
  }

  @Deprecated
  public static ItemReviewCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the inherited ViewDataBinding.bind, which takes the component first and the layout id
    // last, and casts its result to this type.
    return (ItemReviewCommentBinding)bind(component, view, R.layout.item_review_comment);
  }
}
