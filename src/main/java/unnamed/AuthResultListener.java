package unnamed;

/**
 * Host of the older sign-in dialogs (AuthFragment, BaseAuthFragment and its screens): told how a
 * sign-in it asked for under a request code ended. The older filters screen is told the same way
 * when a filter category is picked or cleared. A host that does not override a method takes no
 * action on that result.
 */
public interface AuthResultListener {
    default void onAuthSuccess(int requestCode) {
    }

    default void onAuthFailure(int requestCode) {
    }

    default void onFilterSelected(int categoryId) {
    }

    default void onFilterCleared(int categoryId) {
    }
}
