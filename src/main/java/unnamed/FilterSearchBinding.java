/*
 * Holds the filters screen's views as final fields, along with the bound FilterSearchViewModel.
 * FilterSearchBindingImpl finds the views, passes them to the constructor and fills the three
 * inputs from the view model. Callers set the view model through setViewModel and read it back
 * with getViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pellatia.mobile.android.feature.filters.FilterSearchViewModel;

/**
 * Binding for filters_fragment (the older filters screen): the rent range and square feet inputs,
 * the sections around them and the button bar; the inputs show a FilterSearchViewModel.
 */
public abstract class FilterSearchBinding extends ViewDataBinding {
  @NonNull
  public final FilterSearchButtonsBinding buttons;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout filterSectionOne;

  @NonNull
  public final LinearLayout filterSectionThree;

  @NonNull
  public final LinearLayout filterSectionTwo;

  @NonNull
  public final TextInputEditText maxRentEdit;

  @NonNull
  public final TextInputLayout maxRentLayout;

  @NonNull
  public final TextInputEditText minRentEdit;

  @NonNull
  public final TextInputLayout minRentLayout;

  @NonNull
  public final View premiumBanner;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText squareFeetInput;

  /**
   * Written by FilterSearchBindingImpl.setViewModel, which also registers it for change callbacks;
   * it is null until a view model is set.
   */
  @Bindable
  protected FilterSearchViewModel mViewModel;

  /**
   * Each view is stored as given. _localFieldCount tells the base class how many observable fields
   * the subclass watches: FilterSearchBindingImpl passes 1, for the view model.
   */
  protected FilterSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FilterSearchButtonsBinding buttons, LinearLayout contentLayout, LinearLayout filterSectionOne,
      LinearLayout filterSectionThree, LinearLayout filterSectionTwo, TextInputEditText maxRentEdit,
      TextInputLayout maxRentLayout, TextInputEditText minRentEdit, TextInputLayout minRentLayout,
      View premiumBanner, ScrollView scrollView, EditText squareFeetInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.contentLayout = contentLayout;
    this.filterSectionOne = filterSectionOne;
    this.filterSectionThree = filterSectionThree;
    this.filterSectionTwo = filterSectionTwo;
    this.maxRentEdit = maxRentEdit;
    this.maxRentLayout = maxRentLayout;
    this.minRentEdit = minRentEdit;
    this.minRentLayout = minRentLayout;
    this.premiumBanner = premiumBanner;
    this.scrollView = scrollView;
    this.squareFeetInput = squareFeetInput;
  }

  /**
   * Abstract so that the subclass can also register the view model and mark the inputs for
   * rebinding. Passing null leaves the inputs' text as it was.
   */
  public abstract void setViewModel(@Nullable FilterSearchViewModel viewModel);

  @Nullable
  public FilterSearchViewModel getViewModel() {
    return mViewModel;
  }
}
