/*
 * Maps each transaction initiator kind to its fixed integer id.
 */
package com.pellatia.onlineleasing.ecom.models

enum class TransactionInitiatorTypeId(val id: Int) {
    None(0),
    CustomerService(1),
    Renter(2),
    Landlord(3)
}
