/*
 * Callback contract that EventBus publish and send invoke on each matching registered subscriber,
 * passing the Bundle unchanged, even when null.
 */
package com.pellatia.mobile.android.utils

import android.os.Bundle

interface Subscriber {
    fun update(data: Bundle?)
}
