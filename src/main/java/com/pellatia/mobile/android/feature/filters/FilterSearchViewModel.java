/*
 * Keeps the state of a listing search filter screen and converts it to and from a
 * ListingSearchCriteria. Both constructors first set every filter to a default. The criteria
 * constructor then loads values through updateFromSearchCriteria, and updateSearchCriteria later
 * writes the edited values back into a criteria object. Multi-choice filters such as pet policies,
 * amenities, building ratings and listing types travel as bit masks: reading tests each bit into a
 * Boolean field, and writing empties the mask and sets one bit per checked field.
 * updateFacetsFromSearch fills per-lifestyle listing counts from a search response, and the
 * spinner-position getters map stored values onto resource array indexes.
 */
package com.pellatia.mobile.android.feature.filters;

import androidx.databinding.BaseObservable;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.models.search.criteria.AmenityType;
import com.pellatia.mobile.android.models.search.criteria.BuildingRating;
import com.pellatia.mobile.android.models.search.criteria.PetFriendlyPolicies;
import com.pellatia.mobile.android.models.search.response.ListingSearchResponse;
import com.pellatia.mobile.android.models.search.studenthousing.CollegesItem;
import com.pellatia.mobile.android.models.search.studenthousing.LifeStyleType;
import com.pellatia.shared.models.search.save.criteria.GeographyFilter;
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria;
import com.pellatia.shared.models.search.save.criteria.StudentHousingSearchCriteria;

import java.util.List;

/**
 * Most fields are boxed and can hold null, which is why updateSearchCriteria tests each Boolean
 * with a null check before comparing it to true.
 */
public class FilterSearchViewModel extends BaseObservable {
    /**
     * Listing type ids are distinct single-bit values (1, 2, 4, 8, 16), so any mix of them can be
     * combined in rentalType and tested back with a bit AND.
     */
    private static final int kListingTypeIdCondo = 4;
    private static final int kListingTypeIdTownHouse = 16;
    private static final int kListingTypeIdApartment = 1;
    private static final int kListingTypeIdSFH = 2;
    private static final int kListingTypeIdRoomForRent = 8;
    private static final int MIN_BED_FOUR_PLUS_POSITION = 4;
    private static final int MAX_BED_STUDIO_POSITION = 1;
    private Boolean amenitiesFitnessCenter;
    private Boolean amenitiesPool;
    private Boolean amenitiesUtility;
    private Boolean amenitiesElevator;
    private Boolean amenitiesLaundry;
    private Boolean amenitiesDoorman;
    private Boolean amenitiesGated;
    private Boolean amenitiesBalcony;
    private Boolean amenitiesFireplace;
    private Boolean amenitiesGarage;
    private Boolean amenitiesAC;
    private Boolean amenitiesWasher;
    private Boolean amenitiesWasherDryerHookUp;
    private Boolean amenitiesDishwasher;
    private Boolean amenitiesWheelchairAccess;
    private Boolean amenitiesParking;
    private Boolean ratingFiveStars;
    private Boolean ratingFourStars;
    private Boolean ratingThreeStars;
    private Boolean ratingTwoStars;
    private Boolean ratingOneStars;
    private Boolean petCat;
    private Boolean petDog;
    /**
     * Neither constructor assigns the rent bounds, so they start as null and are copied to the
     * criteria unchanged, null included.
     */
    private Integer rentMin;
    private Integer rentMax;
    /**
     * Position of the chosen lifestyle as given by LifeStyleType.getPosition; each getLifeStyle
     * getter compares it against its own type's position.
     */
    private Integer selectedLifeStylePosition;
    /**
     * Listing counts per lifestyle, copied from the search response facets by
     * updateFacetsFromSearch.
     */
    private Integer lifeStyleStudentFacets;
    private Integer lifeStyleSeniorHousingFacets;
    private Integer lifeStyleShortTermFacets;
    private Integer lifeStyleMilitaryHousingFacets;
    private Integer lifeStyleCorporateFacets;
    /**
     * The bed bounds hold the criteria values themselves, not spinner positions; getMaxBeds
     * converts maxBeds to a position on read.
     */
    private Integer minBeds;
    private Integer maxBeds;
    private Integer baths;
    /**
     * Bit mask of listing type ids, null when no type is chosen; besides the constructors and
     * clear, only setStyle and updateFromSearchCriteria write it.
     */
    private Integer rentalType;
    /**
     * Student housing values are set from outside; studentPers and studentAmens go into the
     * StudentHousingSearchCriteria built by updateSearchCriteria.
     */
    private Integer studentPers;
    private Integer studentHousing;
    private Integer studentAmens;
    private String keywords;
    private Integer squareFeetMin;
    private Integer squareFeetMax;
    /**
     * College picked for a student search; when set, updateSearchCriteria replaces the criteria
     * geography with one built from this college.
     */
    private CollegesItem collegesItem;
    /**
     * Last response given to updateFacetsFromSearch, kept so callers can read it back.
     */
    private ListingSearchResponse listingSearchResponse;
    private String newSearchName;



