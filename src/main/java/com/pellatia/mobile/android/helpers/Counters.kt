/*
 * Keeps in-memory counts of placards loaded, placards viewed, total searches and LDP searches, and
 * reports them as one summary string to the analytics event logger and to a remote log endpoint,
 * then zeroes them. A main-looper Handler re-posts one runnable every 15 minutes to send the
 * report. A process lifecycle observer, registered in init, starts that timer when the app comes
 * to the foreground, and stops it and sends a final report when the app goes to the background.
 * Every send and timer method first checks disableLogging, so while it is true only the counters
 * and their debug logs do anything.
 */
package com.pellatia.mobile.android.helpers

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.pellatia.analytics.EventLogger
import com.pellatia.analytics.model.SearchEvent
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.onlineleasing.ecom.Logger.ErrorLogRequest
import com.pellatia.onlineleasing.ecom.Logger.ErrorLogResponse
import com.pellatia.onlineleasing.ecom.service.OLEcomService
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.network.RestService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object Counters {
    private const val TAG = "COUNTS"
    private var placardsRequested = 0
    private var placardsViewed = 0
    private var totalSearches = 0
    private var ldpSearches = 0
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * 15 * 60 * 1000 = 900,000 ms between reports.
     */
    private const val delay: Long = 15 * 60 * 1000 // 15 minutes
    /**
     * Each run sends the report and then posts itself again, so it repeats until stopLogging
     * removes the pending post.
     */
    private val logRunnable: Runnable = object : Runnable {
        override fun run() {
            sendEvents()
            handler.postDelayed(this, delay)
        }
    }
    /**
     * While this is true, sendEvents, startLogging and stopLogging return at once, so resetCounts
     * is never reached and the counters keep growing.
     */
    val disableLogging: Boolean = true

    @JvmStatic
    fun logPlacardsLoaded(add: Int) {
        // The count grows by any passed amount, so a negative value lowers it.
        placardsRequested += add
        LoggingUtility.d(TAG, "Placards loaded $placardsRequested")
    }

    @JvmStatic
    fun logPlacardsViewed(add: Int) {
        placardsViewed += add
        LoggingUtility.d(TAG, "Placards viewed $placardsViewed")
    }

    /**
     * Only sendEvents calls this, after both sends have taken the already-built summary string, so
     * a reset cannot change a report that is still in flight.
     */
    private fun resetCounts() {
        placardsRequested = 0
        placardsViewed = 0
        totalSearches = 0
        ldpSearches = 0
    }

    private fun sendEvents() {
        if (disableLogging) return
        // With no user context, the report carries an empty key.
        val userKey = UserSession.getUserContext()?.userKey ?: ""
        // placardsViewed is reported as total_placards, and placardsRequested as
        // placard_cache_misses.
        val result = "userKey: $userKey, searches: $totalSearches, ldp: $ldpSearches, total_placards: $placardsViewed, placard_cache_misses: $placardsRequested"
        EventLogger.getInstance(ApartmentsApp.getContext())
            .trackEvent(SearchEvent(SearchEvent.EventType.Counts(result)))
        // The network post is only queued here, so resetCounts runs before the request finishes.
        sendKibanaEvent(result)
        resetCounts()
    }

    private fun sendKibanaEvent(result: String) {
        val url = "renter/log"
        // Runs on the IO dispatcher and returns at once. Any failure is only logged and never
        // retried.
        coroutinesScope.launch(Dispatchers.IO) {
            try {
                // The summary string travels in the gclid field of the error-log request, marked
                // with the "Informational" domain.
                val errorLogRequest = ErrorLogRequest(
                    gclid = result,
                    domain = "Informational",
                    os = "Listings Native Android",
                    client_app = "14.4.0"
                )
                val bodyJson = OLEcomService.buildRequestBody(errorLogRequest)
                val req = RestRequest(1, url, bodyJson)


                val restService: RestService =
                    Repository.getRestService(Repository.ServiceType.OL_UNAUTHENTICATED)
                // Blocking call, which is why it runs inside the IO coroutine.
                val res = restService.doRequest(req)
                if (res.error) {
                    LoggingUtility.d(TAG, "log counts failed: network code = ${res.errorCode} - ${res.errorMessage}")
                } else {
                    // The cast throws if the response is not a String, and the catch below logs
                    // it.
                    val logResponse = OLEcomService.gson
                        .fromJson(
                            res.response as String,
                            ErrorLogResponse::class.java
                        )
                    if (logResponse != null) {
                        LoggingUtility.d(TAG, "log counts success: key = ${logResponse.key}")
                    }
                }
            } catch (e: Exception) {
                LoggingUtility.d(TAG, "log counts failed + ${e.localizedMessage}");
            }
        }
    }

    /**
     * A SupervisorJob keeps one failed launch from cancelling the scope, so later reports can
     * still launch.
     */
    private val job = SupervisorJob()
    private val coroutinesScope = CoroutineScope(job + Dispatchers.IO)

    /**
     * These callbacks come from ProcessLifecycleOwner, so they fire for the whole app rather than
     * for a single activity.
     */
    class AppLifecycleListener : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onMoveToBackground() {
            LoggingUtility.d(TAG, "Stopped logging")
            // The timer is stopped before the final send, so a pending run cannot report the same
            // window a second time.
            stopLogging()
            sendEvents()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onMoveToForeground() {
            LoggingUtility.d(TAG, "Started logging")
            startLogging()
        }
    }

    init {
        // The lifecycle brings a new observer up to its current state, so if the app is already
        // started, onMoveToForeground runs and the timer begins.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleListener())

    }

    @JvmStatic
    fun startLogging() {
        if (disableLogging) return
        // Removing any pending post first means repeated starts leave exactly one scheduled run.
        stopLogging()
        // The first report goes out one full delay after start, not right away.
        handler.postDelayed(logRunnable, delay)
    }

    @JvmStatic
    fun stopLogging() {
        if (disableLogging) return
        handler.removeCallbacks(logRunnable)
    }

    fun logLDPLoad() {
        ldpSearches++
        LoggingUtility.d(TAG, "LDP searches $ldpSearches")
    }

    fun logTotalSearches() {
        totalSearches++
        LoggingUtility.d(TAG, "Total searches $totalSearches")
    }
}
