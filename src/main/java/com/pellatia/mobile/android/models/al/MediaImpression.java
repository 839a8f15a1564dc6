/*
 * Holds the impression ids as public int constants and collects them in the Type annotation, so an
 * int parameter or field marked @MediaImpression.Type is checked by Android lint against this set
 * at compile time.
 */
package com.pellatia.mobile.android.models.al;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The various impression types and their ids that we send to Activity Logging
 */

public class MediaImpression {

    /**
     * Any new id here must also be added to the IntDef list below, or lint flags it where Type is
     * expected. PROPERTY_DETAILS shares 4005 with ClickThroughPageType.PropertyProfile.
     */
    public static final int CAROUSEL_COMMUNITY_PHOTO = 4022;
    public static final int CAROUSEL_FLOOR_PLAN = 4025;
    public static final int CAROUSEL_VIDEO_IMAGE = 4026;
    public static final int CAROUSEL_VIDEO_START = 4036;
    public static final int DETAIL_COMMUNITY_PHOTO = 4028;
    public static final int DETAIL_FLOOR_PLAN = 4031;
    public static final int MODEL = 4006;
    public static final int PROPERTY_DETAILS = 4005;
    public static final int TOP_GALLERY_COMMUNITY_PHOTO = 4016;
    public static final int TOP_GALLERY_FLOOR_PLAN = 4019;
    public static final int M_PORT_ICON_ON_CAROUSEL = 4056;
    public static final int M_PORT_ICON_ON_DETAIL_CAROUSEL = 4061;
    public static final int M_PORT_ICON_START_FROM_CAROUSEL = 4057;
    public static final int M_PORT_ICON_START_FROM_DETAIL_CAROUSEL = 4062;

    /**
     * SOURCE retention drops the annotation after compilation, so it has no runtime cost. flag =
     * true lets lint accept values combined with bitwise operators as well as single constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(flag = true,
            value = {
                    MODEL,
                    CAROUSEL_COMMUNITY_PHOTO,
                    CAROUSEL_FLOOR_PLAN,
                    CAROUSEL_VIDEO_IMAGE,
                    CAROUSEL_VIDEO_START,
                    DETAIL_COMMUNITY_PHOTO,
                    DETAIL_FLOOR_PLAN,
                    TOP_GALLERY_COMMUNITY_PHOTO,
                    TOP_GALLERY_FLOOR_PLAN,
                    M_PORT_ICON_ON_CAROUSEL,
                    M_PORT_ICON_ON_DETAIL_CAROUSEL,
                    M_PORT_ICON_START_FROM_CAROUSEL,
                    M_PORT_ICON_START_FROM_DETAIL_CAROUSEL,
                    PROPERTY_DETAILS
            })

    public @interface Type {}
}
