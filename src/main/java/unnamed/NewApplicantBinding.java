/*
 * Abstract base that holds the nine views with ids in fragment_new_applicant and the view model,
 * and offers static inflate and bind entry points; NewApplicantBindingImpl fills the fields and
 * implements setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.pellatia.renteronlineleasing.R;
import com.pellatia.renteronlineleasing.datamodels.NewApplicantViewModel;

/**
 * Base type for the fragment_new_applicant layout of the older online-leasing screens. Variable
 * viewModel: its selected applicant type shows the date of birth (a minor) or the email.
 */
public abstract class NewApplicantBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etBirthDate;

  @NonNull
  public final AppCompatSpinner spinnerApplicantType;

  @NonNull
  public final AppCompatSpinner spinnerSuffix;

  @NonNull
  public final TextInputLayout tilDateOfBirth;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; null until then.
   */
  @Bindable
  protected NewApplicantViewModel mViewModel;

  /**
   * The local field count is how many observed fields the subclass tracks; NewApplicantBindingImpl
   * passes 1, the selectedYear LiveData.
   */
  protected NewApplicantBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnBack,
      Button btnNext, EditText etBirthDate, AppCompatSpinner spinnerApplicantType, AppCompatSpinner spinnerSuffix,
      TextInputLayout tilDateOfBirth, TextInputLayout tilEmail, TextInputLayout tilFirstName,
      TextInputLayout tilLastName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.etBirthDate = etBirthDate;
    this.spinnerApplicantType = spinnerApplicantType;
    this.spinnerSuffix = spinnerSuffix;
    this.tilDateOfBirth = tilDateOfBirth;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
  }

  /**
   * Implementations store the view model in mViewModel and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable NewApplicantViewModel viewModel);

  @Nullable
  public NewApplicantViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewApplicantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewApplicantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_new_applicant from this module's R, attaches it to root
    // only when attachToRoot is true, and returns its binding.
    return ViewDataBinding.<NewApplicantBinding>inflateInternal(inflater, R.layout.fragment_new_applicant, root, attachToRoot, component);
  }

  public static NewApplicantBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_new_applicant; the cast assumes that layout.
    return (NewApplicantBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_new_applicant);
  }
}
