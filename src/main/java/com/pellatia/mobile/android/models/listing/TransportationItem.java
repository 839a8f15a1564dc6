package com.pellatia.mobile.android.models.listing;

/**
 * One measure of a TransportationRow (its distance, drive time or walk time). Nothing reads its
 * contents yet, so it holds no fields.
 */
public class TransportationItem {
}
