/*
 * Composition local for BottomCtaBarState with no default; reading it outside a provider throws.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui

import androidx.compose.runtime.compositionLocalOf

import com.pellatia.mobile.android.feature.listingdetail.ui.ctalayout.BottomCtaBarState

val LocalBottomCtaBarState = compositionLocalOf<BottomCtaBarState> {
    error("No BottomCtaBarState provided")
}