    /**
     * The criteria must not be null, because updateFromSearchCriteria reads from it at once.
     */
    public FilterSearchViewModel(ListingSearchCriteria criteria) {

        baths = 0;
        petCat = false;
        petDog = false;
        amenitiesAC =false;
        amenitiesWasher = false;
        amenitiesDishwasher = false;
        amenitiesWasherDryerHookUp = false;
        amenitiesWheelchairAccess = false;
        // Null rather than 0 means no listing type chosen; toggleRentalType seeds 0 when the first
        // type is checked.
        rentalType = null;
        amenitiesParking = false;
        amenitiesFitnessCenter = false;
        amenitiesPool = false;
        amenitiesUtility = false;
        amenitiesElevator = false;
        amenitiesLaundry = false;
        amenitiesDoorman = false;
        amenitiesGated = false;
        amenitiesBalcony = false;
        amenitiesFireplace = false;
        amenitiesGarage = false;
        selectedLifeStylePosition = 0;
        lifeStyleStudentFacets = 0;
        lifeStyleSeniorHousingFacets = 0;
        lifeStyleShortTermFacets = 0;
        lifeStyleMilitaryHousingFacets = 0;
        lifeStyleCorporateFacets = 0;
        // Rating
        ratingFiveStars = false;
        ratingFourStars = false;
        ratingThreeStars = false;
        ratingTwoStars = false;
        ratingOneStars = false;
        // Keywords and the square-feet bounds are replaced by the criteria values, which may be
        // null.
        keywords = "";
        squareFeetMin = 0;
        squareFeetMax = 0;
        minBeds = null;
        maxBeds = null;
        studentPers = 0;
        studentAmens = 0;
        studentHousing = 0;
        collegesItem = null;
        newSearchName = "";

        // Runs last so that the criteria values overwrite the defaults above; fields the criteria
        // does not carry, such as lifestyle counts, student values, college, search name and the
        // one-star rating, keep those defaults.
        updateFromSearchCriteria(criteria);
    }

    /**
     * Same defaults as the criteria constructor, with no criteria applied; rentMin, rentMax and
     * listingSearchResponse stay null.
     */
    public FilterSearchViewModel() {
        baths = 0;
        petCat = false;
        petDog = false;
        amenitiesAC =false;
        amenitiesWasher = false;
        amenitiesDishwasher = false;
        amenitiesWasherDryerHookUp = false;
        amenitiesWheelchairAccess = false;
        rentalType = null;
        amenitiesParking = false;
        amenitiesFitnessCenter = false;
        amenitiesPool = false;
        amenitiesUtility = false;
        amenitiesElevator = false;
        amenitiesLaundry = false;
        amenitiesDoorman = false;
        amenitiesGated = false;
        amenitiesBalcony = false;
        amenitiesFireplace = false;
        amenitiesGarage = false;
        selectedLifeStylePosition = 0;
        lifeStyleStudentFacets = 0;
        lifeStyleSeniorHousingFacets = 0;
        lifeStyleShortTermFacets = 0;
        lifeStyleMilitaryHousingFacets = 0;
        lifeStyleCorporateFacets = 0;

        // Rating
        ratingFiveStars = false;
        ratingFourStars = false;
        ratingThreeStars = false;
        ratingTwoStars = false;
        ratingOneStars = false;
        keywords = "";
        squareFeetMin = 0;
        squareFeetMax = 0;
        minBeds = null;
        maxBeds = null;
        studentPers = 0;
        studentAmens = 0;
        studentHousing = 0;
        collegesItem = null;
        newSearchName = "";

    }

