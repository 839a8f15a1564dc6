package unnamed;

import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.pellatia.shared.databinding.ToolbarBinding;

/**
 * Binding for unit_detail_header (the older unit detail screen's header): the included toolbar and the previous and next unit arrows.
 */
public abstract class UnitDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton downArrow;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final ImageButton upArrow;

  protected UnitDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton downArrow, ToolbarBinding toolbarLayout, ImageButton upArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downArrow = downArrow;
    this.toolbarLayout = toolbarLayout;
    setContainedBinding(this.toolbarLayout);
    this.upArrow = upArrow;
  }
}
