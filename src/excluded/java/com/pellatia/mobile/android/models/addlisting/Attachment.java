package com.pellatia.mobile.android.models.addlisting;

import unnamed.JsonKey;

/**
 * The keys are single letters or pairs. height, width and imageSize are primitives, so they cannot
 * be null and are 0 in a new instance.
 */
public class Attachment {
    @JsonKey(value = "u")
    public String uri;
    @JsonKey(value = "t")
    public ListingAttachmentType attachmentType;
    @JsonKey(value = "h")
    public int height;
    @JsonKey(value = "w")
    public int width;
    @JsonKey(value = "c")
    public String caption;
    @JsonKey(value = "ak")
    public String attachmentKey;
    @JsonKey(value = "au")
    public String actionUrl;
    @JsonKey(value = "rs")
    public int imageSize;
}
