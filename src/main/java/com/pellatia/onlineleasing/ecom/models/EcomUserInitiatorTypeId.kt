/*
 * Initiator types, each paired with a fixed integer id from 0 to 5.
 */
package com.pellatia.onlineleasing.ecom.models

enum class EcomUserInitiatorTypeId(val id: Int) {
    None(0),
    Apartments(1),
    CustomerPortal(2),
    NetworkAdmin(3),
    Cozy(4),
    OnlineLeasing(5)
}
