package unnamed;

/**
 * Whether a screen's loading indicator is shown.
 */
public interface LoadingIndicator {
    enum Visibility {
        Show,
        Hide
    }
}
