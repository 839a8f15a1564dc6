/*
 * Turns an Android layout resource id plus the root view inflated from it into the matching data
 * binding object, and answers the reverse lookups a data binding mapper is asked for. A static
 * sparse table first translates each resource id into a small local number from 1 to 86.
 * getDataBinder switches on that number, then compares the root view's tag string to choose
 * between the default layout and, for seven layouts, a layout-sw600dp variant. getLayoutId goes
 * the other way, from a tag string to the resource id, convertBrIdToString gives the name of a
 * binding variable id, and collectDependencies lists the other mappers to consult for layouts this
 * one does not know. All tables are filled in static initializers and the shown code only reads
 * them afterwards.
 */
package com.pellatia.mobile.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.databinding.CommuteFragmentBindingImpl;
import com.pellatia.mobile.android.databinding.ContactCardHeaderBindingImpl;
import com.pellatia.mobile.android.databinding.ExtraSpaceBindingImpl;
import com.pellatia.mobile.android.databinding.FragmentListingDetailBindingImpl;
import com.pellatia.mobile.android.databinding.FragmentListingReviewsBindingImpl;
import com.pellatia.mobile.android.databinding.FragmentListingReviewsBindingSw600dpImpl;
import com.pellatia.mobile.android.databinding.FragmentNeighborhoodDetailBindingImpl;
import com.pellatia.mobile.android.databinding.FragmentNeighborhoodDetailBindingSw600dpImpl;
import com.pellatia.mobile.android.databinding.FragmentPlacardListBindingImpl;
import com.pellatia.mobile.android.databinding.FragmentPlacardListBindingSw600dpImpl;
import com.pellatia.mobile.android.databinding.FragmentPointsOfInterestBindingImpl;
import com.pellatia.mobile.android.databinding.FragmentPointsOfInterestBindingSw600dpImpl;
import com.pellatia.mobile.android.databinding.FragmentSaveSearchBindingImpl;
import com.pellatia.mobile.android.databinding.FragmentSchoolsBindingImpl;
import com.pellatia.mobile.android.databinding.FragmentSchoolsBindingSw600dpImpl;
import com.pellatia.mobile.android.databinding.FragmentUnitDetailsAmenitiesBindingImpl;
import com.pellatia.mobile.android.databinding.FragmentUnitDetailsApplyBindingImpl;
import com.pellatia.mobile.android.databinding.FragmentUnitDetailsBindingImpl;
import com.pellatia.mobile.android.databinding.FragmentUnitDetailsComposeBindingImpl;
import com.pellatia.mobile.android.databinding.FragmentUnitDetailsGalleryBindingImpl;
import com.pellatia.mobile.android.databinding.FragmentUnitDetailsHeaderBindingImpl;
import com.pellatia.mobile.android.databinding.FragmentUnitDetailsSubAmenitiesBindingImpl;
import com.pellatia.mobile.android.databinding.FragmentWebviewBindingImpl;
import com.pellatia.mobile.android.databinding.GreatSchoolsLinkRowBindingImpl;
import com.pellatia.mobile.android.databinding.IncludeActionButtonsBarBindingImpl;
import com.pellatia.mobile.android.databinding.IncludeBulletListWTitleBindingImpl;
import com.pellatia.mobile.android.databinding.ItemAvailabilityRowBindingImpl;
import com.pellatia.mobile.android.databinding.ItemAvailabilitySectionBindingImpl;
import com.pellatia.mobile.android.databinding.ItemDataPointBindingImpl;
import com.pellatia.mobile.android.databinding.ItemDataPointTitleBindingImpl;
import com.pellatia.mobile.android.databinding.ItemDividerBindingImpl;
import com.pellatia.mobile.android.databinding.ItemListingIncomeRestrictionCellBindingImpl;
import com.pellatia.mobile.android.databinding.ItemListingIncomeRestrictionTitleCellBindingImpl;
import com.pellatia.mobile.android.databinding.ItemListingProfileAmenityGroupBindingImpl;
import com.pellatia.mobile.android.databinding.ItemListingProfileAmenityProsumerBindingImpl;
import com.pellatia.mobile.android.databinding.ItemListingProfileAmenitySubgroupBindingImpl;
import com.pellatia.mobile.android.databinding.ItemListingProfileAvailabilityBindingImpl;
import com.pellatia.mobile.android.databinding.ItemListingProfileAvaoidScamBindingImpl;
import com.pellatia.mobile.android.databinding.ItemListingProfileBulletListItemBindingImpl;
import com.pellatia.mobile.android.databinding.ItemListingProfileContactInfoBindingImpl;
import com.pellatia.mobile.android.databinding.ItemListingProfileDescriptionBindingImpl;
import com.pellatia.mobile.android.databinding.ItemListingProfileLeaseTermsBindingImpl;
import com.pellatia.mobile.android.databinding.ItemListingProfileNeighborhoodBindingImpl;
import com.pellatia.mobile.android.databinding.ItemListingProfileOfficeHoursBindingImpl;
import com.pellatia.mobile.android.databinding.ItemListingProfileOfficeHoursListItemBindingImpl;
import com.pellatia.mobile.android.databinding.ItemListingProfileParkingBindingImpl;
import com.pellatia.mobile.android.databinding.ItemListingProfilePropertyInfoBindingImpl;
import com.pellatia.mobile.android.databinding.ItemListingProfileReportIssueBindingImpl;
import com.pellatia.mobile.android.databinding.ItemListingProfileTransportationBindingImpl;
import com.pellatia.mobile.android.databinding.ItemListingProfileTransportationStopBindingImpl;
import com.pellatia.mobile.android.databinding.ItemListingProfileTransportationTransitBindingImpl;
import com.pellatia.mobile.android.databinding.ItemReviewCommentBindingImpl;
import com.pellatia.mobile.android.databinding.ItemSimpleSectionWHeaderBindingImpl;
import com.pellatia.mobile.android.databinding.ItemTier2UnitBreakdownBindingImpl;
import com.pellatia.mobile.android.databinding.LayoutRecyclerViewBindingImpl;
import com.pellatia.mobile.android.databinding.ListingCarouselAndStatsBindingImpl;
import com.pellatia.mobile.android.databinding.ListingCarouselAndStatsBindingSw600dpImpl;
import com.pellatia.mobile.android.databinding.ListingMediaCarouselBindingImpl;
import com.pellatia.mobile.android.databinding.ListingMediaCarouselDescriptionBindingImpl;
import com.pellatia.mobile.android.databinding.ListingMediaCarouselHeadlineBindingImpl;
import com.pellatia.mobile.android.databinding.ListingMediaCarouselItemBindingImpl;
import com.pellatia.mobile.android.databinding.ListingMediaUnitDetailCarouselBindingImpl;
import com.pellatia.mobile.android.databinding.ListingProfileCardViewBindingImpl;
import com.pellatia.mobile.android.databinding.ListingProfileCardViewBindingSw600dpImpl;
import com.pellatia.mobile.android.databinding.ListingProfileIncomeRestrictionsBindingImpl;
import com.pellatia.mobile.android.databinding.ListingProfileManagementCompanyBindingImpl;
import com.pellatia.mobile.android.databinding.ListingProfileOneTextRowBindingImpl;
import com.pellatia.mobile.android.databinding.ListingProfilePetPolicyNoneBindingImpl;
import com.pellatia.mobile.android.databinding.ListingProfileReviewContainerBindingImpl;
import com.pellatia.mobile.android.databinding.ListingProfileSimilarListingsBindingImpl;
import com.pellatia.mobile.android.databinding.ListingProfileTitleDescriptionGroupBindingImpl;
import com.pellatia.mobile.android.databinding.ListingProfileTitleGroupCardBindingImpl;
import com.pellatia.mobile.android.databinding.ListingProfileTwoTextsRowBindingImpl;
import com.pellatia.mobile.android.databinding.ListingProfileViewNameDescriptionBindingImpl;
import com.pellatia.mobile.android.databinding.ListingPropertyStatsBindingImpl;
import com.pellatia.mobile.android.databinding.ListingReviewRowBindingImpl;
import com.pellatia.mobile.android.databinding.NearByMapRowBindingImpl;
import com.pellatia.mobile.android.databinding.NearByPropertiesMapRowBindingImpl;
import com.pellatia.mobile.android.databinding.PlacardMediaCarouselBindingImpl;
import com.pellatia.mobile.android.databinding.ProfileAvgNearbyPricesCardBindingImpl;
import com.pellatia.mobile.android.databinding.ReviewListingRowBindingImpl;
import com.pellatia.mobile.android.databinding.ReviewsListingProfileRowBindingImpl;
import com.pellatia.mobile.android.databinding.RowResultsItemDiamondBindingImpl;
import com.pellatia.mobile.android.databinding.RowResultsItemGoldBindingImpl;
import com.pellatia.mobile.android.databinding.RowResultsItemPlatinumBindingImpl;
import com.pellatia.mobile.android.databinding.RowResultsMainSlideBindingImpl;
import com.pellatia.mobile.android.databinding.SchoolCardBindingImpl;
import com.pellatia.mobile.android.databinding.SchoolCardViewBindingImpl;
import com.pellatia.mobile.android.databinding.SchoolSectionListingProfileBindingImpl;
import com.pellatia.mobile.android.databinding.SortFilterItemLayoutBindingImpl;
import com.pellatia.mobile.android.databinding.StudentFiltersFragmentBindingImpl;
import com.pellatia.mobile.android.databinding.ToolbarTitleCenterBindingImpl;
import com.pellatia.mobile.android.databinding.UnitDetailsAdapterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance answers the same way. All lookups go through the
 * static tables declared below, and the layout table and the switch in getDataBinder are linked
 * only through the LAYOUT_ constants.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run from 1 to 86 without gaps, and none is 0. SparseIntArray.get returns 0 for a
   * key it does not hold, and getDataBinder treats 0 as a layout it does not own. Adding a layout
   * therefore needs four matching edits: a new unused positive number, a put into the table below,
   * a case in the switch, and tag entries in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_COMMUTEFRAGMENT = 1;

  private static final int LAYOUT_CONTACTCARDHEADER = 2;

  private static final int LAYOUT_EXTRASPACE = 3;

  /**
   * The switch case for this layout must use this same constant. If the table and the case
   * disagree, the lookup lands in the wrong case and the tag check throws IllegalArgumentException
   * for a view that is otherwise correct.
   */
  private static final int LAYOUT_FRAGMENTLISTINGDETAIL = 4;

  /**
   * One of seven layouts that exist both in the default folder and in layout-sw600dp. Both
   * versions share this single number, 5, and are told apart later by the view's tag, not by this
   * constant.
   */
  private static final int LAYOUT_FRAGMENTLISTINGREVIEWS = 5;

  private static final int LAYOUT_FRAGMENTNEIGHBORHOODDETAIL = 6;

  private static final int LAYOUT_FRAGMENTPLACARDLIST = 7;

  private static final int LAYOUT_FRAGMENTPOINTSOFINTEREST = 8;

  private static final int LAYOUT_FRAGMENTSAVESEARCH = 9;

  private static final int LAYOUT_FRAGMENTSCHOOLS = 10;

  private static final int LAYOUT_FRAGMENTUNITDETAILS = 11;

  private static final int LAYOUT_FRAGMENTUNITDETAILSAMENITIES = 12;

  private static final int LAYOUT_FRAGMENTUNITDETAILSAPPLY = 13;

  private static final int LAYOUT_FRAGMENTUNITDETAILSCOMPOSE = 14;

  private static final int LAYOUT_FRAGMENTUNITDETAILSGALLERY = 15;

  private static final int LAYOUT_FRAGMENTUNITDETAILSHEADER = 16;

  private static final int LAYOUT_FRAGMENTUNITDETAILSSUBAMENITIES = 17;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 18;

  private static final int LAYOUT_GREATSCHOOLSLINKROW = 19;

  private static final int LAYOUT_INCLUDEACTIONBUTTONSBAR = 20;

  private static final int LAYOUT_INCLUDEBULLETLISTWTITLE = 21;

  private static final int LAYOUT_ITEMAVAILABILITYROW = 22;

  private static final int LAYOUT_ITEMAVAILABILITYSECTION = 23;

  private static final int LAYOUT_ITEMDATAPOINT = 24;

  private static final int LAYOUT_ITEMDATAPOINTTITLE = 25;

  private static final int LAYOUT_ITEMDIVIDER = 26;

  private static final int LAYOUT_ITEMLISTINGINCOMERESTRICTIONCELL = 27;

  private static final int LAYOUT_ITEMLISTINGINCOMERESTRICTIONTITLECELL = 28;

  private static final int LAYOUT_ITEMLISTINGPROFILEAMENITYGROUP = 29;

  private static final int LAYOUT_ITEMLISTINGPROFILEAMENITYPROSUMER = 30;

  private static final int LAYOUT_ITEMLISTINGPROFILEAMENITYSUBGROUP = 31;

  private static final int LAYOUT_ITEMLISTINGPROFILEAVAILABILITY = 32;

  /**
   * The avaoid spelling is used as it stands in the resource name, the tag literal, the map key
   * and the binding class name. All four must keep the same spelling, because matching is by exact
   * string equality and the lookup is by exact resource id.
   */
  private static final int LAYOUT_ITEMLISTINGPROFILEAVAOIDSCAM = 33;

  private static final int LAYOUT_ITEMLISTINGPROFILEBULLETLISTITEM = 34;

  private static final int LAYOUT_ITEMLISTINGPROFILECONTACTINFO = 35;

  private static final int LAYOUT_ITEMLISTINGPROFILEDESCRIPTION = 36;

  private static final int LAYOUT_ITEMLISTINGPROFILELEASETERMS = 37;

  private static final int LAYOUT_ITEMLISTINGPROFILENEIGHBORHOOD = 38;

  private static final int LAYOUT_ITEMLISTINGPROFILEOFFICEHOURS = 39;

  private static final int LAYOUT_ITEMLISTINGPROFILEOFFICEHOURSLISTITEM = 40;

  private static final int LAYOUT_ITEMLISTINGPROFILEPARKING = 41;

  private static final int LAYOUT_ITEMLISTINGPROFILEPROPERTYINFO = 42;

  private static final int LAYOUT_ITEMLISTINGPROFILEREPORTISSUE = 43;

  private static final int LAYOUT_ITEMLISTINGPROFILETRANSPORTATION = 44;

  private static final int LAYOUT_ITEMLISTINGPROFILETRANSPORTATIONSTOP = 45;

  private static final int LAYOUT_ITEMLISTINGPROFILETRANSPORTATIONTRANSIT = 46;

  private static final int LAYOUT_ITEMREVIEWCOMMENT = 47;

  private static final int LAYOUT_ITEMSIMPLESECTIONWHEADER = 48;

  private static final int LAYOUT_ITEMTIER2UNITBREAKDOWN = 49;

  /**
   * The doubled word comes from the layout's own name, layout_recycler_view. It is an ordinary
   * entry with number 50 and a single default variant.
   */
  private static final int LAYOUT_LAYOUTRECYCLERVIEW = 50;

  private static final int LAYOUT_LISTINGCAROUSELANDSTATS = 51;

  private static final int LAYOUT_LISTINGMEDIACAROUSEL = 52;

  private static final int LAYOUT_LISTINGMEDIACAROUSELDESCRIPTION = 53;

  private static final int LAYOUT_LISTINGMEDIACAROUSELHEADLINE = 54;

  private static final int LAYOUT_LISTINGMEDIACAROUSELITEM = 55;

  private static final int LAYOUT_LISTINGMEDIAUNITDETAILCAROUSEL = 56;

  private static final int LAYOUT_LISTINGPROFILECARDVIEW = 57;

  private static final int LAYOUT_LISTINGPROFILEINCOMERESTRICTIONS = 58;

  private static final int LAYOUT_LISTINGPROFILEMANAGEMENTCOMPANY = 59;

  private static final int LAYOUT_LISTINGPROFILEONETEXTROW = 60;

  private static final int LAYOUT_LISTINGPROFILEPETPOLICYNONE = 61;

  private static final int LAYOUT_LISTINGPROFILEREVIEWCONTAINER = 62;

  private static final int LAYOUT_LISTINGPROFILESIMILARLISTINGS = 63;

  private static final int LAYOUT_LISTINGPROFILETITLEDESCRIPTIONGROUP = 64;

  private static final int LAYOUT_LISTINGPROFILETITLEGROUPCARD = 65;

  private static final int LAYOUT_LISTINGPROFILETWOTEXTSROW = 66;

  private static final int LAYOUT_LISTINGPROFILEVIEWNAMEDESCRIPTION = 67;

  private static final int LAYOUT_LISTINGPROPERTYSTATS = 68;

  private static final int LAYOUT_LISTINGREVIEWROW = 69;

  /**
   * near_by_map_row and near_by_properties_map_row are separate layouts with numbers 70 and 71.
   * Their tags are distinct strings, so neither can be mistaken for the other.
   */
  private static final int LAYOUT_NEARBYMAPROW = 70;

  private static final int LAYOUT_NEARBYPROPERTIESMAPROW = 71;

  private static final int LAYOUT_PLACARDMEDIACAROUSEL = 72;

  private static final int LAYOUT_PROFILEAVGNEARBYPRICESCARD = 73;

  private static final int LAYOUT_REVIEWLISTINGROW = 74;

  private static final int LAYOUT_REVIEWSLISTINGPROFILEROW = 75;

  private static final int LAYOUT_ROWRESULTSITEMDIAMOND = 76;

  private static final int LAYOUT_ROWRESULTSITEMGOLD = 77;

  private static final int LAYOUT_ROWRESULTSITEMPLATINUM = 78;

  private static final int LAYOUT_ROWRESULTSMAINSLIDE = 79;

  private static final int LAYOUT_SCHOOLCARD = 80;

  private static final int LAYOUT_SCHOOLCARDVIEW = 81;

  private static final int LAYOUT_SCHOOLSECTIONLISTINGPROFILE = 82;

  private static final int LAYOUT_SORTFILTERITEMLAYOUT = 83;

  private static final int LAYOUT_STUDENTFILTERSFRAGMENT = 84;

  private static final int LAYOUT_TOOLBARTITLECENTER = 85;

  /**
   * Highest local number, 86. This equals the number of distinct layouts and the initial capacity
   * given to the lookup table below, so filling that table does not need to grow it.
   */
  private static final int LAYOUT_UNITDETAILSADAPTER = 86;

  /**
   * Maps R.layout resource ids to the local numbers above. SparseIntArray keeps its int keys
   * sorted and finds them by binary search, which avoids boxing both keys and values. A resource
   * id that was never put here reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(86);

  static {
    // Filled once when the outer class is initialized, which happens before any getDataBinder call
    // can run. Each resource id appears exactly once, including the seven layouts that have
    // sw600dp variants, because a resource id names the layout and not the folder its file was
    // loaded from.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.commute_fragment, LAYOUT_COMMUTEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.contact_card_header, LAYOUT_CONTACTCARDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.extra_space, LAYOUT_EXTRASPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.fragment_listing_detail, LAYOUT_FRAGMENTLISTINGDETAIL);
    // Example: a caller inflating fragment_listing_reviews passes
    // R.layout.fragment_listing_reviews on a narrow or a wide screen alike, and this entry turns
    // it into 5 in both cases. The folder difference only shows up later, in the tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.fragment_listing_reviews, LAYOUT_FRAGMENTLISTINGREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.fragment_neighborhood_detail, LAYOUT_FRAGMENTNEIGHBORHOODDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.fragment_placard_list, LAYOUT_FRAGMENTPLACARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.fragment_points_of_interest, LAYOUT_FRAGMENTPOINTSOFINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.fragment_save_search, LAYOUT_FRAGMENTSAVESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.fragment_schools, LAYOUT_FRAGMENTSCHOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.fragment_unit_details, LAYOUT_FRAGMENTUNITDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.fragment_unit_details_amenities, LAYOUT_FRAGMENTUNITDETAILSAMENITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.fragment_unit_details_apply, LAYOUT_FRAGMENTUNITDETAILSAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.fragment_unit_details_compose, LAYOUT_FRAGMENTUNITDETAILSCOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.fragment_unit_details_gallery, LAYOUT_FRAGMENTUNITDETAILSGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.fragment_unit_details_header, LAYOUT_FRAGMENTUNITDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.fragment_unit_details_sub_amenities, LAYOUT_FRAGMENTUNITDETAILSSUBAMENITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.great_schools_link_row, LAYOUT_GREATSCHOOLSLINKROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.include_action_buttons_bar, LAYOUT_INCLUDEACTIONBUTTONSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.include_bullet_list_w_title, LAYOUT_INCLUDEBULLETLISTWTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_availability_row, LAYOUT_ITEMAVAILABILITYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_availability_section, LAYOUT_ITEMAVAILABILITYSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_data_point, LAYOUT_ITEMDATAPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_data_point_title, LAYOUT_ITEMDATAPOINTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_divider, LAYOUT_ITEMDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_listing_income_restriction_cell, LAYOUT_ITEMLISTINGINCOMERESTRICTIONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_listing_income_restriction_title_cell, LAYOUT_ITEMLISTINGINCOMERESTRICTIONTITLECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_listing_profile_amenity_group, LAYOUT_ITEMLISTINGPROFILEAMENITYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_listing_profile_amenity_prosumer, LAYOUT_ITEMLISTINGPROFILEAMENITYPROSUMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_listing_profile_amenity_subgroup, LAYOUT_ITEMLISTINGPROFILEAMENITYSUBGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_listing_profile_availability, LAYOUT_ITEMLISTINGPROFILEAVAILABILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_listing_profile_avaoid_scam, LAYOUT_ITEMLISTINGPROFILEAVAOIDSCAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_listing_profile_bullet_list_item, LAYOUT_ITEMLISTINGPROFILEBULLETLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_listing_profile_contact_info, LAYOUT_ITEMLISTINGPROFILECONTACTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_listing_profile_description, LAYOUT_ITEMLISTINGPROFILEDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_listing_profile_lease_terms, LAYOUT_ITEMLISTINGPROFILELEASETERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_listing_profile_neighborhood, LAYOUT_ITEMLISTINGPROFILENEIGHBORHOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_listing_profile_office_hours, LAYOUT_ITEMLISTINGPROFILEOFFICEHOURS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_listing_profile_office_hours_list_item, LAYOUT_ITEMLISTINGPROFILEOFFICEHOURSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_listing_profile_parking, LAYOUT_ITEMLISTINGPROFILEPARKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_listing_profile_property_info, LAYOUT_ITEMLISTINGPROFILEPROPERTYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_listing_profile_report_issue, LAYOUT_ITEMLISTINGPROFILEREPORTISSUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_listing_profile_transportation, LAYOUT_ITEMLISTINGPROFILETRANSPORTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_listing_profile_transportation_stop, LAYOUT_ITEMLISTINGPROFILETRANSPORTATIONSTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_listing_profile_transportation_transit, LAYOUT_ITEMLISTINGPROFILETRANSPORTATIONTRANSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_review_comment, LAYOUT_ITEMREVIEWCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_simple_section_w_header, LAYOUT_ITEMSIMPLESECTIONWHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.item_tier2_unit_breakdown, LAYOUT_ITEMTIER2UNITBREAKDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.layout_recycler_view, LAYOUT_LAYOUTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.listing_carousel_and_stats, LAYOUT_LISTINGCAROUSELANDSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.listing_media_carousel, LAYOUT_LISTINGMEDIACAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.listing_media_carousel_description, LAYOUT_LISTINGMEDIACAROUSELDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.listing_media_carousel_headline, LAYOUT_LISTINGMEDIACAROUSELHEADLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.listing_media_carousel_item, LAYOUT_LISTINGMEDIACAROUSELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.listing_media_unit_detail_carousel, LAYOUT_LISTINGMEDIAUNITDETAILCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.listing_profile_card_view, LAYOUT_LISTINGPROFILECARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.listing_profile_income_restrictions, LAYOUT_LISTINGPROFILEINCOMERESTRICTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.listing_profile_management_company, LAYOUT_LISTINGPROFILEMANAGEMENTCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.listing_profile_one_text_row, LAYOUT_LISTINGPROFILEONETEXTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.listing_profile_pet_policy_none, LAYOUT_LISTINGPROFILEPETPOLICYNONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.listing_profile_review_container, LAYOUT_LISTINGPROFILEREVIEWCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.listing_profile_similar_listings, LAYOUT_LISTINGPROFILESIMILARLISTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.listing_profile_title_description_group, LAYOUT_LISTINGPROFILETITLEDESCRIPTIONGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.listing_profile_title_group_card, LAYOUT_LISTINGPROFILETITLEGROUPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.listing_profile_two_texts_row, LAYOUT_LISTINGPROFILETWOTEXTSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.listing_profile_view_name_description, LAYOUT_LISTINGPROFILEVIEWNAMEDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.listing_property_stats, LAYOUT_LISTINGPROPERTYSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.listing_review_row, LAYOUT_LISTINGREVIEWROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.near_by_map_row, LAYOUT_NEARBYMAPROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.near_by_properties_map_row, LAYOUT_NEARBYPROPERTIESMAPROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.placard_media_carousel, LAYOUT_PLACARDMEDIACAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.profile_avg_nearby_prices_card, LAYOUT_PROFILEAVGNEARBYPRICESCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.review_listing_row, LAYOUT_REVIEWLISTINGROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.reviews_listing_profile_row, LAYOUT_REVIEWSLISTINGPROFILEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.row_results_item_diamond, LAYOUT_ROWRESULTSITEMDIAMOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.row_results_item_gold, LAYOUT_ROWRESULTSITEMGOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.row_results_item_platinum, LAYOUT_ROWRESULTSITEMPLATINUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.row_results_main_slide, LAYOUT_ROWRESULTSMAINSLIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.school_card, LAYOUT_SCHOOLCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.school_card_view, LAYOUT_SCHOOLCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.school_section_listing_profile, LAYOUT_SCHOOLSECTIONLISTINGPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.sort_filter_item_layout, LAYOUT_SORTFILTERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.student_filters_fragment, LAYOUT_STUDENTFILTERSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.toolbar_title_center, LAYOUT_TOOLBARTITLECENTER);
    // Last entry. If the put for some layout were absent, getDataBinder would return null for that
    // layout even though its case exists in the switch, because the lookup would yield 0 and the
    // switch would be skipped.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellatia.mobile.android.R.layout.unit_details_adapter, LAYOUT_UNITDETAILSADAPTER);
  }

  /**
   * Builds the binding for a single root view. It returns null only when layoutId is not one of
   * the layouts in this table. For a known layout it either returns a new binding or throws, so a
   * null result marks a layout this mapper does not own rather than a bad view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into the dense 1 to 86 range so the switch can dispatch on small
    // constants. Any id not put into the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Skipping the body for 0 means an unknown layout never touches the view. A view without a tag
    // is therefore only rejected for layouts this mapper owns.
    if(localizedLayoutId > 0) {
      // The root view's tag names the resource folder and the layout, for example
      // layout/fragment_schools_0 or layout-sw600dp/fragment_schools_0. It is the only input used
      // to choose between width variants; layoutId alone cannot make that choice.
      final Object tag = view.getTag();
      // A known layout with no tag cannot be matched to any variant. This fails with a plain
      // RuntimeException before the switch, unlike the IllegalArgumentException thrown later for a
      // tag that is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a freshly constructed binding or throws, so none falls through to
      // the next. The return null after the switch is reached only when the number matches no
      // case, which cannot happen for a positive value from the current table, since every number
      // from 1 to 86 has a case.
      switch(localizedLayoutId) {
        // Single-variant layouts accept exactly one tag. The comparison is written as
        // literal.equals(tag), so it works for any tag object. A tag that is not a String, or a
        // String naming another folder or layout, fails the test and reaches the throw.
        case  LAYOUT_COMMUTEFRAGMENT: {
          if ("layout/commute_fragment_0".equals(tag)) {
            // A new binding object is constructed around the given view on every call, and nothing
            // is cached here. Calling twice for the same view builds two bindings.
            return new CommuteFragmentBindingImpl(component, view);
          }
          // The message embeds the received tag, so a mismatch shows which tag was actually found.
          // For example, a view tagged layout-land/commute_fragment_0 would report exactly that
          // string.
          throw new IllegalArgumentException("The tag for commute_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTCARDHEADER: {
          if ("layout/contact_card_header_0".equals(tag)) {
            return new ContactCardHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_card_header is invalid. Received: " + tag);
        }
        case  LAYOUT_EXTRASPACE: {
          if ("layout/extra_space_0".equals(tag)) {
            return new ExtraSpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for extra_space is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTINGDETAIL: {
          if ("layout/fragment_listing_detail_0".equals(tag)) {
            return new FragmentListingDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_listing_detail is invalid. Received: " + tag);
        }
        // First of the seven width-variant cases. The default folder is tested first here, but the
        // order has no effect on the result because the two tag strings differ and each test is an
        // exact match.
        case  LAYOUT_FRAGMENTLISTINGREVIEWS: {
          if ("layout/fragment_listing_reviews_0".equals(tag)) {
            return new FragmentListingReviewsBindingImpl(component, view);
          }
          // A tag from the layout-sw600dp folder yields the separate Sw600dp binding class instead
          // of the default one. Both are reached from the same resource id, which the table turned
          // into 5.
          if ("layout-sw600dp/fragment_listing_reviews_0".equals(tag)) {
            return new FragmentListingReviewsBindingSw600dpImpl(component, view);
          }
          // Reached when the tag names neither folder. An example is a tag belonging to some other
          // layout that was inflated and then passed in under this resource id.
          throw new IllegalArgumentException("The tag for fragment_listing_reviews is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEIGHBORHOODDETAIL: {
          // Here the sw600dp tag is checked before the default one. As in the other dual cases,
          // the order does not change the result, because at most one of the two literals can
          // equal a given tag.
          if ("layout-sw600dp/fragment_neighborhood_detail_0".equals(tag)) {
            return new FragmentNeighborhoodDetailBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_neighborhood_detail_0".equals(tag)) {
            return new FragmentNeighborhoodDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_neighborhood_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLACARDLIST: {
          if ("layout/fragment_placard_list_0".equals(tag)) {
            return new FragmentPlacardListBindingImpl(component, view);
          }
          // Worked case: layoutId R.layout.fragment_placard_list gives 7. A tag of
          // layout-sw600dp/fragment_placard_list_0 fails the first equals and matches here,
          // returning FragmentPlacardListBindingSw600dpImpl. A tag of
          // layout/fragment_placard_list_0 would have returned at the first test instead.
          if ("layout-sw600dp/fragment_placard_list_0".equals(tag)) {
            return new FragmentPlacardListBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_placard_list is invalid. Received: " + tag);
        }
        // Same two-folder pattern as the placard list. Any other tag throws, including a correct
        // tag that belongs to a different layout.
        case  LAYOUT_FRAGMENTPOINTSOFINTEREST: {
          if ("layout/fragment_points_of_interest_0".equals(tag)) {
            return new FragmentPointsOfInterestBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_points_of_interest_0".equals(tag)) {
            return new FragmentPointsOfInterestBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_points_of_interest is invalid. Received: " + tag);
        }
        // Only the default-folder tag is accepted. A layout-sw600dp tag for this name would reach
        // the throw, since this case lists no wide variant.
        case  LAYOUT_FRAGMENTSAVESEARCH: {
          if ("layout/fragment_save_search_0".equals(tag)) {
            return new FragmentSaveSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_save_search is invalid. Received: " + tag);
        }
        // Wide variant first, then default. Both tags arrive through the same resource id,
        // translated to 10, and only the tag decides which class is built.
        case  LAYOUT_FRAGMENTSCHOOLS: {
          if ("layout-sw600dp/fragment_schools_0".equals(tag)) {
            return new FragmentSchoolsBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_schools_0".equals(tag)) {
            return new FragmentSchoolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schools is invalid. Received: " + tag);
        }
        // The unit detail layouts from here through sub amenities each have a single default
        // variant. They follow the one-tag pattern with numbers 11 to 17.
        case  LAYOUT_FRAGMENTUNITDETAILS: {
          if ("layout/fragment_unit_details_0".equals(tag)) {
            return new FragmentUnitDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unit_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNITDETAILSAMENITIES: {
          if ("layout/fragment_unit_details_amenities_0".equals(tag)) {
            return new FragmentUnitDetailsAmenitiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unit_details_amenities is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNITDETAILSAPPLY: {
          if ("layout/fragment_unit_details_apply_0".equals(tag)) {
            return new FragmentUnitDetailsApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unit_details_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNITDETAILSCOMPOSE: {
          if ("layout/fragment_unit_details_compose_0".equals(tag)) {
            return new FragmentUnitDetailsComposeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unit_details_compose is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNITDETAILSGALLERY: {
          if ("layout/fragment_unit_details_gallery_0".equals(tag)) {
            return new FragmentUnitDetailsGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unit_details_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNITDETAILSHEADER: {
          if ("layout/fragment_unit_details_header_0".equals(tag)) {
            return new FragmentUnitDetailsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unit_details_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNITDETAILSSUBAMENITIES: {
          if ("layout/fragment_unit_details_sub_amenities_0".equals(tag)) {
            return new FragmentUnitDetailsSubAmenitiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unit_details_sub_amenities is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        // Single-variant cases differ only in the tag literal, the class constructed and the name
        // in the message. When a case is copied to add a layout, all three must change together; a
        // stale literal would make the new layout always throw.
        case  LAYOUT_GREATSCHOOLSLINKROW: {
          if ("layout/great_schools_link_row_0".equals(tag)) {
            return new GreatSchoolsLinkRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for great_schools_link_row is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEACTIONBUTTONSBAR: {
          if ("layout/include_action_buttons_bar_0".equals(tag)) {
            return new IncludeActionButtonsBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_action_buttons_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEBULLETLISTWTITLE: {
          if ("layout/include_bullet_list_w_title_0".equals(tag)) {
            return new IncludeBulletListWTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_bullet_list_w_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAVAILABILITYROW: {
          if ("layout/item_availability_row_0".equals(tag)) {
            return new ItemAvailabilityRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_availability_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAVAILABILITYSECTION: {
          if ("layout/item_availability_section_0".equals(tag)) {
            return new ItemAvailabilitySectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_availability_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATAPOINT: {
          if ("layout/item_data_point_0".equals(tag)) {
            return new ItemDataPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_data_point is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATAPOINTTITLE: {
          if ("layout/item_data_point_title_0".equals(tag)) {
            return new ItemDataPointTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_data_point_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIVIDER: {
          if ("layout/item_divider_0".equals(tag)) {
            return new ItemDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_divider is invalid. Received: " + tag);
        }
        // Cell and title cell are separate layouts with numbers 27 and 28. The title cell's longer
        // tag never equals the cell's tag, because the test is whole-string equality rather than a
        // prefix match.
        case  LAYOUT_ITEMLISTINGINCOMERESTRICTIONCELL: {
          if ("layout/item_listing_income_restriction_cell_0".equals(tag)) {
            return new ItemListingIncomeRestrictionCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_listing_income_restriction_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTINGINCOMERESTRICTIONTITLECELL: {
          if ("layout/item_listing_income_restriction_title_cell_0".equals(tag)) {
            return new ItemListingIncomeRestrictionTitleCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_listing_income_restriction_title_cell is invalid. Received: " + tag);
        }
        // Amenity group, prosumer and subgroup are three independent layouts with numbers 29 to
        // 31. Each accepts only its own tag and builds its own binding class.
        case  LAYOUT_ITEMLISTINGPROFILEAMENITYGROUP: {
          if ("layout/item_listing_profile_amenity_group_0".equals(tag)) {
            return new ItemListingProfileAmenityGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_listing_profile_amenity_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTINGPROFILEAMENITYPROSUMER: {
          if ("layout/item_listing_profile_amenity_prosumer_0".equals(tag)) {
            return new ItemListingProfileAmenityProsumerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_listing_profile_amenity_prosumer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTINGPROFILEAMENITYSUBGROUP: {
          if ("layout/item_listing_profile_amenity_subgroup_0".equals(tag)) {
            return new ItemListingProfileAmenitySubgroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_listing_profile_amenity_subgroup is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTINGPROFILEAVAILABILITY: {
          if ("layout/item_listing_profile_availability_0".equals(tag)) {
            return new ItemListingProfileAvailabilityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_listing_profile_availability is invalid. Received: " + tag);
        }
        // The tag literal keeps the avaoid spelling. Any difference in spelling or letter case
        // between this literal and the view's tag makes equals fail and the case throw.
        case  LAYOUT_ITEMLISTINGPROFILEAVAOIDSCAM: {
          if ("layout/item_listing_profile_avaoid_scam_0".equals(tag)) {
            return new ItemListingProfileAvaoidScamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_listing_profile_avaoid_scam is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTINGPROFILEBULLETLISTITEM: {
          if ("layout/item_listing_profile_bullet_list_item_0".equals(tag)) {
            return new ItemListingProfileBulletListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_listing_profile_bullet_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTINGPROFILECONTACTINFO: {
          if ("layout/item_listing_profile_contact_info_0".equals(tag)) {
            return new ItemListingProfileContactInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_listing_profile_contact_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTINGPROFILEDESCRIPTION: {
          if ("layout/item_listing_profile_description_0".equals(tag)) {
            return new ItemListingProfileDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_listing_profile_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTINGPROFILELEASETERMS: {
          if ("layout/item_listing_profile_lease_terms_0".equals(tag)) {
            return new ItemListingProfileLeaseTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_listing_profile_lease_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTINGPROFILENEIGHBORHOOD: {
          if ("layout/item_listing_profile_neighborhood_0".equals(tag)) {
            return new ItemListingProfileNeighborhoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_listing_profile_neighborhood is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTINGPROFILEOFFICEHOURS: {
          if ("layout/item_listing_profile_office_hours_0".equals(tag)) {
            return new ItemListingProfileOfficeHoursBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_listing_profile_office_hours is invalid. Received: " + tag);
        }
        // office_hours_list_item is a separate layout from office_hours, with its own number 40.
        // Its tag shares a prefix with the shorter one but is never confused with it, since
        // matching is by whole-string equality.
        case  LAYOUT_ITEMLISTINGPROFILEOFFICEHOURSLISTITEM: {
          if ("layout/item_listing_profile_office_hours_list_item_0".equals(tag)) {
            return new ItemListingProfileOfficeHoursListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_listing_profile_office_hours_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTINGPROFILEPARKING: {
          if ("layout/item_listing_profile_parking_0".equals(tag)) {
            return new ItemListingProfileParkingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_listing_profile_parking is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTINGPROFILEPROPERTYINFO: {
          if ("layout/item_listing_profile_property_info_0".equals(tag)) {
            return new ItemListingProfilePropertyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_listing_profile_property_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTINGPROFILEREPORTISSUE: {
          if ("layout/item_listing_profile_report_issue_0".equals(tag)) {
            return new ItemListingProfileReportIssueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_listing_profile_report_issue is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTINGPROFILETRANSPORTATION: {
          if ("layout/item_listing_profile_transportation_0".equals(tag)) {
            return new ItemListingProfileTransportationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_listing_profile_transportation is invalid. Received: " + tag);
        }
        // transportation, transportation_stop and transportation_transit have numbers 44, 45 and
        // 46. The three tags share a prefix but are matched as whole strings, so each resolves
        // only to its own binding class.
        case  LAYOUT_ITEMLISTINGPROFILETRANSPORTATIONSTOP: {
          if ("layout/item_listing_profile_transportation_stop_0".equals(tag)) {
            return new ItemListingProfileTransportationStopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_listing_profile_transportation_stop is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTINGPROFILETRANSPORTATIONTRANSIT: {
          if ("layout/item_listing_profile_transportation_transit_0".equals(tag)) {
            return new ItemListingProfileTransportationTransitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_listing_profile_transportation_transit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREVIEWCOMMENT: {
          if ("layout/item_review_comment_0".equals(tag)) {
            return new ItemReviewCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_review_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLESECTIONWHEADER: {
          if ("layout/item_simple_section_w_header_0".equals(tag)) {
            return new ItemSimpleSectionWHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_section_w_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIER2UNITBREAKDOWN: {
          if ("layout/item_tier2_unit_breakdown_0".equals(tag)) {
            return new ItemTier2UnitBreakdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tier2_unit_breakdown is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECYCLERVIEW: {
          if ("layout/layout_recycler_view_0".equals(tag)) {
            return new LayoutRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recycler_view is invalid. Received: " + tag);
        }
        // Wide listing carousel case: the sw600dp tag is matched first. Number 51 covers both
        // folders, and any third tag throws.
        case  LAYOUT_LISTINGCAROUSELANDSTATS: {
          if ("layout-sw600dp/listing_carousel_and_stats_0".equals(tag)) {
            return new ListingCarouselAndStatsBindingSw600dpImpl(component, view);
          }
          if ("layout/listing_carousel_and_stats_0".equals(tag)) {
            return new ListingCarouselAndStatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listing_carousel_and_stats is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTINGMEDIACAROUSEL: {
          if ("layout/listing_media_carousel_0".equals(tag)) {
            return new ListingMediaCarouselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listing_media_carousel is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTINGMEDIACAROUSELDESCRIPTION: {
          if ("layout/listing_media_carousel_description_0".equals(tag)) {
            return new ListingMediaCarouselDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listing_media_carousel_description is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTINGMEDIACAROUSELHEADLINE: {
          if ("layout/listing_media_carousel_headline_0".equals(tag)) {
            return new ListingMediaCarouselHeadlineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listing_media_carousel_headline is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTINGMEDIACAROUSELITEM: {
          if ("layout/listing_media_carousel_item_0".equals(tag)) {
            return new ListingMediaCarouselItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listing_media_carousel_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTINGMEDIAUNITDETAILCAROUSEL: {
          if ("layout/listing_media_unit_detail_carousel_0".equals(tag)) {
            return new ListingMediaUnitDetailCarouselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listing_media_unit_detail_carousel is invalid. Received: " + tag);
        }
        // Seventh and last layout with two folders. The same number, 57, leads to either
        // ListingProfileCardViewBindingSw600dpImpl or ListingProfileCardViewBindingImpl, depending
        // only on the tag.
        case  LAYOUT_LISTINGPROFILECARDVIEW: {
          if ("layout-sw600dp/listing_profile_card_view_0".equals(tag)) {
            return new ListingProfileCardViewBindingSw600dpImpl(component, view);
          }
          if ("layout/listing_profile_card_view_0".equals(tag)) {
            return new ListingProfileCardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listing_profile_card_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTINGPROFILEINCOMERESTRICTIONS: {
          if ("layout/listing_profile_income_restrictions_0".equals(tag)) {
            return new ListingProfileIncomeRestrictionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listing_profile_income_restrictions is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTINGPROFILEMANAGEMENTCOMPANY: {
          if ("layout/listing_profile_management_company_0".equals(tag)) {
            return new ListingProfileManagementCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listing_profile_management_company is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTINGPROFILEONETEXTROW: {
          if ("layout/listing_profile_one_text_row_0".equals(tag)) {
            return new ListingProfileOneTextRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listing_profile_one_text_row is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTINGPROFILEPETPOLICYNONE: {
          if ("layout/listing_profile_pet_policy_none_0".equals(tag)) {
            return new ListingProfilePetPolicyNoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listing_profile_pet_policy_none is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTINGPROFILEREVIEWCONTAINER: {
          if ("layout/listing_profile_review_container_0".equals(tag)) {
            return new ListingProfileReviewContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listing_profile_review_container is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTINGPROFILESIMILARLISTINGS: {
          if ("layout/listing_profile_similar_listings_0".equals(tag)) {
            return new ListingProfileSimilarListingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listing_profile_similar_listings is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTINGPROFILETITLEDESCRIPTIONGROUP: {
          if ("layout/listing_profile_title_description_group_0".equals(tag)) {
            return new ListingProfileTitleDescriptionGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listing_profile_title_description_group is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTINGPROFILETITLEGROUPCARD: {
          if ("layout/listing_profile_title_group_card_0".equals(tag)) {
            return new ListingProfileTitleGroupCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listing_profile_title_group_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTINGPROFILETWOTEXTSROW: {
          if ("layout/listing_profile_two_texts_row_0".equals(tag)) {
            return new ListingProfileTwoTextsRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listing_profile_two_texts_row is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTINGPROFILEVIEWNAMEDESCRIPTION: {
          if ("layout/listing_profile_view_name_description_0".equals(tag)) {
            return new ListingProfileViewNameDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listing_profile_view_name_description is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTINGPROPERTYSTATS: {
          if ("layout/listing_property_stats_0".equals(tag)) {
            return new ListingPropertyStatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listing_property_stats is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTINGREVIEWROW: {
          if ("layout/listing_review_row_0".equals(tag)) {
            return new ListingReviewRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listing_review_row is invalid. Received: " + tag);
        }
        case  LAYOUT_NEARBYMAPROW: {
          if ("layout/near_by_map_row_0".equals(tag)) {
            return new NearByMapRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for near_by_map_row is invalid. Received: " + tag);
        }
        case  LAYOUT_NEARBYPROPERTIESMAPROW: {
          if ("layout/near_by_properties_map_row_0".equals(tag)) {
            return new NearByPropertiesMapRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for near_by_properties_map_row is invalid. Received: " + tag);
        }
        case  LAYOUT_PLACARDMEDIACAROUSEL: {
          if ("layout/placard_media_carousel_0".equals(tag)) {
            return new PlacardMediaCarouselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for placard_media_carousel is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEAVGNEARBYPRICESCARD: {
          if ("layout/profile_avg_nearby_prices_card_0".equals(tag)) {
            return new ProfileAvgNearbyPricesCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_avg_nearby_prices_card is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWLISTINGROW: {
          if ("layout/review_listing_row_0".equals(tag)) {
            return new ReviewListingRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for review_listing_row is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWSLISTINGPROFILEROW: {
          if ("layout/reviews_listing_profile_row_0".equals(tag)) {
            return new ReviewsListingProfileRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reviews_listing_profile_row is invalid. Received: " + tag);
        }
        // The three result row layouts have separate numbers, 76, 77 and 78, and separate binding
        // classes. Nothing is shared between them here; each case checks only its own tag.
        case  LAYOUT_ROWRESULTSITEMDIAMOND: {
          if ("layout/row_results_item_diamond_0".equals(tag)) {
            return new RowResultsItemDiamondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_results_item_diamond is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWRESULTSITEMGOLD: {
          if ("layout/row_results_item_gold_0".equals(tag)) {
            return new RowResultsItemGoldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_results_item_gold is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWRESULTSITEMPLATINUM: {
          if ("layout/row_results_item_platinum_0".equals(tag)) {
            return new RowResultsItemPlatinumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_results_item_platinum is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWRESULTSMAINSLIDE: {
          if ("layout/row_results_main_slide_0".equals(tag)) {
            return new RowResultsMainSlideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_results_main_slide is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOOLCARD: {
          if ("layout/school_card_0".equals(tag)) {
            return new SchoolCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for school_card is invalid. Received: " + tag);
        }
        // school_card and school_card_view are distinct layouts with numbers 80 and 81. Because
        // matching is by equality, the tag of one never satisfies the case of the other.
        case  LAYOUT_SCHOOLCARDVIEW: {
          if ("layout/school_card_view_0".equals(tag)) {
            return new SchoolCardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for school_card_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHOOLSECTIONLISTINGPROFILE: {
          if ("layout/school_section_listing_profile_0".equals(tag)) {
            return new SchoolSectionListingProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for school_section_listing_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_SORTFILTERITEMLAYOUT: {
          if ("layout/sort_filter_item_layout_0".equals(tag)) {
            return new SortFilterItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sort_filter_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDENTFILTERSFRAGMENT: {
          if ("layout/student_filters_fragment_0".equals(tag)) {
            return new StudentFiltersFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for student_filters_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARTITLECENTER: {
          if ("layout/toolbar_title_center_0".equals(tag)) {
            return new ToolbarTitleCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_title_center is invalid. Received: " + tag);
        }
        // Last case, number 86. It ends with the same throw every case ends with, so a known
        // layout with a wrong tag never reaches the return null below.
        case  LAYOUT_UNITDETAILSADAPTER: {
          if ("layout/unit_details_adapter_0".equals(tag)) {
            return new UnitDetailsAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for unit_details_adapter is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the lookup gave 0, that is, for any resource id outside this module's table. In
    // that case the view and its tag are not examined at all.
    return null;
  }

  /**
   * Overload for layouts whose root is several views. It returns null for a null or empty array.
   * For a known layout it still requires a tag on the first view, then finds no case in the empty
   * switch and returns null, so no binding is built here for any layout in this table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard runs before views[0] is read, so an empty array gives null instead of an
    // ArrayIndexOutOfBoundsException, and a null array gives null instead of a
    // NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id translation as the single-view overload. It gives 0 for layouts this mapper
    // does not own, and the tag is then not read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. Tags on the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so every known layout leaves the switch at once and continues to the
      // return below.
      switch(localizedLayoutId) {
      }
    }
    // Return point both for unknown layouts and for known ones after the empty switch.
    return null;
  }

  /**
   * Reverse of the tag scheme: turns a tag string back into the R.layout id it came from. It
   * returns 0 for a null or unknown tag, and 0 is the same no-layout value that the sparse table
   * yields in getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // Handled before the map is touched, so a null tag returns 0 without causing
    // InnerLayoutIdLookup to be initialized.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup loads that class and runs its static block, so the
    // 93 tag strings are put only when this method first needs them. Both folders of a two-variant
    // layout map to the same id; for example, layout/fragment_schools_0 and
    // layout-sw600dp/fragment_schools_0 both give R.layout.fragment_schools.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map stores boxed Integers and get yields null for an absent key. The null check comes
    // before unboxing, which would otherwise throw a NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable for its numeric id, as listed in InnerBrLookup. Ids 0 to
   * 151 are defined. Any other id, including a negative one, yields null, because SparseArray.get
   * returns null for an absent key and no default is substituted.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the tag map, this table is built on the first call, when InnerBrLookup is first
    // used.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one defers to: the data binding library's base adapters mapper, then
   * the mappers of seven other packages. A new list and new mapper objects are created on every
   * call, so each caller gets its own list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 8 equals the number of add calls below, so the list does not need to grow
    // while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // The base adapters mapper is added first. ArrayList keeps insertion order, so a caller
    // walking the list in order reaches it before the package mappers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // These mappers are named by fully qualified name because each has the same simple name,
    // DataBinderMapperImpl, as this class. An import would clash with the class being declared
    // here.
    result.add(new com.pellatia.DataBinderMapperImpl());
    result.add(new com.pellatia.analytics.DataBinderMapperImpl());
    result.add(new com.pellatia.appauth.DataBinderMapperImpl());
    result.add(new com.pellatia.logger.DataBinderMapperImpl());
    result.add(new com.pellatia.repository.DataBinderMapperImpl());
    result.add(new com.pellatia.shared.DataBinderMapperImpl());
    result.add(new com.pellatia.sharedcompose.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for binding variables. As a separate static nested class, it is
   * initialized only when convertBrIdToString first reads sKeys, not when the outer class loads,
   * so code that never asks for names never builds the table.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 152 matches the ids 0 through 151 put below, with one entry for each id.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(152);

    static {
      // Ids are dense, from 0 to 151 with no gaps, and each id has exactly one name. Lookups still
      // go through SparseArray's binary search over the sorted keys.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "applicationId");
      sKeys.put(3, "applyNowEnabled");
      sKeys.put(4, "articleContainer");
      sKeys.put(5, "available");
      sKeys.put(6, "bathRange");
      sKeys.put(7, "baths");
      sKeys.put(8, "bedRange");
      sKeys.put(9, "beds");
      sKeys.put(10, "bundledSection");
      sKeys.put(11, "buttonTitle");
      sKeys.put(12, "cautionMessage");
      sKeys.put(13, "chargeTitleInfo");
      sKeys.put(14, "city");
      sKeys.put(15, "collegesSize");
      sKeys.put(16, "comment");
      sKeys.put(17, "comments");
      sKeys.put(18, "contactInfo");
      sKeys.put(19, "content");
      sKeys.put(20, "contentMixed");
      sKeys.put(21, "countString");
      sKeys.put(22, "creditScore");
      sKeys.put(23, "data");
      sKeys.put(24, "dayOfWeek");
      sKeys.put(25, "decoration");
      sKeys.put(26, "defaultDisplayName");
      sKeys.put(27, "desc");
      sKeys.put(28, "description");
      sKeys.put(29, "descriptionFirstLine");
      sKeys.put(30, "descriptionSecondLineBedBath");
      sKeys.put(31, "descriptionSecondLineRentRange");
      sKeys.put(32, "descriptionSecondLineSquareFeet");
      sKeys.put(33, "displayAllItems");
      sKeys.put(34, "displayCounter");
      sKeys.put(35, "displayDescription");
      sKeys.put(36, "displayHeadline");
      sKeys.put(37, "displayNavArrows");
      sKeys.put(38, "displayView");
      sKeys.put(39, "distance");
      sKeys.put(40, "email");
      sKeys.put(41, "eventHandler");
      sKeys.put(42, "expand");
      sKeys.put(43, "expandable");
      sKeys.put(44, "extraSpaceHeight");
      sKeys.put(45, "extraSpaceWidth");
      sKeys.put(46, "fieldTitle");
      sKeys.put(47, "fieldValue");
      sKeys.put(48, "firstLine");
      sKeys.put(49, "footerData");
      sKeys.put(50, "frontDoor");
      sKeys.put(51, "groupName");
      sKeys.put(52, "handler");
      sKeys.put(53, "hasMatterPort");
      sKeys.put(54, "hasVideo");
      sKeys.put(55, "header");
      sKeys.put(56, "headerData");
      sKeys.put(57, "headline");
      sKeys.put(58, "helpfulText");
      sKeys.put(59, "icon");
      sKeys.put(60, "imageUrl");
      sKeys.put(61, "inMixedSet");
      sKeys.put(62, "individualLockingBedroom");
      sKeys.put(63, "individualLockingBedroomEnabled");
      sKeys.put(64, "isAlert");
      sKeys.put(65, "isExpanded");
      sKeys.put(66, "isStateNJ");
      sKeys.put(67, "item");
      sKeys.put(68, "items");
      sKeys.put(69, "key");
      sKeys.put(70, "layoutManager");
      sKeys.put(71, "leftButtonText");
      sKeys.put(72, "loadingData");
      sKeys.put(73, "logicDelegate");
      sKeys.put(74, "mediaCarousel");
      sKeys.put(75, "message");
      sKeys.put(76, "model");
      sKeys.put(77, "name");
      sKeys.put(78, "nearbyProperties");
      sKeys.put(79, "newAvailability");
      sKeys.put(80, "newSearch");
      sKeys.put(81, "numOfTradeLines");
      sKeys.put(82, "onlyOneBath");
      sKeys.put(83, "onlyOneBed");
      sKeys.put(84, "paymentSummary");
      // Several names come in pairs, a value and its Enabled flag, such as perPerson and
      // perPersonEnabled. Each half of a pair has its own id and its own name.
      sKeys.put(85, "perPerson");
      sKeys.put(86, "perPersonEnabled");
      sKeys.put(87, "perRoom");
      sKeys.put(88, "perRoomEnabled");
      sKeys.put(89, "perUnit");
      sKeys.put(90, "perUnitEnabled");
      sKeys.put(91, "phone");
      sKeys.put(92, "placardListDisplayed");
      sKeys.put(93, "popupTitle");
      sKeys.put(94, "presenter");
      sKeys.put(95, "privateBathroom");
      sKeys.put(96, "privateBathroomEnabled");
      sKeys.put(97, "propertyName");
      sKeys.put(98, "propertyStats");
      sKeys.put(99, "prosumerOrBasic");
      sKeys.put(100, "rent");
      sKeys.put(101, "rentPricingTypeAvailable");
      sKeys.put(102, "rentRange");
      sKeys.put(103, "requestToApply");
      sKeys.put(104, "requestToApplyApplicable");
      sKeys.put(105, "results");
      sKeys.put(106, "rightButtonText");
      sKeys.put(107, "roommateMatching");
      sKeys.put(108, "roommateMatchingEnabled");
      sKeys.put(109, "savedSearchesNames");
      sKeys.put(110, "searchId");
      sKeys.put(111, "secondLineBedBath");
      sKeys.put(112, "secondLineRentRange");
      sKeys.put(113, "secondLineSquareFeet");
      sKeys.put(114, "showEmptyView");
      sKeys.put(115, "showFloorPlan");
      sKeys.put(116, "showScamsWarning");
      sKeys.put(117, "showSeparator");
      sKeys.put(118, "showUnitDetails");
      sKeys.put(119, "shuttleToCampus");
      sKeys.put(120, "shuttleToCampusEnabled");
      sKeys.put(121, "siteId");
      sKeys.put(122, "sqFt");
      sKeys.put(123, "studyLounge");
      sKeys.put(124, "studyLoungeEnabled");
      sKeys.put(125, "summary");
      sKeys.put(126, "summarySelected");
      sKeys.put(127, "tabNames");
      sKeys.put(128, "text");
      sKeys.put(129, "text2");
      sKeys.put(130, "tier2");
      sKeys.put(131, "time");
      sKeys.put(132, "title");
      sKeys.put(133, "today");
      sKeys.put(134, "toolbarTitle");
      sKeys.put(135, "totalLines");
      sKeys.put(136, "totalRecords");
      sKeys.put(137, "totalTitle");
      sKeys.put(138, "tradeLineName");
      sKeys.put(139, "transitScore");
      sKeys.put(140, "transitScoreAvailable");
      sKeys.put(141, "unitNumber");
      sKeys.put(142, "updateSaveSearchEnabled");
      sKeys.put(143, "value");
      sKeys.put(144, "vendor");
      sKeys.put(145, "viewModel");
      sKeys.put(146, "visitId");
      sKeys.put(147, "visitorId");
      sKeys.put(148, "walkScore");
      sKeys.put(149, "walkScoreAvailable");
      sKeys.put(150, "walkToCampus");
      // Last id, 151. Any localId above this, or below 0, is absent, and convertBrIdToString
      // returns null for it.
      sKeys.put(151, "walkToCampusEnabled");
    }
  }

  /**
   * Tag-to-resource-id table behind getLayoutId. It lives in its own nested class, so it is built
   * on first use rather than when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 93 entries: one tag for each of the 86 layouts plus a second tag for each of the seven
     * layouts with a layout-sw600dp copy. With HashMap's default load factor of 0.75, a requested
     * capacity of 93 becomes a 128-bucket table whose resize threshold is 96, so all 93 puts fit
     * without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(93);

    static {
      // Keys are the same 93 strings that getDataBinder compares against. A tag accepted there
      // resolves here to the layout id that leads back to the same case.
      sKeys.put("layout/commute_fragment_0", com.pellatia.mobile.android.R.layout.commute_fragment);
      sKeys.put("layout/contact_card_header_0", com.pellatia.mobile.android.R.layout.contact_card_header);
      sKeys.put("layout/extra_space_0", com.pellatia.mobile.android.R.layout.extra_space);
      sKeys.put("layout/fragment_listing_detail_0", com.pellatia.mobile.android.R.layout.fragment_listing_detail);
      // Both folders of fragment_listing_reviews map to one resource id. getLayoutId therefore
      // cannot tell which folder a tag came from; only getDataBinder distinguishes the two.
      sKeys.put("layout/fragment_listing_reviews_0", com.pellatia.mobile.android.R.layout.fragment_listing_reviews);
      sKeys.put("layout-sw600dp/fragment_listing_reviews_0", com.pellatia.mobile.android.R.layout.fragment_listing_reviews);
      // Order of puts does not matter for a HashMap, so placing the sw600dp key first here has no
      // effect on lookups. Both keys map to R.layout.fragment_neighborhood_detail.
      sKeys.put("layout-sw600dp/fragment_neighborhood_detail_0", com.pellatia.mobile.android.R.layout.fragment_neighborhood_detail);
      sKeys.put("layout/fragment_neighborhood_detail_0", com.pellatia.mobile.android.R.layout.fragment_neighborhood_detail);
      sKeys.put("layout/fragment_placard_list_0", com.pellatia.mobile.android.R.layout.fragment_placard_list);
      sKeys.put("layout-sw600dp/fragment_placard_list_0", com.pellatia.mobile.android.R.layout.fragment_placard_list);
      sKeys.put("layout/fragment_points_of_interest_0", com.pellatia.mobile.android.R.layout.fragment_points_of_interest);
      sKeys.put("layout-sw600dp/fragment_points_of_interest_0", com.pellatia.mobile.android.R.layout.fragment_points_of_interest);
      sKeys.put("layout/fragment_save_search_0", com.pellatia.mobile.android.R.layout.fragment_save_search);
      // Same two-key pattern for fragment_schools. If a wide tag were left out of this map,
      // getLayoutId would return 0 for it while getDataBinder still accepted it.
      sKeys.put("layout-sw600dp/fragment_schools_0", com.pellatia.mobile.android.R.layout.fragment_schools);
      sKeys.put("layout/fragment_schools_0", com.pellatia.mobile.android.R.layout.fragment_schools);
      sKeys.put("layout/fragment_unit_details_0", com.pellatia.mobile.android.R.layout.fragment_unit_details);
      sKeys.put("layout/fragment_unit_details_amenities_0", com.pellatia.mobile.android.R.layout.fragment_unit_details_amenities);
      sKeys.put("layout/fragment_unit_details_apply_0", com.pellatia.mobile.android.R.layout.fragment_unit_details_apply);
      sKeys.put("layout/fragment_unit_details_compose_0", com.pellatia.mobile.android.R.layout.fragment_unit_details_compose);
      sKeys.put("layout/fragment_unit_details_gallery_0", com.pellatia.mobile.android.R.layout.fragment_unit_details_gallery);
      sKeys.put("layout/fragment_unit_details_header_0", com.pellatia.mobile.android.R.layout.fragment_unit_details_header);
      sKeys.put("layout/fragment_unit_details_sub_amenities_0", com.pellatia.mobile.android.R.layout.fragment_unit_details_sub_amenities);
      sKeys.put("layout/fragment_webview_0", com.pellatia.mobile.android.R.layout.fragment_webview);
      sKeys.put("layout/great_schools_link_row_0", com.pellatia.mobile.android.R.layout.great_schools_link_row);
      sKeys.put("layout/include_action_buttons_bar_0", com.pellatia.mobile.android.R.layout.include_action_buttons_bar);
      sKeys.put("layout/include_bullet_list_w_title_0", com.pellatia.mobile.android.R.layout.include_bullet_list_w_title);
      sKeys.put("layout/item_availability_row_0", com.pellatia.mobile.android.R.layout.item_availability_row);
      sKeys.put("layout/item_availability_section_0", com.pellatia.mobile.android.R.layout.item_availability_section);
      sKeys.put("layout/item_data_point_0", com.pellatia.mobile.android.R.layout.item_data_point);
      sKeys.put("layout/item_data_point_title_0", com.pellatia.mobile.android.R.layout.item_data_point_title);
      sKeys.put("layout/item_divider_0", com.pellatia.mobile.android.R.layout.item_divider);
      sKeys.put("layout/item_listing_income_restriction_cell_0", com.pellatia.mobile.android.R.layout.item_listing_income_restriction_cell);
      sKeys.put("layout/item_listing_income_restriction_title_cell_0", com.pellatia.mobile.android.R.layout.item_listing_income_restriction_title_cell);
      sKeys.put("layout/item_listing_profile_amenity_group_0", com.pellatia.mobile.android.R.layout.item_listing_profile_amenity_group);
      sKeys.put("layout/item_listing_profile_amenity_prosumer_0", com.pellatia.mobile.android.R.layout.item_listing_profile_amenity_prosumer);
      sKeys.put("layout/item_listing_profile_amenity_subgroup_0", com.pellatia.mobile.android.R.layout.item_listing_profile_amenity_subgroup);
      sKeys.put("layout/item_listing_profile_availability_0", com.pellatia.mobile.android.R.layout.item_listing_profile_availability);
      sKeys.put("layout/item_listing_profile_avaoid_scam_0", com.pellatia.mobile.android.R.layout.item_listing_profile_avaoid_scam);
      sKeys.put("layout/item_listing_profile_bullet_list_item_0", com.pellatia.mobile.android.R.layout.item_listing_profile_bullet_list_item);
      sKeys.put("layout/item_listing_profile_contact_info_0", com.pellatia.mobile.android.R.layout.item_listing_profile_contact_info);
      sKeys.put("layout/item_listing_profile_description_0", com.pellatia.mobile.android.R.layout.item_listing_profile_description);
      sKeys.put("layout/item_listing_profile_lease_terms_0", com.pellatia.mobile.android.R.layout.item_listing_profile_lease_terms);
      sKeys.put("layout/item_listing_profile_neighborhood_0", com.pellatia.mobile.android.R.layout.item_listing_profile_neighborhood);
      sKeys.put("layout/item_listing_profile_office_hours_0", com.pellatia.mobile.android.R.layout.item_listing_profile_office_hours);
      sKeys.put("layout/item_listing_profile_office_hours_list_item_0", com.pellatia.mobile.android.R.layout.item_listing_profile_office_hours_list_item);
      sKeys.put("layout/item_listing_profile_parking_0", com.pellatia.mobile.android.R.layout.item_listing_profile_parking);
      sKeys.put("layout/item_listing_profile_property_info_0", com.pellatia.mobile.android.R.layout.item_listing_profile_property_info);
      sKeys.put("layout/item_listing_profile_report_issue_0", com.pellatia.mobile.android.R.layout.item_listing_profile_report_issue);
      sKeys.put("layout/item_listing_profile_transportation_0", com.pellatia.mobile.android.R.layout.item_listing_profile_transportation);
      sKeys.put("layout/item_listing_profile_transportation_stop_0", com.pellatia.mobile.android.R.layout.item_listing_profile_transportation_stop);
      sKeys.put("layout/item_listing_profile_transportation_transit_0", com.pellatia.mobile.android.R.layout.item_listing_profile_transportation_transit);
      sKeys.put("layout/item_review_comment_0", com.pellatia.mobile.android.R.layout.item_review_comment);
      sKeys.put("layout/item_simple_section_w_header_0", com.pellatia.mobile.android.R.layout.item_simple_section_w_header);
      sKeys.put("layout/item_tier2_unit_breakdown_0", com.pellatia.mobile.android.R.layout.item_tier2_unit_breakdown);
      sKeys.put("layout/layout_recycler_view_0", com.pellatia.mobile.android.R.layout.layout_recycler_view);
      // The two listing_carousel_and_stats tags resolve to one id. Through the sparse table that
      // id becomes 51, the case that holds both binding classes.
      sKeys.put("layout-sw600dp/listing_carousel_and_stats_0", com.pellatia.mobile.android.R.layout.listing_carousel_and_stats);
      sKeys.put("layout/listing_carousel_and_stats_0", com.pellatia.mobile.android.R.layout.listing_carousel_and_stats);
      sKeys.put("layout/listing_media_carousel_0", com.pellatia.mobile.android.R.layout.listing_media_carousel);
      sKeys.put("layout/listing_media_carousel_description_0", com.pellatia.mobile.android.R.layout.listing_media_carousel_description);
      sKeys.put("layout/listing_media_carousel_headline_0", com.pellatia.mobile.android.R.layout.listing_media_carousel_headline);
      sKeys.put("layout/listing_media_carousel_item_0", com.pellatia.mobile.android.R.layout.listing_media_carousel_item);
      sKeys.put("layout/listing_media_unit_detail_carousel_0", com.pellatia.mobile.android.R.layout.listing_media_unit_detail_carousel);
      // Last of the seven paired entries. Both tags give R.layout.listing_profile_card_view, which
      // the sparse table turns into 57.
      sKeys.put("layout-sw600dp/listing_profile_card_view_0", com.pellatia.mobile.android.R.layout.listing_profile_card_view);
      sKeys.put("layout/listing_profile_card_view_0", com.pellatia.mobile.android.R.layout.listing_profile_card_view);
      sKeys.put("layout/listing_profile_income_restrictions_0", com.pellatia.mobile.android.R.layout.listing_profile_income_restrictions);
      sKeys.put("layout/listing_profile_management_company_0", com.pellatia.mobile.android.R.layout.listing_profile_management_company);
      sKeys.put("layout/listing_profile_one_text_row_0", com.pellatia.mobile.android.R.layout.listing_profile_one_text_row);
      sKeys.put("layout/listing_profile_pet_policy_none_0", com.pellatia.mobile.android.R.layout.listing_profile_pet_policy_none);
      sKeys.put("layout/listing_profile_review_container_0", com.pellatia.mobile.android.R.layout.listing_profile_review_container);
      sKeys.put("layout/listing_profile_similar_listings_0", com.pellatia.mobile.android.R.layout.listing_profile_similar_listings);
      sKeys.put("layout/listing_profile_title_description_group_0", com.pellatia.mobile.android.R.layout.listing_profile_title_description_group);
      sKeys.put("layout/listing_profile_title_group_card_0", com.pellatia.mobile.android.R.layout.listing_profile_title_group_card);
      sKeys.put("layout/listing_profile_two_texts_row_0", com.pellatia.mobile.android.R.layout.listing_profile_two_texts_row);
      sKeys.put("layout/listing_profile_view_name_description_0", com.pellatia.mobile.android.R.layout.listing_profile_view_name_description);
      sKeys.put("layout/listing_property_stats_0", com.pellatia.mobile.android.R.layout.listing_property_stats);
      sKeys.put("layout/listing_review_row_0", com.pellatia.mobile.android.R.layout.listing_review_row);
      sKeys.put("layout/near_by_map_row_0", com.pellatia.mobile.android.R.layout.near_by_map_row);
      sKeys.put("layout/near_by_properties_map_row_0", com.pellatia.mobile.android.R.layout.near_by_properties_map_row);
      sKeys.put("layout/placard_media_carousel_0", com.pellatia.mobile.android.R.layout.placard_media_carousel);
      sKeys.put("layout/profile_avg_nearby_prices_card_0", com.pellatia.mobile.android.R.layout.profile_avg_nearby_prices_card);
      sKeys.put("layout/review_listing_row_0", com.pellatia.mobile.android.R.layout.review_listing_row);
      sKeys.put("layout/reviews_listing_profile_row_0", com.pellatia.mobile.android.R.layout.reviews_listing_profile_row);
      sKeys.put("layout/row_results_item_diamond_0", com.pellatia.mobile.android.R.layout.row_results_item_diamond);
      sKeys.put("layout/row_results_item_gold_0", com.pellatia.mobile.android.R.layout.row_results_item_gold);
      sKeys.put("layout/row_results_item_platinum_0", com.pellatia.mobile.android.R.layout.row_results_item_platinum);
      sKeys.put("layout/row_results_main_slide_0", com.pellatia.mobile.android.R.layout.row_results_main_slide);
      sKeys.put("layout/school_card_0", com.pellatia.mobile.android.R.layout.school_card);
      sKeys.put("layout/school_card_view_0", com.pellatia.mobile.android.R.layout.school_card_view);
      sKeys.put("layout/school_section_listing_profile_0", com.pellatia.mobile.android.R.layout.school_section_listing_profile);
      sKeys.put("layout/sort_filter_item_layout_0", com.pellatia.mobile.android.R.layout.sort_filter_item_layout);
      sKeys.put("layout/student_filters_fragment_0", com.pellatia.mobile.android.R.layout.student_filters_fragment);
      sKeys.put("layout/toolbar_title_center_0", com.pellatia.mobile.android.R.layout.toolbar_title_center);
      // Last entry. A tag missing from this map makes getLayoutId return 0 even if getDataBinder
      // accepts that tag for its layout.
      sKeys.put("layout/unit_details_adapter_0", com.pellatia.mobile.android.R.layout.unit_details_adapter);
    }
  }
}
