package com.pellatia.mobile.android.utils

import android.os.Bundle
import kotlin.jvm.JvmStatic

object EventBus {

    private val subscribersForPublication = ArrayList<Subscriber>()
    private val subscribers = HashMap<String, ArrayList<Subscriber>>()

    /**
     * Register a subscriber with an id
     * @param id String
     * @param o Subscriber
     */
    @JvmStatic
    fun registerSubscriber(id: String = "", o: Subscriber) {
        // An empty id registers nothing; subscribers without an id use the other overload.
        if (id.isNotEmpty()) {
            // A missing or empty list is replaced by a fresh one before adding.
            if (subscribers[id]?.isEmpty() != false) {
                subscribers[id] = ArrayList()
            }
            // Registering the same subscriber twice under one id has no effect.
            if (!subscribers[id]!!.contains(o)) {
                subscribers[id]!!.add(o)
            }
        }
    }

    /**
     * Register a subscriber
     * @param o Subscriber
     */
    @JvmStatic
    fun registerSubscriber(o: Subscriber) {
        if (!subscribersForPublication.contains(o)) {
            subscribersForPublication.add(o)
        }
    }

    /**
     * Unsubscribe a subscriber
     * @param o Subscriber
     */
    @JvmStatic
    fun removeSubscriber(o: Subscriber) {
        // Only the first id found holding the subscriber is cleared.
        val key = lookupKey(o)
        if (key.isNotEmpty()) {
            subscribers[key]?.remove(o)
        }
        val idx = subscribersForPublication.indexOf(o)
        if (idx >= 0) {
            subscribersForPublication.remove(o)
        }
    }

    @Suppress("SpellCheckingInspection")
    private fun lookupKey(subscriber: Subscriber): String {
        subscribers.forEach { (key, subs) ->
            subs.forEach { sub ->
                if (sub == subscriber) {
                    return key
                }
            }
        }
        return ""
    }

    /**
     * Publish data to all subscribers
     * @param data Bundle?
     */
    fun publish(data: Bundle?) {
        // Reaches only subscribers registered without an id.
        subscribersForPublication.forEach {
            it.update(data)
        }
    }

    /**
     * Send data to subscribers with using a specific id
     * @param id String
     * @param data Bundle?
     */
    fun send(id: String, data: Bundle?) {
        // An unknown id delivers nothing.
        if (subscribers.containsKey(id)) {
            subscribers[id]?.forEach {
                it.update(data)
            }
        }
    }

}
