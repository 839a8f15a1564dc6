package com.pellatia.mobile.android.models.addlisting;

import unnamed.ApiName;

/**
 * Request body with a single text string, sent under the key text.
 */
public class ProfanityRequest {

    @ApiName(value = "text")
    public String text;
}
