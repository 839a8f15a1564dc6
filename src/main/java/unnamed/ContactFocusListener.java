package unnamed;

/**
 * Hears that a field of the contact step took the focus, on large screens: the one-page form
 * scrolls down to it.
 */
public interface ContactFocusListener {
    void scrollToBottom();
}
