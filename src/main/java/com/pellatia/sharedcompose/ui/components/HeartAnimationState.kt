/*
 * Names the two states, Hidden and Shown, of a heart animation.
 */
package com.pellatia.sharedcompose.ui.components

enum class HeartAnimationState {
    Hidden, Shown,
}