    /**
     * Resets the user-editable filters to an empty state and zeroes the lifestyle counts. Baths
     * and the square-feet bounds become null here, where the constructors set them to 0. Student
     * values, college, search name and the stored response are left as they were.
     */
    public void clear(){
        rentMin = null;
        rentMax = null;
        amenitiesAC=false;
        amenitiesDishwasher=false;
        amenitiesElevator=false;
        amenitiesFitnessCenter=false;
        amenitiesLaundry=false;
        amenitiesDoorman=false;
        amenitiesParking=false;
        amenitiesPool=false;
        amenitiesUtility=false;
        amenitiesWasher=false;
        amenitiesWasherDryerHookUp=false;
        amenitiesWheelchairAccess=false;
        amenitiesGated=false;
        amenitiesGarage=false;
        amenitiesFireplace=false;
        amenitiesBalcony=false;

        petCat=false;
        petDog=false;

        ratingFiveStars=false;
        ratingFourStars=false;
        ratingThreeStars=false;
        ratingTwoStars=false;
        ratingOneStars=false;

        rentalType = null;
        minBeds = null;
        maxBeds = null;
        baths = null;
        keywords = "";

        squareFeetMax = null;
        squareFeetMin = null;

        selectedLifeStylePosition = 0;
        lifeStyleStudentFacets = 0;
        lifeStyleSeniorHousingFacets = 0;
        lifeStyleShortTermFacets = 0;
        lifeStyleMilitaryHousingFacets = 0;
        lifeStyleCorporateFacets = 0;

    }

    /**
     * Each lifestyle getter compares the stored position with that type's position from
     * LifeStyleType; selectedLifeStylePosition unboxes safely because every assignment in this
     * class gives it a value.
     */
    public Boolean getLifeStyleSeniorHousing() {
        return selectedLifeStylePosition == getPositionFromSpeciality(LifeStyleType.SENIOR_HOUSING.getIdType());
    }

    public Boolean getLifeStyleCorporate() {
        return selectedLifeStylePosition == getPositionFromSpeciality(LifeStyleType.CORPORATE.getIdType());
    }

    public Boolean getLifeStyleStudent() {
        return selectedLifeStylePosition == getPositionFromSpeciality(LifeStyleType.STUDENT.getIdType());
    }

    public Boolean getLifeStyleShortTerm() {
        return selectedLifeStylePosition == getPositionFromSpeciality(LifeStyleType.SHORT_TERM.getIdType());
    }

    public Boolean getLifeStyleMilitaryHousing() {
        return selectedLifeStylePosition == getPositionFromSpeciality(LifeStyleType.MILITARY_HOUSING.getIdType());
    }

    public Boolean getLifeStyleNone() {
        return false;
    }


    /**
     * Returns the stored minimum bed count, or 0 when none is set; unlike getMaxBeds it does no
     * position mapping.
     */
    public int getMinBeds() {
        return (minBeds == null) ? 0 : minBeds;
    }
    /**
     * Converts maxBeds to a spinner position via getMaxBedPosition; for example a maxBeds of 2
     * yields position 3, and null yields 0.
     */
    public int getMaxBeds() {
        return getMaxBedPosition(this.maxBeds);
    }


    public Integer getRentMin() {
        return rentMin;
    }
    public Integer getRentMax() {
        return rentMax;
    }


    public Integer getBaths() {
        return baths;
    }

    public String getKeywords() { return keywords; }
    public Integer getSquareFeetMin() { return squareFeetMin; }
    public Integer getSquareFeetMax() { return squareFeetMax; }
    /**
     * Finds the index in the sqfeet_range_min string array whose text equals squareFeetMin; for
     * example, if squareFeetMin is 750 and the entry at index 3 reads "750", it returns 3. A null
     * value or a value with no matching entry returns 0, the same result as a match on the first
     * entry.
     */
    public int getSqfeetMinSpinnerSelecetedPostion(){
        if (squareFeetMin == null) {
            return  0;
        }
        // Matching is by text, so an entry only matches if it reads exactly as Integer.toString
        // writes the number.
        String selecedValue = Integer.toString(squareFeetMin);
        String[] minValues = ApartmentsApp.getContext().getResources().getStringArray(R.array.sqfeet_range_min);
        int returnValue = 0;
        for (String value: minValues) {
            if(value.equalsIgnoreCase(selecedValue)){
                return returnValue;
            }
            returnValue++;
        }
        return 0;
    }
    /**
     * Same lookup against the sqfeet_range_max array for squareFeetMax, returning 0 for null or no
     * match.
     */
    public int getSqfeetMaxSpinnerSelecetedPostion(){
        if (squareFeetMax == null) {
            return  0;
        }
        String selecedValue = Integer.toString(squareFeetMax);
        String[] minValues = ApartmentsApp.getContext().getResources().getStringArray(R.array.sqfeet_range_max);
        int returnValue = 0;
        for (String value: minValues) {
            if(value.equalsIgnoreCase(selecedValue)){
                return returnValue;
            }
            returnValue++;
        }

        return 0;
    }
    public Boolean getAmenitiesAC() { return amenitiesAC; }
    public Boolean getAmenitiesWasher(){ return amenitiesWasher; }
    public Boolean getAmenitiesDishwasher(){ return amenitiesDishwasher; }
    public Boolean getAmenitiesWasherDryerHookUp(){ return amenitiesWasherDryerHookUp; }
    public Boolean getAmenitiesWheelchairAccess(){ return amenitiesWheelchairAccess; }

