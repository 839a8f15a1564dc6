/*
 * Maps each address category to a fixed integer id, spaced by tens.
 */
package com.pellatia.onlineleasing.enums

enum class AddressType(val idType: Int){
    CURRENT(10),
    PREVIOUS(20),
    WORK(30),
    OTHER(40)
}
