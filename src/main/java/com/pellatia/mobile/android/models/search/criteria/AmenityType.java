/*
 * Amenity flags for search criteria, each a distinct power of two so several can be OR-ed into one
 * long mask, with None as 0. Doorman's value is above Integer.MAX_VALUE, so every value is held as
 * a long.
 */
package com.pellatia.mobile.android.models.search.criteria;

public enum AmenityType {
    None(0),
    SmokeFree(1),
    WasherDryer(2),
    Dishwasher(4),
    Heating(8),
    AirConditioning(16),
    Balcony(32),
    Fireplace(64),
    Furnished(128),
    Gym(256),
    Pool(512),
    TennisCourt(1024),
    RoofTerrace(2048),
    BasketballCourt(4096),
    Playground(8192),
    RentSpecials(16384),
    GarageParking(32768),
    WheelchairAccess(65536),
    Parking(131072),
    HighSpeedInternet(262144),
    Elevator(524288),
    WasherDryerHookup(1048576),
    LaundryFacilities(2097152),
    Gated(4194304),
    Utilities(8388608),
    Doorman(2147483648L);

    private final Long value;

    AmenityType(long value) {
        this.value = value;
    }

    public Long getValue() { return value; }
}
