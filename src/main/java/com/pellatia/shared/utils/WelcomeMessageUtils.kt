@file:JvmName("WelcomeMessageUtilsKt")

package com.pellatia.shared.utils

import com.pellatia.repository.cache.prefs.SharedPreferencesCache
import java.util.Calendar

const val GREETINGS_HELLO = "Hello"
const val GREETING_GOOD_MORNING = "Good morning"
const val GREETING_GOOD_AFTERNOON = "Good afternoon"
const val GREETING_GOOD_EVENING = "Good evening"
const val GREETING_THANK_GOD_IT_IS_FRIDAY = "TGIF"
const val GREETING_HEY_THERE = "Hey there"
const val GREETING_WELCOME = "Welcome"

/**
 * Only hours 22 to 4 reach the Friday check, so TGIF appears only late at night on Fridays. The
 * fallback branch advances the counter here and the caller advances it again, so the counter moves
 * from 1 to 3.
 */
private fun getGreetingMessageBasedOnTime(shouldUpdate: Boolean): String {
    val c = Calendar.getInstance()
    val timeOfDay = c.get(Calendar.HOUR_OF_DAY)

    return when {
        (timeOfDay in 5..11) -> GREETING_GOOD_MORNING //greeting message from 5 am to 11 am
        (timeOfDay in 12..16) -> GREETING_GOOD_AFTERNOON //greeting message from 12 pm to 4 pm
        (timeOfDay in 17..21) -> GREETING_GOOD_EVENING //greeting message from 5 pm to 9 pm
        (c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) -> GREETING_THANK_GOD_IT_IS_FRIDAY //greeting message as TGIF on Friday
        else -> {
            if (shouldUpdate) {
                updateWelcomeMessageCounter()
            }
            GREETING_HEY_THERE //greeting message as Hey there for rest of the time
        }
    }
}

fun getWelcomeMessage(shouldUpdate: Boolean): String {
    // The counter cycles 0 to 3: Welcome, time-based greeting, Hey there, Hello. It starts at 0
    // when unset.
    var message = when (SharedPreferencesCache.read("Key_My_Account_Message_Tracker", 0)) {
        0 -> GREETING_WELCOME //greeting message as Welcome
        1 -> getGreetingMessageBasedOnTime(shouldUpdate) //greeting message based on the time of day
        2 -> GREETING_HEY_THERE //greeting message as Hey there
        else -> GREETINGS_HELLO //greeting message as Hello
    }
    if (shouldUpdate) {
        updateWelcomeMessageCounter()
    }
    return message
}

/**
 * Method to update welcome message flag
 */
private fun updateWelcomeMessageCounter() {
    val currentCount = SharedPreferencesCache.read("Key_My_Account_Message_Tracker", 0)
    // Modulo 4 keeps the stored value in 0..3, so after 3 it wraps back to 0.
    SharedPreferencesCache.write("Key_My_Account_Message_Tracker", (currentCount + 1) % 4)
}
