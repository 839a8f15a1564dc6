package unnamed;

/**
 * Hears that a field of the contact step took the focus, on large screens.
 */
public interface ContactFocusListener {
    void onFieldFocused();
}
