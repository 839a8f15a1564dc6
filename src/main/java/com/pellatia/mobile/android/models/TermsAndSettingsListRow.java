/*
 * Describes one row of a terms-and-settings list: its label, whether it is a title row, and which
 * RowType entry it stands for.
 */
package com.pellatia.mobile.android.models;

public class TermsAndSettingsListRow
{
    public static final int CLICKEABLE_TYPE = 1;
    public static final int TITLE_TYPE = 0;

    public String label;
    /**
     * A row is a non-title row unless isTitle is set to true.
     */
    public boolean isTitle = false;
    public RowType rowType;

    public static enum RowType{
        SHARING_AND_FEEDBACK,
        SHARE_OUR_APP,
        RATE_OUR_APP,
        LEAVE_FEEDBACK,
        ABOUT_US,
        ABOUT_APP,
        TERMS_OF_SERVICE,
        PRIVACY_NOTICE,
        AVOID_SCAMS,
        ACCESSIBILITY,
        EQUAL_HOUSING,
        SETTINGS,
        CLEAR_RECENT,
        CLEAR_ALL,
        VERSION

    }
}
