/*
 * Marker type bounding the state a ComposeViewModel holds.
 */
package com.pellatia.sharedcompose.ui.base

interface UiState
