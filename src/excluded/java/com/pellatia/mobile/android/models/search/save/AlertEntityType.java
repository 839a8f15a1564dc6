package com.pellatia.mobile.android.models.search.save;

import unnamed.aky;

/**
 * Each value matches its annotation string, and values equal ordinals, 0 to 2.
 */
public enum AlertEntityType {
    @aky(a = "0")
    Unknown(0),

    @aky(a = "1")
    Favorite(1),

    @aky(a = "2")
    SavedSearch(2);

    private final int value;

    public int getValue() {
        return value;
    }

    AlertEntityType(final int value) {
        this.value = value;
    }
}
