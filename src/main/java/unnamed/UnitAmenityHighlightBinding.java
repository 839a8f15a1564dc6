package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for unit_amenity_highlight (an amenities card of the older unit detail screen): the group's name and its amenities.
 */
public abstract class UnitAmenityHighlightBinding extends ViewDataBinding {
  @NonNull
  public final TextView amenityList;

  @NonNull
  public final TextView amenityTitle;

  protected UnitAmenityHighlightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amenityList, TextView amenityTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amenityList = amenityList;
    this.amenityTitle = amenityTitle;
  }
}
