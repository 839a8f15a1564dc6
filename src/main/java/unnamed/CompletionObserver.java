package unnamed;

import io.reactivex.observers.DisposableCompletableObserver;

/**
 * Hears how a call with no answer body ended: onComplete, or onError with the failure.
 */
public abstract class CompletionObserver extends DisposableCompletableObserver {
}
