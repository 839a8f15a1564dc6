package com.pellatia.analytics

import android.os.Bundle

/**
 * Creates a new [Bundle] and fills it with the given block.
 */
fun bundle(block: Bundle.() -> Unit): Bundle {
    val b = Bundle()
    // The block runs with the bundle as receiver, so its put calls fill it.
    b.block()
    return b
}
