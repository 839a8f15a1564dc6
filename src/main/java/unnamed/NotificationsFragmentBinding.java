/*
 * Abstract base that holds the form's four views and its view model;
 * NotificationsFragmentBindingImpl fills the fields from the inflated layout and implements
 * setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.fragments.notificationsettings.NotificationsViewModel;

/**
 * Binding for notifications_fragment (the notification settings form): the frequency spinner,
 * the email and push check boxes and the save button, bound to a NotificationsViewModel.
 */
public abstract class NotificationsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox emailCheckBox;

  @NonNull
  public final Spinner frequencySpinner;

  @NonNull
  public final CheckBox pushCheckBox;

  @NonNull
  public final Button saveButton;

  /**
   * Set by the subclass's setViewModel and returned by getViewModel; null until then.
   */
  @Bindable
  protected NotificationsViewModel mViewModel;

  /**
   * The local field count is how many observed fields the subclass tracks;
   * NotificationsFragmentBindingImpl passes 1, the view model.
   */
  protected NotificationsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox emailCheckBox, Spinner frequencySpinner, CheckBox pushCheckBox, Button saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailCheckBox = emailCheckBox;
    this.frequencySpinner = frequencySpinner;
    this.pushCheckBox = pushCheckBox;
    this.saveButton = saveButton;
  }

  /**
   * Implementations store the model, observe it and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable NotificationsViewModel viewModel);

  @Nullable
  public NotificationsViewModel getViewModel() {
    return mViewModel;
  }
}
