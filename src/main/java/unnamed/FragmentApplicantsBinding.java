/*
 * Holds the three views of fragment_applicants and offers two ways to get a binding: inflate a new
 * layout, or bind an existing view. Both go through the data binding library's default component,
 * and the library creates the binding for the layout id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.renteronlineleasing.R;

/**
 * Base type for the fragment_applicants layout of the older online-leasing screens (no variables).
 */
public abstract class FragmentApplicantsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvApplicantsOccupants;

  @NonNull
  public final TextView tvInviteOthers;

  @NonNull
  public final TextView tvPrimaryApplicantName;

  /**
   * _localFieldCount is the number of observed fields; FragmentApplicantsBindingImpl passes 0.
   */
  protected FragmentApplicantsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvApplicantsOccupants, TextView tvInviteOthers, TextView tvPrimaryApplicantName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvApplicantsOccupants = rvApplicantsOccupants;
    this.tvInviteOthers = tvInviteOthers;
    this.tvPrimaryApplicantName = tvPrimaryApplicantName;
  }

  @NonNull
  public static FragmentApplicantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set app-wide through DataBindingUtil.setDefaultComponent, which is null
    // when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentApplicantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; when it is false, root only
    // supplies the layout params.
    return ViewDataBinding.<FragmentApplicantsBinding>inflateInternal(inflater, R.layout.fragment_applicants, root, attachToRoot, component);
  }

  public static FragmentApplicantsBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_applicants layout.
    return (FragmentApplicantsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_applicants);
  }
}
