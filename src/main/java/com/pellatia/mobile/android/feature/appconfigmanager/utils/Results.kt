package com.pellatia.mobile.android.feature.appconfigmanager.utils

/**
 * Marker interface for results.
 *
 * Implemented by data-holding classes such as `VersionResult`
 * to represent mobile settings or version check results.
 */
interface Results
