package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding for saved_searches_fragment_view (the older saved-searches dialog's content): the
 * pull-to-refresh list, and the empty message whose visibility the dialog sets.
 */
public abstract class SavedSearchesFragmentViewBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  protected int mEmptyViewVisibility;

  protected SavedSearchesFragmentViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setEmptyViewVisibility(int emptyViewVisibility);

  public int getEmptyViewVisibility() {
    return mEmptyViewVisibility;
  }
}
