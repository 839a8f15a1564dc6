/*
 * Returns the first stack frame after index 0 whose class is not KDebug and whose name does not
 * start with java.lang.Thread, which is normally the frame that called it; returns null if there
 * is no such frame.
 */
package com.pellatia.shared.utils

object KDebug {
    @JvmStatic
    fun getCurrentStackTrace(): StackTraceElement? = Thread.currentThread().stackTrace.let { st ->
        val length = st.size
        (1 until length).forEach { i ->
            if(
                st[i].className != KDebug::class.java.name
                && st[i].className.indexOf("java.lang.Thread") != 0
            ) {
                return st[i]
            }
        }
        null
    }
}
