/*
 * Connects the student filters layout to a StudentFilterViewModel. The layout's widgets are
 * exposed as final fields, and every static inflate and bind entry point resolves to
 * R.layout.student_filters_fragment through the base ViewDataBinding. Callers first inflate or
 * bind, then pass the model to setViewModel, which a subclass implements. getViewModel returns
 * whatever was last stored in mViewModel, and null before any call.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.filters.studenthousing.StudentFilterViewModel;

public abstract class StudentFiltersFragmentBinding extends ViewDataBinding {
  /**
   * Binding of the included action buttons bar layout. The concrete binding sets the bar's left
   * and right button texts through it.
   */
  @NonNull
  public final IncludeActionButtonsBarBinding buttonsPanel;

  /**
   * Amenity checkboxes. For each one, the view model drives both the enabled state and a label
   * that is formatted with a count from the model.
   */
  @NonNull
  public final AppCompatCheckBox chkAmenIndividualLockingBedroom;

  @NonNull
  public final AppCompatCheckBox chkAmenPrivateBathroom;

  @NonNull
  public final AppCompatCheckBox chkAmenRoommateMatching;

  @NonNull
  public final AppCompatCheckBox chkAmenShuttleToCampus;

  @NonNull
  public final AppCompatCheckBox chkAmenStudyLounge;

  @NonNull
  public final AppCompatCheckBox chkAmenWalkToCampus;

  /**
   * Pricing-type checkboxes, bound the same way as the amenity ones: an enabled flag and a
   * count-formatted label.
   */
  @NonNull
  public final AppCompatCheckBox chkPricingPerPerson;

  @NonNull
  public final AppCompatCheckBox chkPricingPerRoom;

  @NonNull
  public final AppCompatCheckBox chkPricingPerUnit;

  /**
   * No binding expression writes to this radio group, so whatever it holds is set outside this
   * binding.
   */
  @NonNull
  public final RadioGroup rgColleges;

  /**
   * Shows one of two titles, depending on whether the view model reports zero colleges.
   */
  @NonNull
  public final TextView tvCollegesTitle;

  @NonNull
  public final TextView tvPricingTypeTitle;

  @NonNull
  public final TextView tvStudentAmenitiesTitle;

  @Bindable
  protected StudentFilterViewModel mViewModel;

  /**
   * Receives views that the subclass has already located. _localFieldCount is the number of
   * observable slots the base class tracks for change callbacks.
   */
  protected StudentFiltersFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeActionButtonsBarBinding buttonsPanel, AppCompatCheckBox chkAmenIndividualLockingBedroom,
      AppCompatCheckBox chkAmenPrivateBathroom, AppCompatCheckBox chkAmenRoommateMatching,
      AppCompatCheckBox chkAmenShuttleToCampus, AppCompatCheckBox chkAmenStudyLounge,
      AppCompatCheckBox chkAmenWalkToCampus, AppCompatCheckBox chkPricingPerPerson,
      AppCompatCheckBox chkPricingPerRoom, AppCompatCheckBox chkPricingPerUnit, RadioGroup rgColleges,
      TextView tvCollegesTitle, TextView tvPricingTypeTitle, TextView tvStudentAmenitiesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsPanel = buttonsPanel;
    this.chkAmenIndividualLockingBedroom = chkAmenIndividualLockingBedroom;
    this.chkAmenPrivateBathroom = chkAmenPrivateBathroom;
    this.chkAmenRoommateMatching = chkAmenRoommateMatching;
    this.chkAmenShuttleToCampus = chkAmenShuttleToCampus;
    this.chkAmenStudyLounge = chkAmenStudyLounge;
    this.chkAmenWalkToCampus = chkAmenWalkToCampus;
    this.chkPricingPerPerson = chkPricingPerPerson;
    this.chkPricingPerRoom = chkPricingPerRoom;
    this.chkPricingPerUnit = chkPricingPerUnit;
    this.rgColleges = rgColleges;
    this.tvCollegesTitle = tvCollegesTitle;
    this.tvPricingTypeTitle = tvPricingTypeTitle;
    this.tvStudentAmenitiesTitle = tvStudentAmenitiesTitle;
  }

  /**
   * The concrete binding registers the model for property callbacks, stores it, marks it dirty and
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable StudentFilterViewModel viewModel);

  @Nullable
  public StudentFilterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static StudentFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null when none has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StudentFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudentFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding creation are both done by the base class for this layout id. The
    // generic type argument gives the result's type.
    return ViewDataBinding.<StudentFiltersFragmentBinding>inflateInternal(inflater, R.layout.student_filters_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StudentFiltersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, which the caller must add to
    // a hierarchy itself.
    return ViewDataBinding.<StudentFiltersFragmentBinding>inflateInternal(inflater, R.layout.student_filters_fragment, null, false, component);
  }

  public static StudentFiltersFragmentBinding bind(@NonNull View view) {
    // Wraps a view of this layout that is already inflated, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudentFiltersFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds the binding for this layout id. The cast assumes the view was inflated
    // from R.layout.student_filters_fragment.
    return (StudentFiltersFragmentBinding)bind(component, view, R.layout.student_filters_fragment);
  }
}
