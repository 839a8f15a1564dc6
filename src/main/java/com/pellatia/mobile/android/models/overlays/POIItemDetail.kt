/*
 * Subtype of POIDetail that adds nothing and keeps every default.
 */
package com.pellatia.mobile.android.models.overlays

class POIItemDetail : POIDetail()
