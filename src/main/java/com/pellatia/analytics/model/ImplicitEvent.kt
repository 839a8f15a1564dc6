/*
 * Represents login, sign-up and logout events as enum constants. Each constant pairs a fixed event
 * name with a map of string parameters, and eventParams copies that map into a Bundle. The class
 * is open, so subclasses can reuse this mapping.
 */
package com.pellatia.analytics.model

import android.os.Bundle
import com.pellatia.analytics.bundle

open class ImplicitEvent constructor(private val type: Type) : Event() {
    companion object {
        private const val TYPE_FACEBOOK = "facebook"
        private const val TYPE_GOOGLE = "google"
        private const val TYPE_APTS = "apartments"
    }

    /**
     * The name is read from type once, at construction.
     */
    override val eventName: String = type.eventName

    override val eventParams: Bundle
        get() = bundle {
            // Every map entry becomes one string extra. The keys are distinct, so the iteration
            // order of the hash map does not affect the result.
            type.params.forEach {
                putString(it.key, it.value)
            }
        }

    /**
     * Login and sign-up constants share an event name and differ only in their method parameter.
     */
    enum class Type(val eventName: String, val params: Map<String, String>) {
        LOGIN_APARTMENTS(
            "login",
            hashMapOf("method" to TYPE_APTS)
        ),
        LOGIN_GOOGLE(
            "login",
            hashMapOf("method" to TYPE_GOOGLE)
        ),
        LOGIN_FACEBOOK(
            "login",
            hashMapOf("method" to TYPE_FACEBOOK)
        ),
        SIGNUP_APARTMENTS(
            "sign_up",
            hashMapOf("method" to TYPE_APTS)
        ),
        SIGNUP_GOOGLE(
            "sign_up",
            hashMapOf("method" to TYPE_GOOGLE)
        ),
        SIGNUP_FACEBOOK(
            "sign_up",
            hashMapOf("method" to TYPE_FACEBOOK)
        ),
        /**
         * LOGOUT reports the apartments method whatever provider was used to log in.
         */
        LOGOUT(
            "logout",
            hashMapOf("method" to TYPE_APTS)
        )
    }
}
