/*
 * Declares the binding for the fragment_save_search layout. It holds public references to the
 * form's views (submit button, alert switch, radio buttons and group, saved-search spinner, name
 * input, progress bar and content container) plus the bound SaveSearchViewModel. The class is
 * abstract: the concrete binding supplies setModel and the logic that pushes model values into the
 * views, while this class stores the views and exposes the static factories. Every inflate and
 * bind overload leads to a ViewDataBinding helper called with this layout id, using
 * DataBindingUtil's default component when none is given.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.savesearch.SaveSearchViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentSaveSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final SwitchCompat enableAlerts;

  @NonNull
  public final AppCompatSpinner existedSearchSpinner;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatRadioButton radioBtnExistedSearch;

  @NonNull
  public final AppCompatRadioButton radioBtnNewSearch;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextInputLayout searchNameInputLayout;

  @NonNull
  public final TextInputEditText txtSearchName;

  /**
   * Null until a model is assigned. The subclass writes it in setModel, and this class only reads
   * it back in getModel.
   */
  @Bindable
  protected SaveSearchViewModel mModel;

  /**
   * Called only by subclasses with the views already found. _localFieldCount tells the base class
   * how many observable objects the binding tracks.
   */
  protected FragmentSaveSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSubmit, LinearLayout content, SwitchCompat enableAlerts,
      AppCompatSpinner existedSearchSpinner, ProgressBar progress,
      AppCompatRadioButton radioBtnExistedSearch, AppCompatRadioButton radioBtnNewSearch,
      RadioGroup radioGroup, TextInputLayout searchNameInputLayout,
      TextInputEditText txtSearchName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.content = content;
    this.enableAlerts = enableAlerts;
    this.existedSearchSpinner = existedSearchSpinner;
    this.progress = progress;
    this.radioBtnExistedSearch = radioBtnExistedSearch;
    this.radioBtnNewSearch = radioBtnNewSearch;
    this.radioGroup = radioGroup;
    this.searchNameInputLayout = searchNameInputLayout;
    this.txtSearchName = txtSearchName;
  }

  /**
   * FragmentSaveSearchBindingImpl implements this. It also registers the model for change
   * callbacks and schedules a rebind.
   */
  public abstract void setModel(@Nullable SaveSearchViewModel model);

  @Nullable
  public SaveSearchViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentSaveSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // The overloads without a component argument fetch DataBindingUtil's default component and
    // pass it to the deprecated variants.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSaveSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, so the returned binding's root is the layout's
    // own top view.
    return ViewDataBinding.<FragmentSaveSearchBinding>inflateInternal(inflater, R.layout.fragment_save_search, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentSaveSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSaveSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentSaveSearchBinding>inflateInternal(inflater, R.layout.fragment_save_search, root, attachToRoot, bindingComponent);
  }

  public static FragmentSaveSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSaveSearchBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The inherited static bind picks the binding class registered for this layout id. The cast
    // assumes that class is this one or a subclass.
    return (FragmentSaveSearchBinding)bind(bindingComponent, view, R.layout.fragment_save_search);
  }
}
