/*
 * Sets up the app's shared services when the process starts and watches every activity as it is
 * created and destroyed. onCreate starts the timer, then Firebase, then stores the context. It
 * then brings up the caches, repositories and view models, registers this object for activity
 * callbacks and restores a saved login. Last come the SVG-capable image loader, the Koin modules
 * and a ListingHomeViewModel kept in the app's own ViewModelStore. The callbacks log each
 * transition with the locale and set orientation for the listed screens. On the first activity
 * created, they either send the user back to the main screen or fetch remote config. The companion
 * exposes the instance and context statically; the context is only set in onCreate, so reading it
 * earlier throws.
 */
package com.pellatia.mobile.android

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDex
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import com.pellatia.data.di.dataModules
import com.pellatia.feature.saved.di.savedModule
import com.pellatia.feature.search.di.searchModule
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.activities.SplashActivity
import com.pellatia.mobile.android.feature.appconfigmanager.AppConfigManager
import com.pellatia.mobile.android.feature.listingdetail.data.MediaRepository
import com.pellatia.mobile.android.feature.listingdetail.data.UnitMapRepository
import com.pellatia.mobile.android.feature.listingdetail.di.listingDetailModule
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeViewModel
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeViewModelFactory
import com.pellatia.mobile.android.feature.listingdetailedprofile.ListingDetailedProfileActivity
import com.pellatia.mobile.android.feature.listingprofile.ListingProfileActivity
import com.pellatia.mobile.android.feature.rentfit.RentFitActivity
import com.pellatia.mobile.android.logging.ActivityLogger
import com.pellatia.mobile.android.viewmodels.contactedProperties.ContactedPropertiesViewModel
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.myapplications.ViewApplicationAndReportActivity
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.AuthenticationService
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.repository.cache.prefs.SharedPreferencesCache
import com.pellatia.shared.centralauth.OlderAuthInjector
import com.pellatia.shared.ui.activities.SingleFragmentPortraitActivity
import com.pellatia.shared.ui.activities.TermsAndSettingsActivity
import com.pellatia.shared.ui.activities.WebViewActivity
import com.pellatia.shared.utils.NetworkUtils
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.MapsInitializer
import com.google.firebase.FirebaseApp
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import java.io.IOException
import java.util.Locale
import java.util.Properties
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent

/**
 * Acts as its own ActivityLifecycleCallbacks (registered in onCreate) and as the
 * ViewModelStoreOwner for process-scoped view models.
 */
class ApartmentsApp : Application(), Application.ActivityLifecycleCallbacks, ViewModelStoreOwner, HasAndroidInjector {

    /** The older sign-in screens' injector (AndroidInjection.inject). */
    override fun androidInjector(): AndroidInjector<Any> = OlderAuthInjector()

    /**
     * Set on the first onActivityCreated and never cleared here, so the first-launch branch runs
     * once per process.
     */
    private var mIsApplicationStarted = false

    /**
     * Outlives every activity, so view models stored here live as long as the process.
     */
    private val mAppViewModelStore = ViewModelStore()
    /**
     * Taken at the top of onCreate; for example, 1000 here and a first activity at 1850 logs
     * "850ms".
     */
    private var mStart: Long = 0
    private var mListingHomeViewModel: ListingHomeViewModel? = null

    private val activitySimpleName: (Activity) -> String = { it.javaClass.simpleName }

    /**
     * Evaluated on every call, so a NEW_SRP flag change between calls changes which class counts
     * as the main screen; true picks this package's MainActivity, anything else the one in
     * activities.
     */
    private val mainActivityClass: () -> Class<*> = {
        when (UserSession.getFlagBoolValue(FeatureFlag.NEW_SRP)) {
            true -> MainActivity::class.java

            else -> com.pellatia.mobile.android.activities.MainActivity::class.java
        }
    }

    /**
     * NEW_TASK is needed because the start comes from the application context rather than an
     * activity; CLEAR_TOP drops anything above an existing instance of the target.
     */
    private val launchMainActivity: () -> Unit = {
        Intent(getAppContext(), mainActivityClass()).apply {
            putExtra("appReset", true)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(this)
        }
    }

    /**
     * Run in onCreate after FavoritesViewModel.init so the observers attach to an initialised
     * model.
     */
    private val registerProcessLifecycleObservers = {
        FavoritesViewModel.apply {
            setUpLoginObserver()
            setUpLogoutObserver()
        }
    }