    public Boolean getAmenitiesParking() { return amenitiesParking; }
    public Boolean getAmenitiesFitnessCenter() { return amenitiesFitnessCenter; }
    public Boolean getAmenitiesPool() { return amenitiesPool; }
    public Boolean getAmenitiesLaundry() {
        return amenitiesLaundry;
    }
    public Boolean getAmenitiesElevator() {
        return amenitiesElevator;
    }
    public Boolean getAmenitiesGated() {
        return amenitiesGated;
    }
    public Boolean getAmenitiesDoorman() {
        return amenitiesDoorman;
    }
    public Boolean getAmenitiesFireplace() { return amenitiesFireplace; }
    public Boolean getAmenitiesBalcony() { return amenitiesBalcony; }
    public Boolean getAmenitiesGarage() {
        return amenitiesGarage;
    }

    public Boolean getPetDog() { return petDog; }
    public Boolean getPetCat() { return petCat; }

    public Boolean getRatingFiveStars() { return ratingFiveStars; }
    public Boolean getRatingFourStars() { return ratingFourStars; }
    public Boolean getRatingThreeStars() { return ratingThreeStars; }
    public Boolean getRatingTwoStars() { return ratingTwoStars; }
    public Boolean getRatingOneStars() { return ratingOneStars; }

    /**
     * Rebuilds the listing type mask from the four style choices. For example, with apartment and
     * condo checked and the others false, rentalType goes null, then 0 ^ 1 = 1, then 1 ^ 4 = 5;
     * all four false leave it null.
     */
    public void setStyle(Boolean apartmentStyle, Boolean housesStyle, Boolean condoStyle, Boolean townhouse) {

        // Clearing first makes each XOR in toggleRentalType act as a set; without it, a style
        // already in the mask would be flipped off.
        rentalType = null;
        toggleRentalType(apartmentStyle, Double.valueOf(kListingTypeIdApartment).intValue());
        toggleRentalType(housesStyle, Double.valueOf(kListingTypeIdSFH).intValue());
        toggleRentalType(condoStyle, Double.valueOf(kListingTypeIdCondo).intValue());
        toggleRentalType(townhouse, Double.valueOf(kListingTypeIdTownHouse).intValue());
    }


    /**
     * Each style test checks that its bit is set; with rentalType 5, isApartmentStyle and
     * isCondoStyle are true, while isHousesStyle (5 & 2 = 0) and isTownhouseStyle are false.
     */
    public boolean isApartmentStyle() {
        return rentalType != null && (rentalType & kListingTypeIdApartment) == kListingTypeIdApartment;
    }

    public boolean isHousesStyle() {
        return rentalType != null && (rentalType & kListingTypeIdSFH) == kListingTypeIdSFH;
    }

    public boolean isCondoStyle() {
        return rentalType != null && (rentalType & kListingTypeIdCondo) == kListingTypeIdCondo;
    }

    public boolean isTownhouseStyle() {
        return rentalType != null && (rentalType & kListingTypeIdTownHouse) == kListingTypeIdTownHouse;
    }

    /**
     * Returns 0 while rentalType is null. That is the case after construction without a listing
     * type, after clear(), or after setStyle with all four false.
     */
    public int getRentalType() {
        return (rentalType == null) ? 0 : rentalType;
    }
    /**
     * Lifestyle counts stay 0 until updateFacetsFromSearch finds a facet for that type.
     */
    public Integer getLifeStyleStudentFacets() { return lifeStyleStudentFacets; }

    public int getLifeStyleSeniorHousingFacets() { return lifeStyleSeniorHousingFacets; }

    public int getLifeStyleCorporateFacets() { return lifeStyleCorporateFacets; }

    public int getLifeStyleShortTermFacets() { return lifeStyleShortTermFacets; }

    public int getLifeStyleMilitaryHousingFacets() { return lifeStyleMilitaryHousingFacets; }

    public CollegesItem getCollegesItem() { return collegesItem; }

    public ListingSearchResponse getListingSearchResponse() { return listingSearchResponse; }

