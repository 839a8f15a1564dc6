/*
 * Mutable list row pairing a review detail with flags for whether it is marked helpful and whether
 * it is flagged.
 */
package com.pellatia.mobile.android.models.view;

import com.pellatia.shared.models.review.ReviewDetail;

public class ReviewDetailListRow
{
    public ReviewDetail reviewDetail;
    public boolean isMarkedHelpful;
    public boolean isFlagged;
}
