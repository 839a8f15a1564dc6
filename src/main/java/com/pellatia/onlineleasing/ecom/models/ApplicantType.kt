/*
 * Integer codes for applicant roles, spaced by ten from 10 to 40.
 */
package com.pellatia.onlineleasing.ecom.models

object ApplicantType {
    const val PRIMARY = 10
    const val COAPPLICANT = 20
    const val GUARANTOR = 30
    const val MINOR = 40
}
