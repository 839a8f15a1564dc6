package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for unit_extra_space (empty room at the end of the older unit detail list).
 */
public abstract class UnitExtraSpaceBinding extends ViewDataBinding {
  @NonNull
  public final View extraSpace;

  protected UnitExtraSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View extraSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extraSpace = extraSpace;
  }
}
