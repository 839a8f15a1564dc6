/*
 * Delivers Bundle data to Subscriber objects through two separate registries: per-id lists that
 * send reaches and one shared list that publish reaches. Registration skips duplicates in either
 * registry, and removeSubscriber clears a subscriber from both. All state lives in a process-wide
 * object.
 */
package com.pellatia.feature.saved.legacy

import android.os.Bundle

object EventBus {

    private val subscribers = HashMap<String, ArrayList<Subscriber>>()

    private val subscribersForPublication = ArrayList<Subscriber>()

    @JvmStatic
    fun registerSubscriber(id: String = "", subscriber: Subscriber) {
        // An empty id registers nothing.
        if (id.isNotEmpty()) {
            // A missing or empty list is replaced with a fresh one, so the add below has a list to
            // use.
            if (subscribers[id].isNullOrEmpty()) {
                subscribers[id] = ArrayList()
            }
            if (subscribers[id]?.contains(subscriber) == false) {
                subscribers[id]?.add(subscriber)
            }
        }
    }

    @JvmStatic
    fun registerSubscriber(subscriber: Subscriber) {
        if (!subscribersForPublication.contains(subscriber)) {
            subscribersForPublication.add(subscriber)
        }
    }

    @JvmStatic
    fun removeSubscriber(subscriber: Subscriber) {
        // Finds the id under which the subscriber is registered, or "" if none.
        fun lookupKey(subscriber: Subscriber): String {
            subscribers.iterator().forEach { entry ->
                entry.value.iterator().forEach {
                    if (it == subscriber) {
                        // Only the first matching id is returned, so the caller repeats the lookup
                        // for a subscriber under several ids.
                        return entry.key
                    }
                }
            }

            return ""
        }

        var lookupKey = lookupKey(subscriber)

        // Each pass removes the subscriber from one id's list; the emptied lists stay in the map.
        while (lookupKey.isNotEmpty()) {
            subscribers[lookupKey]?.remove(subscriber)
            lookupKey = lookupKey(subscriber)
        }

        val index = subscribersForPublication.indexOf(subscriber)

        if (index >= 0) {
            subscribersForPublication.remove(subscriber)
        }
    }

    fun publish(data: Bundle?) {
        // Only subscribers added through the id-less overload are reached here, in registration
        // order.
        subscribersForPublication.iterator().forEach { it.update(data) }
    }

    fun send(id: String, data: Bundle?) {
        if (subscribers.containsKey(id)) {
            // Each subscriber under exactly this id gets the same Bundle, in registration order.
            for (subscriber in subscribers[id]!!) {
                subscriber.update(data)
            }
        }
    }
}
