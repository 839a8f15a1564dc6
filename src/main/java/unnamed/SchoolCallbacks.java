package unnamed;

/**
 * Told by the map when the user asks for the schools of a district from a school's info window.
 */
public interface SchoolCallbacks {
    void onDistrictSelected(int districtId);
}
