/*
 * Holds a title, header and description given at construction and pushes all three into the
 * name-and-description layout's binding on each bind.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.ListingProfileViewNameDescriptionBinding;
import com.pellatia.shared.viewmodel.BindingViewModel;

public class TitleDescriptionViewModel extends BindingViewModel<ListingProfileViewNameDescriptionBinding> {

    String title;
    String header;
    String description;

    /**
     * Constructor.
     *
     * @param title The title to display.
     * @param header The header summary to display.
     * @param description The description to display.
     */
    public TitleDescriptionViewModel(String title, String header, String description) {
        this.title = title;
        this.header = header;
        this.description = description;
    }

    @Override
    public int getLayoutId() {
        return R.layout.listing_profile_view_name_description;
    }

    @Override
    public void onBind(final ListingProfileViewNameDescriptionBinding itemBinding) {
        // The fields are read at each bind, so the row shows whatever they hold when it is bound;
        // there is no change notification.
        itemBinding.setHeader(header);
        itemBinding.setTitle(title);
        itemBinding.setDescription(description);
    }


}
