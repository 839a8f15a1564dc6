package com.pellatia.mobile.android.utils.analytics;

/**
 * Steps of the add-a-listing and my-listings screens that are tracked as events. The name is the
 * event's category.
 */
public enum AnalyticsEvent {
    MyListings,
    AddListing_TOS,
    AddListing_ConfirmAddress_map,
    AddListing_Basics_Add,
    AddListing_Basics_Edit,
    AddListing_Contact_Add,
    AddListing_Contact_Edit,
    AddListing_Extras_Add,
    AddListing_Extras_Edit,
    AddListing_ForRent_Add,
    AddListing_ForRent_Edit,
    AddListing_ReviewPhotos_Add,
    AddListing_Summary_Add,
    AddListing_Summary_Edit,
    confirmaddress_entry
}
