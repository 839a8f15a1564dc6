/*
 * Gson maps one- and two-letter JSON keys onto an attachment's fields; height, width and imageSize
 * are primitives, so a missing key leaves them at 0.
 */
package com.pellatia.mobile.android.models.addlisting;

import com.google.gson.annotations.SerializedName;

public class Attachment {
    @SerializedName("u")
    public String uri;
    @SerializedName("t")
    public ListingAttachmentType attachmentType;
    @SerializedName("h")
    public int height;
    @SerializedName("w")
    public int width;
    @SerializedName("c")
    public String caption;
    @SerializedName("ak")
    public String attachmentKey;
    @SerializedName("au")
    public String actionUrl;
    @SerializedName("rs")
    public int imageSize;
}
