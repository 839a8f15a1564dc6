package com.pellatia.mobile.android.feature.listingprofile.fragments

// Define the coordinates of the center of the States
private const val DEFAULT_LATITUDE = 39.8283
/**
 * Pairs with DEFAULT_LATITUDE. It is negative because the point lies west of Greenwich.
 */
private const val DEFAULT_LONGITUDE = -98.5795
