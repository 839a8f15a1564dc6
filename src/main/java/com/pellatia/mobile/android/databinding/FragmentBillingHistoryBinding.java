/*
 * Wraps the fragment_billing_history layout, exposing four TextViews, an AppCompatEditText, a
 * RecyclerView and a separator View as typed final fields. inflate creates the view tree and
 * passes it to bind. bind resolves the seven child ids in order and returns a binding only when
 * every one exists; otherwise it throws, naming the first missing id.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class FragmentBillingHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountSettingsTitle;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView titleBillingHistory;

  @NonNull
  public final TextView titleSearchTransactionHistory;

  /**
   * Private, so only bind creates instances; the four TextView parameters share a type, and a
   * TextView also fits the separator's View parameter, so their order must match bind's call
   * exactly.
   */
  private FragmentBillingHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountSettingsTitle, @NonNull TextView emptyView,
      @NonNull AppCompatEditText etSearch, @NonNull RecyclerView rv, @NonNull View separator,
      @NonNull TextView titleBillingHistory, @NonNull TextView titleSearchTransactionHistory) {
    this.rootView = rootView;
    this.accountSettingsTitle = accountSettingsTitle;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.rv = rv;
    this.separator = separator;
    this.titleBillingHistory = titleBillingHistory;
    this.titleSearchTransactionHistory = titleSearchTransactionHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout parameters are not resolved against any
    // container, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the returned view is the layout root itself; a true flag
    // triggers a separate addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_billing_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      // The id is stored before each lookup, so after a break it identifies the first child not
      // found; with et_search and rv both absent, the message names et_search.
      id = R.id.account_settings_title;
      TextView accountSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsTitle == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title_billing_history;
      TextView titleBillingHistory = ViewBindings.findChildViewById(rootView, id);
      if (titleBillingHistory == null) {
        break missingId;
      }

      id = R.id.title_search_transaction_history;
      TextView titleSearchTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (titleSearchTransactionHistory == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all seven children were found, so a root of a
      // different type raises ClassCastException instead of the missing-view error.
      return new FragmentBillingHistoryBinding((ConstraintLayout) rootView, accountSettingsTitle,
          emptyView, etSearch, rv, separator, titleBillingHistory, titleSearchTransactionHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
