package unnamed;

/**
 * What my listings does with a listing once its zip code is checked for For Rent signs: where no
 * sign can be had it is reactivated as it is; where a sign is required or optional it is opened
 * for editing first.
 */
public interface ZipCodeListener {
    void onReactivateRequested();

    void onEditRequested();

    void onEditDetailRequested();
}
