package com.pellatia.mobile.android.nav

import com.pellatia.sharedcompose.ui.base.UiDestination
import kotlinx.serialization.Serializable

/**
 * App scaffold root destination.
 */
@Serializable
public data object AppScaffold : UiDestination
