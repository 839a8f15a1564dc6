package com.pellatia.mobile.android.helpers;

import android.content.Context;

import com.pellatia.mobile.android.models.view.MainActivityViewModel;

import java.util.List;

/**
 * Shares a listing: offers the listing's web page address to the apps that take plain text.
 */
public final class SharePropertyHandler {

    private static final SharePropertyHandler INSTANCE = new SharePropertyHandler();

    private SharePropertyHandler() {
    }

    public static SharePropertyHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Only the address is shared; an empty or null address shares nothing.
     */
    public void handleShareProperty(Context context, int listingId, String url, String thumbUrl, List<Double> location) {
        MainActivityViewModel.INSTANCE.shareUrl(context, url);
    }
}
