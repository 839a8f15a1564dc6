/*
 * Abstract base that holds the gallery layout's four views and its view model;
 * MediaGalleryBindingImpl fills the fields and implements setViewModel, which stores the model in
 * mViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.fragments.mediagallery.MediaGalleryViewModel;
import com.pellatia.mobile.android.ui.LoopViewPager;

/**
 * Binding for fragment_media_gallery: the close, previous and next buttons and the pager; the
 * counter and caption follow a MediaGalleryViewModel.
 */
public abstract class MediaGalleryBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final LoopViewPager galleryPager;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button previousButton;

  /**
   * Null until setViewModel runs; getViewModel returns it as is.
   */
  @Bindable
  protected MediaGalleryViewModel mViewModel;

  /**
   * The local field count is how many observed fields the subclass tracks; MediaGalleryBindingImpl
   * passes 1, the view model.
   */
  protected MediaGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, LoopViewPager galleryPager, Button nextButton, Button previousButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.galleryPager = galleryPager;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
  }

  public abstract void setViewModel(@Nullable MediaGalleryViewModel viewModel);

  @Nullable
  public MediaGalleryViewModel getViewModel() {
    return mViewModel;
  }
}
