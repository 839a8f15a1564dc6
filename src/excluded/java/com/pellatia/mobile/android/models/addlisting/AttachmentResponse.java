package com.pellatia.mobile.android.models.addlisting;

import java.util.List;

import unnamed.JsonKey;

/**
 * Attachments arrive under "items". The list stays null until it is set.
 */
public class AttachmentResponse {
    @JsonKey(value = "items")
    public List<Attachment> attachmentsList;
}
