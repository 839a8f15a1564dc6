/*
 * Shows the media card of one unit. The constructor sorts the attachments once: 3D scans go to
 * tours, everything else goes to photos, each in its original order. onBind then sets the
 * visibility and text of every view from those lists, the date and the details. Both listeners are
 * optional and can be set after construction; a tap with no listener does nothing. detailsShown is
 * a field, so an opened details section stays open when the card is bound again.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.callbacks.AttachmentActionListener;
import com.pellatia.mobile.android.feature.listingprofile.callbacks.CarouselActionListener;
import com.pellatia.repository.Repository;
import com.pellatia.shared.models.listing.ListingAttachment;
import com.pellatia.shared.viewmodel.BindingViewModel;
import com.pellatia.shared.viewmodel.attachments.AttachmentsViewModel;

import java.util.ArrayList;

/**
 * The media card of a unit: its first photo, a button to its photos and one to its 3D tour, when
 * the unit is available and its details (shown on Model details). Null attachments: the unit has no
 * media to show. The repository is the one the unit's media were loaded with.
 */
public class AttachmentModal extends BindingViewModel<UnitAttachmentModalBinding> {
    private final ArrayList<ListingAttachment> photos = new ArrayList<>();
    private final ArrayList<ListingAttachment> tours = new ArrayList<>();
    private final boolean hasMedia;
    private final String availableDate;
    private final String unitDetails;
    private final AttachmentRepository repository;
    private AttachmentActionListener attachmentActionListener;
    private CarouselActionListener carouselActionListener;
    private boolean detailsShown;

    public AttachmentModal(ArrayList<ListingAttachment> attachments, AttachmentRepository repository) {
        // Empty date and details hide the date line and the details button.
        this(attachments, "", "", repository);
    }

    public AttachmentModal(ArrayList<ListingAttachment> attachments, String availableDate, String unitDetails,
                           AttachmentRepository repository) {
        // Only a null list makes hasMedia false. An empty list gives true, with both lists empty.
        this.hasMedia = attachments != null;
        this.availableDate = availableDate;
        this.unitDetails = unitDetails;
        this.repository = repository;
        if (attachments != null) {
            for (ListingAttachment attachment : attachments) {
                (attachment.getAttachmentType() == AttachmentsViewModel.THREE_DIMENSIONAL_SCAN ? tours : photos).add(attachment);
            }
        }
    }

    public void setAttachmentActionListener(AttachmentActionListener listener) {
        attachmentActionListener = listener;
    }

    public void setCarouselActionListener(CarouselActionListener listener) {
        carouselActionListener = listener;
    }

    @Override
    public void onBind(UnitAttachmentModalBinding binding) {
        // The no-media text shows when the list was null or when it held neither photos nor tours.
        // For example, 3 photos and 0 tours hide it.
        binding.noMedia.setVisibility(hasMedia && !(photos.isEmpty() && tours.isEmpty()) ? View.GONE : View.VISIBLE);
        binding.unitPhoto.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
        if (!photos.isEmpty()) {
            Repository.loadImage(AttachmentModal.class.getSimpleName(), photos.get(0).getUri(), binding.unitPhoto);
            binding.unitPhoto.setOnClickListener(v -> openPhotos());
        }
        binding.photosButton.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
        // The photo count goes into the button text (e.g. 3) even when the button is hidden.
        binding.photosButton.setText(binding.photosButton.getResources().getString(R.string.unit_detail_photos, photos.size()));
        binding.photosButton.setOnClickListener(v -> openPhotos());
        binding.tourButton.setVisibility(tours.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tourButton.setOnClickListener(v -> {
            if (attachmentActionListener != null) attachmentActionListener.onTourOpened(tours);
        });
        binding.availableDate.setVisibility(TextUtils.isEmpty(availableDate) ? View.GONE : View.VISIBLE);
        binding.availableDate.setText(availableDate);
        binding.modelDetailsButton.setVisibility(TextUtils.isEmpty(unitDetails) ? View.GONE : View.VISIBLE);
        binding.unitDetails.setText(unitDetails);
        // Restores the last toggle state on each bind.
        binding.unitDetails.setVisibility(detailsShown ? View.VISIBLE : View.GONE);
        binding.modelDetailsButton.setOnClickListener(v -> {
            // The button flips the state and updates the view itself. onModelDetailsClicked fires
            // only when the section opens, while onVisibilityChanged fires both ways.
            detailsShown = !detailsShown;
            binding.unitDetails.setVisibility(detailsShown ? View.VISIBLE : View.GONE);
            if (carouselActionListener != null) {
                if (detailsShown) carouselActionListener.onModelDetailsClicked();
                carouselActionListener.onVisibilityChanged(detailsShown);
            }
        });
        // onTextChanged receives the details on every bind, even when they are empty.
        if (carouselActionListener != null) {
            carouselActionListener.onTextChanged(unitDetails);
        }
    }

    /**
     * Both callers can be reached only while photos is non-empty: the photo's listener is set only
     * then, and the button is GONE otherwise. get(0) relies on this.
     */
    private void openPhotos() {
        if (attachmentActionListener != null) {
            attachmentActionListener.onAttachmentClicked(photos.get(0));
            // Reports the first photo as clicked, then opens all the photos starting at index 0.
            attachmentActionListener.onAttachmentsOpened(0, photos);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.unit_attachment_modal;
    }
}
