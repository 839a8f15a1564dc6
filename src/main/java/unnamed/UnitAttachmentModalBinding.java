/*
 * Gives typed handles to the seven views of the unit media card. UnitAttachmentModalBindingImpl
 * looks the views up and passes them to the constructor, which stores each in a final field, so a
 * handle points at the same view for the binding's life.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for unit_attachment_modal (a unit's media card): its photo, the no-media message, the photos, 3D tour and model details buttons, the availability and the details.
 */
public abstract class UnitAttachmentModalBinding extends ViewDataBinding {
  @NonNull
  public final TextView availableDate;

  @NonNull
  public final Button modelDetailsButton;

  @NonNull
  public final TextView noMedia;

  @NonNull
  public final Button photosButton;

  @NonNull
  public final Button tourButton;

  @NonNull
  public final TextView unitDetails;

  @NonNull
  public final ImageView unitPhoto;

  /**
   * Parameters come in alphabetical field order, not the layout's slot order. The types alone
   * cannot tell the three Buttons or the three TextViews apart, so a caller must keep this order.
   */
  protected UnitAttachmentModalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView availableDate, Button modelDetailsButton, TextView noMedia, Button photosButton, Button tourButton, TextView unitDetails, ImageView unitPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availableDate = availableDate;
    this.modelDetailsButton = modelDetailsButton;
    this.noMedia = noMedia;
    this.photosButton = photosButton;
    this.tourButton = tourButton;
    this.unitDetails = unitDetails;
    this.unitPhoto = unitPhoto;
  }
}
