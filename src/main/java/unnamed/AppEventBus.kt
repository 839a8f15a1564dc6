package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * App-wide events (such as "sign_in", "sign_out", "url_change") for the screens that listen for
 * them while resumed.
 */
object AppEventBus {
    private val subject = PublishSubject.create<Any>()

    fun events(): Observable<Any> = subject
}
