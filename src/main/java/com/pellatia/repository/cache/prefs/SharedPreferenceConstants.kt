/*
 * Key name and its int default, 0, for the message tracker preference value.
 */
package com.pellatia.repository.cache.prefs

const val KEY_MY_ACCOUNT_MESSAGE_TRACKER = "Key_My_Account_Message_Tracker"

// Default values
const val DEFAULT_VALUE_MY_ACCOUNT_MESSAGE_TRACKER = 0
