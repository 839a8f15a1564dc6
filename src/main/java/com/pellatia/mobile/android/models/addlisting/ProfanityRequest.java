/*
 * Request body carrying one string under the JSON key "text".
 */
package com.pellatia.mobile.android.models.addlisting;

import com.google.gson.annotations.SerializedName;

public class ProfanityRequest {

    @SerializedName("text")
    public String text;
}
