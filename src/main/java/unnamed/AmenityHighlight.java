/*
 * Fills the amenity card from one amenity type. The title is the type's name, and the body is
 * every amenity of every group, one per line, in group order. For example, groups [Pool, Gym] and
 * [Parking] give the text "Pool\nGym\nParking".
 */
package unnamed;

import android.text.TextUtils;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.models.listing.AmenityGroup;
import com.pellatia.shared.models.listing.AmenityType;
import com.pellatia.shared.viewmodel.BindingViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A card of amenities (the listing's unit amenities on the unit detail screen): the group's name
 * and its amenities.
 */
public class AmenityHighlight extends BindingViewModel<UnitAmenityHighlightBinding> {
    private final AmenityType amenityType;

    public AmenityHighlight(AmenityType amenityType) {
        this.amenityType = amenityType;
    }

    @Override
    public void onBind(UnitAmenityHighlightBinding binding) {
        binding.amenityTitle.setText(amenityType.getName());
        List<String> amenities = new ArrayList<>();
        // A null group list, or a group with null amenities, is skipped, so a type with neither
        // leaves the list text empty rather than failing.
        if (amenityType.getAmenityGroups() != null) {
            for (AmenityGroup group : amenityType.getAmenityGroups()) {
                if (group.getAmenities() != null) {
                    amenities.addAll(group.getAmenities());
                }
            }
        }
        binding.amenityList.setText(TextUtils.join("\n", amenities));
    }

    @Override
    public int getLayoutId() {
        return R.layout.unit_amenity_highlight;
    }
}