    /**
     * Writes the view model's filter values into the given search criteria.
     * Pet policies, amenities and building ratings are cleared and rebuilt from the checked filters.
     */
    public void updateSearchCriteria(ListingSearchCriteria criteria){

        // Scalar bounds are copied as they stand, so a null field clears the matching criteria
        // value.
        criteria.setMaxRent(rentMax);
        criteria.setMinRent(rentMin);
        criteria.setMaxBeds(maxBeds);
        criteria.setMinBeds(minBeds);
        criteria.setMinBath(baths);

        // null for radio buttons, multi-select is 0 before altering
        criteria.setPetPolicies(null);
        // Each toggle only adds a bit for a checked box; because the mask was just set to null, no
        // checked pet box leaves it null rather than 0.
        togglePetPolicies(criteria, (petCat != null && petCat == true), PetFriendlyPolicies.Cat.getValue());
        togglePetPolicies(criteria, (petDog != null && petDog == true), PetFriendlyPolicies.Dog.getValue());

        // null for radio buttons, multi-select is 0 before altering
        criteria.setAmenities(null);

        // Amenities use a Long mask; with no box checked the criteria amenities stay null.
        toggleAmenities(criteria,(amenitiesAC != null && amenitiesAC == true),AmenityType.AirConditioning.getValue());
        toggleAmenities(criteria,(amenitiesWasher != null && amenitiesWasher == true),AmenityType.WasherDryer.getValue());
        toggleAmenities(criteria,(amenitiesDishwasher != null && amenitiesDishwasher == true),AmenityType.Dishwasher.getValue());
        toggleAmenities(criteria,(amenitiesWasherDryerHookUp != null && amenitiesWasherDryerHookUp == true),AmenityType.WasherDryerHookup.getValue());
        toggleAmenities(criteria,(amenitiesWheelchairAccess != null && amenitiesWheelchairAccess == true),AmenityType.WheelchairAccess.getValue());
        toggleAmenities(criteria,(amenitiesParking != null && amenitiesParking == true),AmenityType.Parking.getValue());
        toggleAmenities(criteria,(amenitiesFitnessCenter != null && amenitiesFitnessCenter == true),AmenityType.Gym.getValue());
        toggleAmenities(criteria,(amenitiesPool != null && amenitiesPool == true),AmenityType.Pool.getValue());
        toggleAmenities(criteria,(amenitiesUtility != null && amenitiesUtility == true),AmenityType.Utilities.getValue());
        toggleAmenities(criteria,(amenitiesElevator != null && amenitiesElevator == true),AmenityType.Elevator.getValue());
        toggleAmenities(criteria,(amenitiesLaundry != null && amenitiesLaundry == true),AmenityType.LaundryFacilities.getValue());
        toggleAmenities(criteria,(amenitiesDoorman != null && amenitiesDoorman == true),AmenityType.Doorman.getValue());
        toggleAmenities(criteria,(amenitiesGated != null && amenitiesGated == true),AmenityType.Gated.getValue());
        toggleAmenities(criteria,(amenitiesGarage != null && amenitiesGarage == true),AmenityType.GarageParking.getValue());
        toggleAmenities(criteria,(amenitiesBalcony != null && amenitiesBalcony == true),AmenityType.Balcony.getValue());
        toggleAmenities(criteria,(amenitiesFireplace != null && amenitiesFireplace == true),AmenityType.Fireplace.getValue());

        // rentalType is already a complete mask from setStyle or the loaded criteria, so it is
        // copied whole, null included.
        criteria.setListingTypes(rentalType);

        // null for radio buttons, multi-select is 0 before altering
        criteria.setBuildingRatings(null);

        // Ratings follow the same reset-then-set pattern; with no checked rating the criteria
        // value stays null.
        toggleRating(criteria, (ratingFiveStars != null && ratingFiveStars == true), BuildingRating.FiveStar.getValue());
        toggleRating(criteria, (ratingFourStars != null && ratingFourStars == true), BuildingRating.FourStar.getValue());
        toggleRating(criteria, (ratingThreeStars != null && ratingThreeStars == true), BuildingRating.ThreeStar.getValue());
        toggleRating(criteria, (ratingTwoStars != null && ratingTwoStars == true), BuildingRating.TwoStar.getValue());

        criteria.setKeywords(keywords);
        criteria.setMaxSquareFeet(squareFeetMax);
        criteria.setMinSquareFeet(squareFeetMin);

        // The student branch depends on the specialties already stored on the criteria; this
        // method writes neither specialties nor the selected lifestyle position.
        if (criteria.getSpecialties() != null && criteria.getSpecialties() == LifeStyleType.STUDENT.getIdType()) {
            // Replaces any earlier student criteria with one built from studentPers and
            // studentAmens.
            StudentHousingSearchCriteria studentHousingSearchCriteria =
                    new StudentHousingSearchCriteria(0, studentPers, studentAmens, null);
            criteria.setStudentCriteria(studentHousingSearchCriteria);

            // Without a college, the criteria keeps its existing geography.
            if (collegesItem != null) {
                GeographyFilter geographyFilter = new GeographyFilter();
                geographyFilter.setGeographyId(collegesItem.getId());
                // geography type of a college
                geographyFilter.setGeographyType(26);
                // The bounding box comes from the map first, then from the current geography; it
                // must be read before setGeography below replaces that geography, or the old box
                // would be lost.
                List<Double> boundingBox = null;
                if (criteria.getMap() != null && criteria.getMap().getBoundingBox() != null) {
                    boundingBox = criteria.getMap().getBoundingBox();
                    } else if (criteria.getGeography() != null && criteria.getGeography().getBoundingBox() != null) {
                    boundingBox = criteria.getGeography().getBoundingBox();
                }
                // With neither source, the new filter gets no bounding box.
                if (boundingBox != null) {
                    geographyFilter.setBoundingBox(boundingBox);
                }

                // The getC value is copied as the centroid only when it is non-null.
                if (collegesItem.getC() != null) {
                    geographyFilter.setCentroid(collegesItem.getC());
                }

                criteria.setGeography(geographyFilter);
            }
        }
    }

