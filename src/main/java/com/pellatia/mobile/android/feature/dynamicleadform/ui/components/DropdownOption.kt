/*
 * Pairs a key of any type with its display text, and two options are equal when both fields match.
 */
package com.pellatia.mobile.android.feature.dynamicleadform.ui.components

data class DropdownOption<T>(
    val key: T,
    val displayText: String,
)
