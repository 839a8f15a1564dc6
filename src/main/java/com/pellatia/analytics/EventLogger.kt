/*
 * Builds one shared Analytics lazily through double-checked locking on the companion object.
 */
package com.pellatia.analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

class EventLogger private constructor() {


    companion object {

        @Volatile
        private var instance: Analytics? = null

        /**
         * Only the first call's context is used; later calls return the stored instance.
         */
        @JvmStatic
        fun getInstance(context: Context): Analytics {
            return instance ?: synchronized(this) {
                instance ?: Analytics(FirebaseAnalytics.getInstance(context)).also { instance = it }
            }
        }
    }
}
