/*
 * Maps each notification channel to its integer code: None 0, Email 1, Sms 2.
 */
package com.pellatia.repository.authentication.models

enum class UserNotificationMediums(val value: Int) {
    None(0),
    Email(1),
    Sms(2),
}
