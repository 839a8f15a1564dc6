package unnamed;

/**
 * Whether any section of the one-page form is filled in.
 */
public interface ForRentSectionListener {
    boolean isAnySectionComplete();
}
