/*
 * Holds walk and transit scores with their text descriptions, which Gson fills from the short JSON
 * keys walk, transit, walkDesc and transitDesc.
 */
package com.pellatia.mobile.android.models.walkscore;

import com.google.gson.annotations.SerializedName;

public class ListingWalkScore {

    /**
     * Gson leaves a field at its default when its key is missing, so an absent score reads as 0
     * and an absent description as null; a score of 0 therefore cannot be told apart from a
     * missing score.
     */
    @SerializedName("walk")
    private int walkScore;

    @SerializedName("transit")
    private int transitScore;

    @SerializedName("transitDesc")
    private String transitDescription;

    @SerializedName("walkDesc")
    private String walkingDescription;

    public int getWalkScore() {
        return walkScore;
    }

    public void setWalkScore(int walkScore) {
        this.walkScore = walkScore;
    }

    public int getTransitScore() {
        return transitScore;
    }

    public void setTransitScore(int transitScore) {
        this.transitScore = transitScore;
    }

    public String getTransitDescription() {
        return transitDescription;
    }

    public void setTransitDescription(String transitDescription) {
        this.transitDescription = transitDescription;
    }

    public String getWalkingDescription() {
        return walkingDescription;
    }

    public void setWalkingDescription(String walkingDescription) {
        this.walkingDescription = walkingDescription;
    }
}
