/*
 * Keeps one process-wide map from destination class to whether it shows the bottom bar, filled
 * either from a class and its annotation or from destination instances.
 */
package com.pellatia.sharedcompose.ui.base

import kotlin.reflect.KClass

object BottomBarRegistry {
    private val _entries = mutableMapOf<KClass<*>, Boolean>()
    val entries: Map<KClass<*>, Boolean>
        get() = _entries

    fun register(
        klass: KClass<out UiDestination>,
        // Defaults to the class's @BottomBarVisibility value, or true when it isn't annotated
        usesBottomBar: Boolean =
            klass.java.getAnnotation(BottomBarVisibility::class.java)?.show
                ?: true,
    ) {
        // Registering the same class again overwrites its earlier flag, and the same holds for the
        // vararg overload.
        _entries[klass] = usesBottomBar
    }

    fun register(vararg destinations: UiDestination) {
        destinations.forEach { destination ->
            _entries[destination::class] = destination.usesBottomBar
        }
    }
}
