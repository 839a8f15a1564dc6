/*
 * Holds applicant role codes as plain Int constants rather than as enum values.
 */
package com.pellatia.onlineleasing.enums

class ApplicantType {
    companion object {
        val PRIMARY = 10
        val COAPPLICANT = 20
        val GUARANTOR = 30
        val MINOR = 40
    }
}
