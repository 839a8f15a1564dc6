package com.pellatia.mobile.android.utils;

import android.content.Context;

import com.pellatia.mobile.android.R;

/**
 * The add-a-listing flow's one layout switch, asked under the name of what each screen does with
 * it: on a large screen (R.bool.is_large_screen, sw600dp) the flow runs in two panes, its steps
 * keep the host's menu, the photo step shows its grid and the picker slides in from the right;
 * elsewhere each step brings its own menu and dialogs fill the screen.
 */
public final class ListingFlowUtils {

    private ListingFlowUtils() {
    }

    private static boolean isLarge(Context context) {
        return context.getResources().getBoolean(R.bool.is_large_screen);
    }

    public static boolean isTwoPane(Context context) {
        return isLarge(context);
    }

    public static boolean isLargeScreen(Context context) {
        return isLarge(context);
    }

    public static boolean isSimplifiedFlow(Context context) {
        return isLarge(context);
    }

    public static boolean isInListingFlow(Context context) {
        return isLarge(context);
    }

    public static boolean usesHostMenu(Context context) {
        return isLarge(context);
    }

    public static boolean isNewFlow(Context context) {
        return isLarge(context);
    }

    public static boolean keepsDefaultMenu(Context context) {
        return isLarge(context);
    }

    public static boolean isFreeListing(Context context) {
        return isLarge(context);
    }

    public static boolean isListingFlowEnabled(Context context) {
        return isLarge(context);
    }
}
