/*
 * Maps phone categories to integer ids. UNKNOWN has no id and holds null.
 */
package com.pellatia.onlineleasing.enums

enum class PhoneType(val idType: Int?) {
    UNKNOWN(null),
    HOME(10),
    MOBILE(20),
    WORK(30)
}