    /**
     * Assign search critera to view model fields
     */
    public void updateFromSearchCriteria(ListingSearchCriteria searchCriteria) {

        // Scalar values are copied directly, so a null in the criteria becomes null here and
        // replaces the default.
        rentMax = searchCriteria.getMaxRent();
        rentMin = searchCriteria.getMinRent();

        minBeds = searchCriteria.getMinBeds();
        maxBeds = searchCriteria.getMaxBeds();

        baths = searchCriteria.getMinBath();

        // update pet policy radio buttons
        Integer petPolicies = searchCriteria.getPetPolicies();

        // A flag is true only when its whole bit pattern is present in the mask; a null mask makes
        // every flag false.
        petDog = (petPolicies != null && (petPolicies  & PetFriendlyPolicies.Dog.getValue()) == PetFriendlyPolicies.Dog.getValue());
        petCat = (petPolicies != null && (petPolicies  & PetFriendlyPolicies.Cat.getValue()) == PetFriendlyPolicies.Cat.getValue());

        // update amenities radio buttons
        Long amenities = searchCriteria.getAmenities();

        // Same test on the Long amenities mask; the Long operands unbox, so the comparison is
        // numeric rather than by reference.
        amenitiesAC = (amenities != null && (amenities & AmenityType.AirConditioning.getValue()) == AmenityType.AirConditioning.getValue());
        amenitiesWasher = (amenities != null && (amenities & AmenityType.WasherDryer.getValue()) == AmenityType.WasherDryer.getValue());
        amenitiesDishwasher = (amenities != null && (amenities & AmenityType.Dishwasher.getValue()) == AmenityType.Dishwasher.getValue());
        amenitiesWasherDryerHookUp = (amenities != null && (amenities & AmenityType.WasherDryerHookup.getValue()) == AmenityType.WasherDryerHookup.getValue());
        amenitiesWheelchairAccess = (amenities != null && (amenities & AmenityType.WheelchairAccess.getValue()) == AmenityType.WheelchairAccess.getValue());
        amenitiesParking = (amenities != null && (amenities & AmenityType.Parking.getValue()) == AmenityType.Parking.getValue());
        amenitiesFitnessCenter = (amenities != null && (amenities & AmenityType.Gym.getValue()) == AmenityType.Gym.getValue());
        amenitiesPool = (amenities != null && (amenities & AmenityType.Pool.getValue()) == AmenityType.Pool.getValue());
        amenitiesUtility = (amenities != null && (amenities & AmenityType.Utilities.getValue()) == AmenityType.Utilities.getValue());
        amenitiesElevator = (amenities != null && (amenities & AmenityType.Elevator.getValue()) == AmenityType.Elevator.getValue());
        amenitiesLaundry = (amenities != null && (amenities & AmenityType.LaundryFacilities.getValue()) == AmenityType.LaundryFacilities.getValue());
        amenitiesDoorman = (amenities != null && (amenities & AmenityType.Doorman.getValue()) == AmenityType.Doorman.getValue());
        amenitiesGated = (amenities != null && (amenities & AmenityType.Gated.getValue()) == AmenityType.Gated.getValue());
        amenitiesGarage = (amenities != null && (amenities & AmenityType.GarageParking.getValue()) == AmenityType.GarageParking.getValue());
        amenitiesBalcony = (amenities != null && (amenities & AmenityType.Balcony.getValue()) == AmenityType.Balcony.getValue());
        amenitiesFireplace = (amenities != null && (amenities & AmenityType.Fireplace.getValue()) == AmenityType.Fireplace.getValue());

        // Prop Types
        rentalType = searchCriteria.getListingTypes();

        Integer specialties = searchCriteria.getSpecialties();
        // A null specialty keeps the current lifestyle position instead of resetting it.
        if (specialties != null) {
            selectedLifeStylePosition = getPositionFromSpeciality(specialties);
        }

        Integer buildingRatings = searchCriteria.getBuildingRatings();

        // Only the five- to two-star flags are read here; ratingOneStars keeps its current value.
        ratingFiveStars = (buildingRatings != null && (buildingRatings & BuildingRating.FiveStar.getValue()) == BuildingRating.FiveStar.getValue());
        ratingFourStars = (buildingRatings != null && (buildingRatings & BuildingRating.FourStar.getValue()) == BuildingRating.FourStar.getValue());
        ratingThreeStars = (buildingRatings != null && (buildingRatings & BuildingRating.ThreeStar.getValue()) == BuildingRating.ThreeStar.getValue());
        ratingTwoStars = (buildingRatings != null && (buildingRatings & BuildingRating.TwoStar.getValue()) == BuildingRating.TwoStar.getValue());

        // These may be null; the plain getters then return null, while the spinner-position
        // getters treat null as position 0.
        keywords = searchCriteria.getKeywords();
        squareFeetMax = searchCriteria.getMaxSquareFeet();
        squareFeetMin = searchCriteria.getMinSquareFeet();
    }

