package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pellatia.shared.databinding.ToolbarBinding;

/**
 * Binding for fragment_preview_include (the add-a-listing preview): the included toolbar and the
 * container of the listing page.
 */
public abstract class FragmentPreviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  protected FragmentPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ToolbarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbarLayout = toolbarLayout;
    setContainedBinding(this.toolbarLayout);
  }
}
