/*
 * Exception that carries only an optional message, passed straight to Exception.
 */
package com.pellatia.mobile.android.feature.appconfigmanager.exception

class ForceUpdateException(
    msg: String?
) : Exception(msg)
