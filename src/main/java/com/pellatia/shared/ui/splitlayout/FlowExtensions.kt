package com.pellatia.shared.ui.splitlayout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Passes on the first value and drops the values that follow within [windowDuration] ms of it.
 */
fun <T> Flow<T>.throttleFirst(windowDuration: Long): Flow<T> = flow {
    var windowStart = 0L
    var first = true
    collect { value ->
        val now = System.currentTimeMillis()
        if (first || now - windowStart >= windowDuration) {
            first = false
            windowStart = now
            emit(value)
        }
    }
}
