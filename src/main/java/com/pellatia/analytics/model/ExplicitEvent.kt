/*
 * Event with caller-supplied name and parameters; every map entry is copied into a new Bundle per
 * read.
 */
package com.pellatia.analytics.model

import android.os.Bundle
import com.pellatia.analytics.bundle
import java.util.HashMap

class ExplicitEvent(override val eventName: String, private val params: HashMap<String, String>) : Event() {

    override val eventParams: Bundle
        get() = bundle {
            for (key in params.keys) {
                putString(key, params[key])
            }
        }
}
