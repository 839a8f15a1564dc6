package com.pellatia.shared

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver

/**
 * Receives the result code of an InputMethodManager show/hide request (for example
 * RESULT_UNCHANGED_HIDDEN); [result] is -1 until it arrives.
 */
class IMMResult : ResultReceiver(Handler(Looper.getMainLooper())) {
    var result = -1
        private set

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        result = resultCode
    }
}
