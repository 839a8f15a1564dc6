/*
 * Wraps a bar view already placed in a layout. bind casts the given root to LinearLayout and finds
 * the Apply and Search buttons by id; getRoot returns that bar.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pellatia.mobile.android.R;

/**
 * Binding for filter_search_buttons, the bar of the older filters screen: Apply and Search.
 */
public final class FilterSearchButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final Button searchButton;

  private FilterSearchButtonsBinding(@NonNull LinearLayout rootView, @NonNull Button applyButton,
      @NonNull Button searchButton) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSearchButtonsBinding bind(@NonNull View rootView) {
    // The given view must be the bar's LinearLayout itself, or the cast throws ClassCastException.
    return new FilterSearchButtonsBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.apply_button), rootView.findViewById(R.id.search_button));
  }
}
