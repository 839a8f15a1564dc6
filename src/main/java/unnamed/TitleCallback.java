package unnamed;

/**
 * Sets the title of the screen that shows an add-a-listing step.
 */
public interface TitleCallback {
    void onTitleChanged(String title);
}
