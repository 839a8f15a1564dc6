package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for row_saved_search (a row of the older saved-searches dialog): the search's name and
 * description and its selection check box.
 */
public abstract class SavedSearchRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView savedSearchDescription;

  @NonNull
  public final TextView savedSearchName;

  @NonNull
  public final CheckBox savedSearchSelected;

  protected SavedSearchRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView savedSearchDescription, TextView savedSearchName, CheckBox savedSearchSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.savedSearchDescription = savedSearchDescription;
    this.savedSearchName = savedSearchName;
    this.savedSearchSelected = savedSearchSelected;
  }
}
