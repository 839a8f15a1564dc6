/*
 * Converts between favorite states and the ints 0, 1 and 2.
 */
package com.pellatia.mobile.android.models.favorites;

/**
 This is the state for a favorited listing
 */

public enum  FavoriteState {
    /**
     Not touched
     */
    Default(0),
    /**
     Added
     */
    Added(1),
    /**
     Removed
     */
    Removed(2);

    private final int value;

    public int getValue()
    {
        return value;
    }
    private FavoriteState(int value)
    {
        this.value = value;
    }
    /**
     * Checks only 1 and 2, so every other int maps to Default, including 0, negatives and unknown
     * values such as 5.
     */
    public static FavoriteState fromInt(int value)
    {
        FavoriteState retVal = FavoriteState.Default;

        if (value == FavoriteState.Added.getValue())
        {
            retVal = FavoriteState.Added;
        }
        else if (value == FavoriteState.Removed.getValue())
        {
            retVal = FavoriteState.Removed;
        }

        return retVal;
    }

}
