/*
 * Maps each click-through page type to a fixed integer id read through getValue; the ids do not
 * follow declaration order (PMC 4010 comes before 4008), so use getValue rather than ordinal().
 */
package com.pellatia.mobile.android.models.al;

public enum ClickThroughPageType
{
    ResultListPlacard(4001),
    MapPlacard(4002),
    PropertyPlacard(4004),
    PropertyProfile(4005),
    ReinforcementAd(4007),
    PMC(4010),
    ResultListPlacardFavorite(4008),
    MapPlacardFavorite(4045),
    ContactedPlacard(4065),
    SimilarNearbyPlacard(4066),
    LeadContact(32003);

    private final int value;

    ClickThroughPageType(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }
}
