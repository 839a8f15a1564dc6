/*
 * Pairs each lead type with the fixed integer id that getValue returns; Share, for example, gives
 * 100.
 */
package com.pellatia.mobile.android.models.al;

public enum LeadType
{
    EmailLeadToProperty(2),
    LinkToPropertyWebsite(28),
    Share(100),
    Favorite(102);

    private final int value;

    LeadType(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }
}
