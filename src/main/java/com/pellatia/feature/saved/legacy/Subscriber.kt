/*
 * Callback contract whose update receives a Bundle that may be null.
 */
package com.pellatia.feature.saved.legacy

import android.os.Bundle

interface Subscriber {
    fun update(data: Bundle?)
}
