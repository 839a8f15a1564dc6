package com.pellatia.mobile.android.feature.listingprofile.callbacks;

/**
 * Told about a unit card's details text: the model details opened, the text it shows, and whether
 * it is shown.
 */
public interface CarouselActionListener {
    void onModelDetailsClicked();

    void onTextChanged(String unitDetails);

    void onVisibilityChanged(boolean visible);
}
