package com.pellatia.mobile.android.models.addlisting;

/**
 * Base of the type-ahead matches; the fields of a match live in CSTypeAheadResponseItem.
 */
public class CSTypeAheadResponseItemBase {
}