    /**
     * Stores the response and updates the lifestyle counts from its specialty facets. Each facet's
     * specialty number is mapped to a LifeStyleType, and its getUct value goes into the matching
     * field. Types without a facet keep their earlier counts, and facets of other types are
     * ignored. If the response, its facets or the specialty list is null, the method only stores
     * the response.
     */
    void updateFacetsFromSearch(ListingSearchResponse listingSearchResponse) {
        this.listingSearchResponse = listingSearchResponse;

        if (listingSearchResponse != null && listingSearchResponse.getListingFacets() != null
                && listingSearchResponse.getListingFacets().getSpecialties() != null) {
            for (int i = 0; i < listingSearchResponse.getListingFacets().getSpecialties().size(); i ++) {
                LifeStyleType lifeStyleType = LifeStyleType.getLifeStyleFromInt(
                        listingSearchResponse.getListingFacets().getSpecialties().get(i).getSpecialty());
                switch (lifeStyleType) {
                    case STUDENT:
                        lifeStyleStudentFacets = listingSearchResponse.getListingFacets().getSpecialties().get(i).getUct();
                        break;
                    case SENIOR_HOUSING:
                        lifeStyleSeniorHousingFacets = listingSearchResponse.getListingFacets().getSpecialties().get(i).getUct();
                        break;
                    case SHORT_TERM:
                        lifeStyleShortTermFacets = listingSearchResponse.getListingFacets().getSpecialties().get(i).getUct();
                        break;
                    case MILITARY_HOUSING:
                        lifeStyleMilitaryHousingFacets = listingSearchResponse.getListingFacets().getSpecialties().get(i).getUct();
                        break;
                    case CORPORATE:
                        lifeStyleCorporateFacets = listingSearchResponse.getListingFacets().getSpecialties().get(i).getUct();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Toggle a pet policy search critera value on or off
     * @param searchCriteria  // search parameter
     * @param value // true toggles flag on, false toggles it off
     * @param flag // refer to PetFriendlyPolicies Enum values
     */
    private void togglePetPolicies(ListingSearchCriteria searchCriteria, boolean value, Integer flag) {
        // A false value returns at once, so this method can only set a bit, never clear one. XOR
        // acts as a set only because updateSearchCriteria nulls the mask first and applies each
        // flag once.
        if (value == false) {
            return;
        }
        // A null mask is seeded with 0 so that the XOR has a number to work on.
        if (searchCriteria.getPetPolicies() == null) {
            searchCriteria.setPetPolicies(0);
        }
        searchCriteria.setPetPolicies(searchCriteria.getPetPolicies() ^ flag);
    }
    /**
     * Toggle building rating on or off
     * @param searchCriteria  // search parameter
     * @param value // true toggles flag on, false toggles it off
     * @param flag // refer to BuildingRating Enum values
     */
    private void toggleRating(ListingSearchCriteria searchCriteria, boolean value, Integer flag) {
        // Same pattern as togglePetPolicies, applied to the building rating mask.
        if (value == false) {
            return;
        }
        if (searchCriteria.getBuildingRatings() == null) {
            searchCriteria.setBuildingRatings(0);
        }
        searchCriteria.setBuildingRatings(searchCriteria.getBuildingRatings() ^ flag);
    }
    /**
     * Toggle an amenity search critera value on or off
     * @param searchCriteria  // search parameter
     * @param value // true toggles flag on, false toggles it off
     * @param flag // refer to AmenityType Enum values
     */
    private void toggleAmenities(ListingSearchCriteria searchCriteria, boolean value, Long flag) {

        // Same pattern with a Long mask, seeded with the None value instead of 0.
        if (value == false) {
            return;
        }
        if (searchCriteria.getAmenities() == null) {
            searchCriteria.setAmenities(AmenityType.None.getValue());
        }
        searchCriteria.setAmenities(searchCriteria.getAmenities() ^ flag);
    }

    /**
     * Toggle a listing type search critera value on or off
     * @param value // true toggles flag on, false toggles it off
     * @param flag // listing type id flag
     */
    private void toggleRentalType(boolean value, int flag) {
        // Works on rentalType directly instead of on a criteria; a false value leaves the mask
        // unchanged.
        if (value) {
            if (rentalType == null) {
                rentalType = 0;
            }
            rentalType = (rentalType ^ flag);
        }
    }

    /**
     * Same set-by-XOR pattern, applied to the specialties mask of a criteria.
     */
    private void toggleSpecialty(ListingSearchCriteria searchCriteria, boolean value, Integer flag) {
        if (value == false) {
            return;
        }
        if (searchCriteria.getSpecialties() == null) {
            searchCriteria.setSpecialties(0);
        }
        searchCriteria.setSpecialties(searchCriteria.getSpecialties() ^ flag);
    }

    /**
     * Maps a max-bed spinner position to a bed count one less than the position: position 1 gives
     * 0 and position 5 gives 4; any other position gives null.
     */
    private Integer getMaxBed(Integer position) {
        switch (position) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
        }
        return null;
    }

    /**
     * Maps a max bed count back to a spinner position one more than the count, for counts 0 to 3;
     * null or any other count gives position 0.
     */
    private int getMaxBedPosition(Integer maxBed) {
        if (maxBed == null) {
            return 0;
        }
        switch (maxBed) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
        }
        return 0;
    }

    /**
     * Maps a min-bed spinner position to the same bed count for positions 1 to 4; any other
     * position gives null.
     */
    private Integer getMinBed(Integer position) {
        switch (position) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
        }
        return null;
    }

    /**
     * Delegates to LifeStyleType to turn a specialty id into its list position, the form stored in
     * selectedLifeStylePosition.
     */
    private int getPositionFromSpeciality(int speciality) {
        return LifeStyleType.getLifeStyleFromInt(speciality).getPosition();
    }

    /**
     * Maps selectedLifeStylePosition back to a specialty id; positions 0 and 1, and any position
     * not listed, all give the student id.
     */
    private int getSpecialityFromPosition() {
        switch (selectedLifeStylePosition) {
            case 0:
                return LifeStyleType.STUDENT.getIdType();
            case 1:
                return LifeStyleType.STUDENT.getIdType();
            case 2:
                return LifeStyleType.SENIOR_HOUSING.getIdType();
            case 3:
                return LifeStyleType.SHORT_TERM.getIdType();
            case 4:
                return LifeStyleType.MILITARY_HOUSING.getIdType();
            case 5:
                return LifeStyleType.CORPORATE.getIdType();
            case 6:
                return LifeStyleType.LOW_INCOME.getIdType();
        }
        return LifeStyleType.STUDENT.getIdType();
    }

    public Integer getStudentPers() { return studentPers; }

    public Integer getStudentHousing() { return studentHousing; }

    public Integer getStudentAmens() { return studentAmens; }

    public void setStudentPers(Integer studentPers) { this.studentPers = studentPers; }

    public void setStudentHousing(Integer studentHousing) { this.studentHousing = studentHousing; }

    public void setStudentAmens(Integer studentAmens) { this.studentAmens = studentAmens; }

    /**
     * A college set here affects the criteria only when updateSearchCriteria runs with the student
     * specialty already on the criteria.
     */
    public void setCollegesItem(CollegesItem collegesItem) { this.collegesItem = collegesItem; }

    public String getNewSearchName() { return newSearchName;}

    /**
     * Holds the name typed for a new saved search; this class only stores it.
     */
    public void setNewSearchName(String newSearchName) { this.newSearchName = newSearchName; }
}
