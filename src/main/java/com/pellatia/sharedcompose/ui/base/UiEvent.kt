/*
 * Marker type bounding the events a ComposeViewModel accepts.
 */
package com.pellatia.sharedcompose.ui.base

interface UiEvent
