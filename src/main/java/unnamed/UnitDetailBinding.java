package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import unnamed.UnitDetailHeaderBinding;

/**
 * Binding for fragment_unit_detail (the older unit detail screen): the header, the list of the unit's cards, and the email and call buttons; the header's arrows follow the shown UnitCardItem (no previous unit on the first, no next on the last).
 */
public abstract class UnitDetailBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton callFab;

  @NonNull
  public final FloatingActionButton emailFab;

  @NonNull
  public final UnitDetailHeaderBinding header;

  @NonNull
  public final RecyclerView unitRecyclerView;

  @Bindable
  protected UnitCardItem mCardItem;

  protected UnitDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton callFab, FloatingActionButton emailFab, UnitDetailHeaderBinding header, RecyclerView unitRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callFab = callFab;
    this.emailFab = emailFab;
    this.header = header;
    setContainedBinding(this.header);
    this.unitRecyclerView = unitRecyclerView;
  }

  public abstract void setCardItem(@Nullable UnitCardItem cardItem);

  @Nullable
  public UnitCardItem getCardItem() {
    return mCardItem;
  }
}
