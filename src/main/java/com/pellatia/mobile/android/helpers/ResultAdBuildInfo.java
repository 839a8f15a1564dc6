/*
 * Mutable holder for result-list ad items and the first ad position, which stays -1 until set.
 */
package com.pellatia.mobile.android.helpers;

import com.pellatia.mobile.android.models.view.ResultListItem;

import java.util.ArrayList;
import java.util.List;

public class ResultAdBuildInfo {
    public int firstAdPosition = -1;
    public List<ResultListItem> adList = new ArrayList<>();
}
