/*
 * Lists actions on an application, each with a numeric code and a display label. Every code after
 * UNKNOWN is a distinct power of two, so several actions can be combined as bit flags in one
 * integer.
 */
package com.pellatia.onlineleasing.myapplications.models

enum class ActionType(
    val code: Int, val value: String,
) {
    UNKNOWN(0, "Unknown"),
    CONTINUE_APPLICATION(1, "Continue Application"),
    VIEW_APPLICATION(2, "View Application"),
    /**
     * The code jumps from 2 to 4 because each action takes its own bit.
     */
    VIEW_REPORTS(4, "View Reports"),
    VIEW_WHY(8, "View Why"),
    SEND_REMINDER(16, "Send Reminder"),
    SIGN_LEASE(32, "SignLease"),
    VIEW_LEASE(64, "ViewLease"),
    REMOVE(128, "Remove"),
    CANCEL(256, "Cancel"),
    WITHDRAW(512, "Withdraw"),
    ADD_COAPPLICANT_GUARANTOR(1024, "Add Guarantor"),
    EDIT(2048, "Edit"),
    START_APPLICATION(4096, "Start Application")
}
