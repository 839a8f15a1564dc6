/*
 * Gives each placard impression page type an integer id through getValue; ids can repeat, since
 * PropertyPlacard and SimilarListings both give 4004, so a value does not map back to a single
 * constant.
 */
package com.pellatia.mobile.android.models.al;

public enum PlacardImpressionPageType
{
    ResultListPlacard(4001),
    MapPlacard(4002),
    PropertyPlacard(4004),
    ReinforcementAd(4007),
    ResultListPlacardFavorite(4008),
    MapPlacardFavorite(4045),
    SimilarListings(4004),
    PMC(4010),
    NearbyListings(4066);

    private final int value;

    PlacardImpressionPageType(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }
}
