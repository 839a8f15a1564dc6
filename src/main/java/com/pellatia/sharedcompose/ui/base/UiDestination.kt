/*
 * Gives each destination a bottom-bar flag read from its annotation, defaulting to true.
 */
package com.pellatia.sharedcompose.ui.base

interface UiDestination {
    val usesBottomBar: Boolean
        get() =
            javaClass.getAnnotation(BottomBarVisibility::class.java)?.show
                ?: true
}
