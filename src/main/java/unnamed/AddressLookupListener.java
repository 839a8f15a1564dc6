package unnamed;

/**
 * The answer of the zip-code check for For Rent signs on the one-page (tablet) form: no sign can
 * be had (the section hides), a sign is required (accepted), or it may be asked for (declined
 * until the user asks).
 */
public interface AddressLookupListener {
    void hideForRentContent();

    void showForRentAccepted();

    void showForRentDeclined();
}
