package com.pellatia.onlineleasing.ecom.models

enum class CardBrandType (val id : Int) {
    Unknown(id = 0),
    Visa(id = 1),
    MasterCard(id = 2),
    AmericanExpress(id = 3),
    Discover(id = 4),
    JCB(id = 5),
    DinersClub(id = 6),
    UnionPay(id = 7);


    /**
     * An id with no matching entry gives null, not Unknown. The lookup map is rebuilt on every
     * call.
     */
    companion object {
        /*returns the name of the card brand with the given id*/

        fun fromType(id: Int) = values().associateBy { it.id }[id]?.name
    }
}
