/*
 * Holds the views of the older reviews screen, set once through the constructor by the subclass.
 * The toolbar comes from an included layout and is held as that layout's own binding.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pellatia.shared.databinding.ToolbarBinding;

/**
 * Binding for fragment_listing_reviews_older (the older reviews screen): the included toolbar, the
 * list of reviews, its empty message and the write-a-review button.
 */
public abstract class ListingReviewsBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final RecyclerView reviewsRecyclerView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final FloatingActionButton writeReviewFab;

  protected ListingReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyMessage, RecyclerView reviewsRecyclerView, ToolbarBinding toolbarLayout,
      FloatingActionButton writeReviewFab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyMessage = emptyMessage;
    this.reviewsRecyclerView = reviewsRecyclerView;
    this.toolbarLayout = toolbarLayout;
    // Registering the toolbar as a contained binding makes this binding its container, so a rebind
    // that the toolbar requests goes through this one.
    setContainedBinding(this.toolbarLayout);
    this.writeReviewFab = writeReviewFab;
  }
}
