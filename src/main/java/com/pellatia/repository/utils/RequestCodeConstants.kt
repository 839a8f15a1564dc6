/*
 * Holds the codes that tag activity launches so that returned results can be matched to them, plus
 * one client identifier string. Each member is a compile-time constant, and all the integer codes
 * have distinct values. A new code must keep them distinct.
 */
package com.pellatia.repository.utils

/**
 * Request codes for onActivityResult calls.
 */


object RequestCodeConstants {
    const val REQUEST_CODE_RECOVER_PLAY_SERVICES: Int=           1001
    const val REQUEST_CODE_GOOGLE_SIGN_IN_SIGN_IN: Int=          13
    const val REQUEST_CODE_GOOGLE_SIGN_IN_SIGN_UP: Int=          14
    const val REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR_SIGN_IN  :Int = 15
    const val REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR_SIGN_UP  :Int = 16
    const val REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR_DASHBOARD: Int = 17
    const val REQUEST_CODE_FROM_CONNECT_ACCOUNT: Int=            18
    const val REQUEST_CODE_DEFAULT: Int=                         19
    /**
     * This value is negative, and Android's startActivityForResult treats a negative code as not
     * asking for a result.
     */
    const val REQUEST_CODE_NO_CODE: Int =                        -1

    const val REQUEST_CODE_VOICE_RECOGNITION: Int=               10

    /**
     * The hex literal equals 64206 in decimal and is compared by value like the other codes.
     */
    const val REQUEST_CODE_FACEBOOK_LOG_IN =                     0xFACE     // 64206

    const val REQUEST_CODE_SIGN_IN_TO_ENTER_SAVED_SEARCHES: Int = 5000

    const val REQUEST_CODE_SIGN_IN_TO_ENTER_SAVE_SEARCH:Int =    5001


    const val REQUEST_CODE_SIGN_IN_TO_ENTER_AAL: Int =           6002
    const val REQUEST_CODE_SIGN_IN_TO_SUBMIT_AAL: Int =          6003
    const val REQUEST_CODE_SIGN_IN_TO_SAVE_AAL: Int =            6004


    /**
     * This is not a request code; it is a string constant kept alongside the codes.
     */
    const val clientIdAndroid: String =                          "apartments_android"
    const val REQUEST_CODE_SIGN_UP_SIGN_IN: Int=              12
    const val REQUEST_CODE_SIGN_UP_SIGN_UP: Int=              11
    const val REQUEST_CODE_SHARE_APP: Int=                       100



}
