/*
 * Marker annotation for destination classes, kept only in source and dropped from compiled
 * classes.
 */
package com.pellatia.sharedcompose.ui.base

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class RegisterDestinations
