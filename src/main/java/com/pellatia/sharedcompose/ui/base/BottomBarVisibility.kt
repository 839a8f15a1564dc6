/*
 * Marks a destination class with whether it shows the bottom bar, readable at runtime.
 */
package com.pellatia.sharedcompose.ui.base

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BottomBarVisibility(val show: Boolean = true)
