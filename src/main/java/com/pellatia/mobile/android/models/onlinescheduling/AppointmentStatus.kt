/*
 * Gives each appointment outcome an integer code; Unknown is zero.
 */
package com.pellatia.mobile.android.models.onlinescheduling

enum class AppointmentStatus(val status: Int?) {
    Unknown(0),
    Confirmed(1),
    Rescheduled(2),
    Canceled(3),
    Failed(4)
}
