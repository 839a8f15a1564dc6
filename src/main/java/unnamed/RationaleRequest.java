package unnamed;

/**
 * A permission request waiting on the user's answer to why it is asked: proceed asks the system,
 * cancel gives up.
 */
public interface RationaleRequest {
    void proceed();

    void cancel();
}