    /**
     * Large screens leave rotation to the device; all others are held in portrait; this reads
     * isLargeScreen, which needs sAppContext set.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private val requestOrientation: (Activity) -> Unit = { activity ->
        activity.requestedOrientation = when {
            isLargeScreen -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    init {
        // Assigned during construction, before attachBaseContext and onCreate run.
        instance = this
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Must follow super.attachBaseContext because MultiDex needs the base context in place.
        MultiDex.install(this)
    }

    /**
     * Reopens the asset on each call; on an IOException the trace is printed and whatever was
     * loaded so far, possibly nothing, is returned.
     */
    fun getConfigProperties() : Properties {
        val config = Properties()
        try {
            assets.open("config_apts.properties").use { config.load(it) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return config
    }

    override val viewModelStore: ViewModelStore
        get() = mAppViewModelStore

    /**
     * Reports true only if the legacy maps class can be loaded by name on this device.
     */
    fun hasGoogleMapsV1(): Boolean {
        var hasV1: Boolean = false
        try {
            Class.forName("com.google.android.maps.MapActivity")
            hasV1 = true
        } catch (e: ClassNotFoundException) {
        }
        return hasV1
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only these screens get an orientation request; other activities keep what their manifest
        // or code sets.
        when {
            activity is SplashActivity ||
            mainActivityClass().isInstance(activity) ||
            activity is ListingProfileActivity ||
            activity is ListingDetailedProfileActivity ||
            activity is OnlineLeasingActivity ||
            activity is ViewApplicationAndReportActivity ||
            activity is RentFitActivity ||
            activity is WebViewActivity ||
            activity is TermsAndSettingsActivity ||
            activity is SingleFragmentPortraitActivity -> requestOrientation(activity)
        }
        // Handles the first activity of the process, for example one restored by the system
        // straight into ListingProfileActivity after the process was killed.
        if (!mIsApplicationStarted) {
            mIsApplicationStarted = true
            LoggingUtility.i(LOG_TAG,
                "Google Play Services version: " + GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE)
            LoggingUtility.i(LOG_TAG,
                "Google maps initializer returned with a result of " + MapsInitializer.initialize(applicationContext)
            )
            LoggingUtility.i(LOG_TAG, "Start-up time for app was ${System.currentTimeMillis() - mStart}ms")
            // Splash is matched by exact class while the main screen matches subclasses too; any
            // other first activity is finished, favorites are reloaded from the local database,
            // and the main screen is launched with appReset.
            if (activity.javaClass != SplashActivity::class.java && !mainActivityClass().isInstance(activity)) {
                activity.finish()
                FavoritesViewModel.loadFavoritesFromLocalDatabase()
                launchMainActivity()
            } else {
                // A normal cold start through splash or the main screen fetches remote config
                // instead of redirecting.
                val appConfigManager = AppConfigManager()
                appConfigManager.fetchRemoteConfig()
            }
        }
        LoggingUtility.i(LOG_TAG, "${activitySimpleName(activity)} created")
        LoggingUtility.i(LOG_TAG, "LOCALE: ${Locale.getDefault().displayLanguage}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        LoggingUtility.i(LOG_TAG, "${activitySimpleName(activity)} destroyed")
        LoggingUtility.i(LOG_TAG, "LOCALE: ${Locale.getDefault().displayLanguage}")
    }

    override fun onActivityPaused(activity: Activity) {
        LoggingUtility.i(LOG_TAG, "${activitySimpleName(activity)} paused")
        LoggingUtility.i(LOG_TAG, "LOCALE: ${Locale.getDefault().displayLanguage}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        LoggingUtility.i(LOG_TAG, "${activitySimpleName(activity)} savedInstanceState")
        LoggingUtility.i(LOG_TAG, "LOCALE: ${Locale.getDefault().displayLanguage}")
    }

    override fun onActivityResumed(activity: Activity) {
        Log.d(LOG_TAG, "${activitySimpleName(activity)} resumed")
        LoggingUtility.i(LOG_TAG, "LOCALE: ${Locale.getDefault().displayLanguage}")
        // Counted on every resume, in addition to the single count in onCreate.
        ActivityLogger.getInstance().trackVisit()
        // Checked on each resume, so an offline user sees the toast again whenever any screen
        // comes to the front.
        if (!NetworkUtils.isNetworkConnected(sAppContext)) {
            Toast.makeText(sAppContext, R.string.error_no_internet, Toast.LENGTH_LONG).show()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        LoggingUtility.i(LOG_TAG, "${activitySimpleName(activity)} started")
        LoggingUtility.i(LOG_TAG, "LOCALE: ${Locale.getDefault().displayLanguage}")
    }

    override fun onActivityStopped(activity: Activity) {
        LoggingUtility.i(LOG_TAG, "${activitySimpleName(activity)} stopped")
        LoggingUtility.i(LOG_TAG, "LOCALE: ${Locale.getDefault().displayLanguage}")
    }

    override fun onCreate() {
        // Taken before super.onCreate so the logged start-up time covers all of the set-up below.
        mStart = System.currentTimeMillis()
        super.onCreate()
        // FirebaseInitProvider does this before onCreate on a device; hosts that run no providers need it here.
        FirebaseApp.initializeApp(this)
        // Must precede the init calls below and any companion getter, which all read sAppContext.
        sAppContext = applicationContext
        SharedPreferencesCache.init(sAppContext)
        Repository.init(sAppContext)
        ApplicationService.init(sAppContext)
        FavoritesViewModel.init(sAppContext)
        ContactedPropertiesViewModel.init(sAppContext)
        registerProcessLifecycleObservers()
        // Registered after the services above are initialised, so callbacks never see them unset.
        registerActivityLifecycleCallbacks(this)

        // A true result means saved tokens were found and loaded, so the session starts logged in
        // without a new sign-in.
        if (AuthenticationService.getViewModel().loadSavedAuthTokens()) {
            AuthenticationService.getViewModel().setLoggedInState()
        }

        ActivityLogger.getInstance().trackVisit()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        val imageLoader = ImageLoader.Builder(this)
        // Replaces Coil's default loader for the whole process with one that can also decode SVG
        // images.
        Coil.setImageLoader(
            imageLoader.components(
                ComponentRegistry.Builder().apply {
                    add(SvgDecoder.Factory())
                }.build()
            ).build()
        )

        // Koin can be started only once per process; the four module groups are joined into one
        // list before loading.
        GlobalContext.startKoin {
            androidContext(this@ApartmentsApp)
            modules(listOf(listingDetailModule) + dataModules + listOf(searchModule) + listOf(savedModule))
        }

        // These lookups need Koin already started, so they must stay after startKoin.
        val mediaRepository : MediaRepository = KoinJavaComponent.get(MediaRepository::class.java)
        val unitMapRepository : UnitMapRepository = KoinJavaComponent.get(UnitMapRepository::class.java)
        // Passing this as owner keeps the view model in mAppViewModelStore; the factory supplies
        // the two repositories its constructor takes.
        mListingHomeViewModel = ViewModelProvider(this, ListingHomeViewModelFactory(mediaRepository, unitMapRepository)).get(ListingHomeViewModel::class.java)
    }

    companion object {
        @JvmStatic
        lateinit var instance: ApartmentsApp
            private set

        /**
         * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        private lateinit var sAppContext: Context

        private val LOG_TAG = ApartmentsApp::class.java.simpleName

        // Kotlin callers read these both as properties and as calls; Java sees the static getters.
        @JvmStatic
        val appContext: Context
            get() = sAppContext

        /**
         * Renamed for the JVM because the appContext property already produces a static
         * getAppContext getter with the same signature.
         */
        @JvmName("appContextOf")
        fun getAppContext() = sAppContext

        /**
         * Renamed because the instance property's getter already uses the getInstance name.
         */
        @JvmName("instanceOf")
        fun getInstance() = instance

        @JvmStatic
        val context: Context
            get() = sAppContext

        /**
         * Renamed because the context property's getter already uses the getContext name.
         */
        @JvmName("contextOf")
        fun getContext() = sAppContext

        @JvmStatic
        fun getLanguage() : String {
            // Returns the default locale's language code, for example "en", and can change while
            // the app runs if the user switches language.
            return java.util.Locale.getDefault().getLanguage()
        }

        @JvmStatic
        fun isDarkThemeOn(): Boolean {
            // Masks the night bits of uiMode; only UI_MODE_NIGHT_YES gives true, and undefined or
            // any other value counts as light.
            return when (sAppContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_UNDEFINED,
                Configuration.UI_MODE_NIGHT_NO -> false
                Configuration.UI_MODE_NIGHT_YES -> true
                else -> false
            }
        }

        @JvmStatic
        val isLargeScreen: Boolean
            get() = sAppContext.resources.getBoolean(R.bool.is_large_screen)

        @JvmName("isLargeScreenOf")
        fun isLargeScreen() = isLargeScreen

    }
}
