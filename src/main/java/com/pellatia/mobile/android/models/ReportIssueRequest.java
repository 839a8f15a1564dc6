/*
 * Request body for reporting a problem with a listing; the constructor sets all six fields once,
 * and Gson sends them under the capitalized annotation keys, so code goes out as ProblemTypeId and
 * message as Details.
 */
package com.pellatia.mobile.android.models;

import com.google.gson.annotations.SerializedName;

public class ReportIssueRequest {

    @SerializedName("ProblemTypeId")
    int code;

    @SerializedName("ListingKey")
    String listingKey;

    @SerializedName("Details")
    String message;

    @SerializedName("FeedType")
    int feedType;

    @SerializedName("IsMF")
    boolean isMF;

    @SerializedName("ListingType")
    int listingType;

    /**
     * Arguments are stored as given, with no null or range checks on listingKey, message or the
     * int codes.
     */
    public ReportIssueRequest(int code, String listingKey, String message, int feedType, boolean isMF, int listingType) {
        this.code = code;
        this.listingKey = listingKey;
        this.message = message;
        this.feedType = feedType;
        this.isMF = isMF;
        this.listingType = listingType;
    }
}
