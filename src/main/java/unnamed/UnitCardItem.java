package unnamed;

import android.text.TextUtils;

import com.pellatia.shared.models.listing.ListingAttachment;
import com.pellatia.shared.models.listing.availability.ListingRental;

import java.util.ArrayList;
import java.util.List;

/**
 * One unit of the older unit detail screen: its rental, whether it is the first or the last of
 * the listing's units, its media once loaded (its model's 3D tour, or its own photos) and the
 * listing's unit amenities.
 */
public class UnitCardItem {
    private final ListingRental rental;
    private final boolean first;
    private final boolean last;
    private ArrayList<ListingAttachment> attachments;
    private AmenityHighlight amenityHighlight;

    public UnitCardItem(ListingRental rental, boolean first, boolean last) {
        this.rental = rental;
        this.first = first;
        this.last = last;
    }

    public ListingRental getRental() {
        return rental;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isLast() {
        return last;
    }

    /** The unit number, or the model's name when the rental is a floor plan. */
    public String getTitle() {
        return !TextUtils.isEmpty(rental.getUnitNumber()) ? rental.getUnitNumber() : rental.getModelName();
    }

    /** The model key: its attachments hold the 3D tour. */
    public String getTourId() {
        return rental.getModelKey();
    }

    /** The unit key: its attachments hold the unit's photos. */
    public String getPhotoId() {
        return rental.getUnitKey();
    }

    /** When the unit is available, or "" when not given. */
    public String getAvailableDate() {
        return rental.getAvailabilityText() != null ? rental.getAvailabilityText() : "";
    }

    /** Beds, baths, area and rent, as far as given, joined with " · ". */
    public String getUnitDetails() {
        List<String> parts = new ArrayList<>();
        for (String part : new String[]{rental.getBeds(), rental.getBaths(), rental.getArea(), rental.getRentRange()}) {
            if (!TextUtils.isEmpty(part)) {
                parts.add(part);
            }
        }
        return TextUtils.join(" · ", parts);
    }

    public ArrayList<ListingAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<ListingAttachment> attachments) {
        this.attachments = attachments;
    }

    public AmenityHighlight getAmenityHighlight() {
        return amenityHighlight;
    }

    public void setAmenityHighlight(AmenityHighlight amenityHighlight) {
        this.amenityHighlight = amenityHighlight;
    }
}
