/*
 * Asks Play whether an app update is available and publishes the decision through two LiveData
 * values. A caller observes those values and then calls startFlexibleUpdate or
 * startImmediateUpdate. Both start methods use the AppUpdateInfo that the most recent check stored
 * in updateInfo. On the flexible path, an install-state listener shows an indefinite snackbar once
 * the download finishes, and the snackbar action installs the update. The listener is removed on
 * failure, on no update, or after the install is triggered. checkForDownloadedUpdate shows that
 * snackbar again from the current install status, without needing the listener.
 */
package com.pellatia.mobile.android.helpers

import android.app.Activity
import android.content.IntentSender
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pellatia.mobile.android.R
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * This is the old implementation that uses Play's APIs for in-app updates.
 */
@Suppress("DEPRECATION")
@Deprecated("need to be replaced with firebase remote config and forceUpdateChecker class")
class InAppUpdateManager(val activity: Activity) {

    /**
     * Holds the result of the last check that found a usable update, and is null otherwise. The
     * start methods do nothing while it is null.
     */
    private var updateInfo = MutableLiveData<AppUpdateInfo>()

    companion object {
        // Passed to startUpdateFlowForResult, so the activity's result callback receives the
        // update flow result under this code.
        const val IN_APP_UPDATE_REQUEST_CODE = 10
        const val HIGH_PRIORITY_UPDATE = 5 // A priority ranging from 0 to 5, 5 is the highest priority.
        private var hasSeenUpdateDialog = false // set once a flexible update has been offered
    }

    /**
     * When this is null, the snackbar attaches to the window's root decor view and gets no anchor.
     */
    var flexibleUpdateAnchorView: View? = null

    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)


    /**
     * Set to true when a flexible update is offered and to false when a check finds none or fails.
     * Task listeners run on the main thread, where setting value is allowed.
     */
    private var _flexibleUpdateLiveData = MutableLiveData<Boolean>()
    val flexibleUpdateLiveData: LiveData<Boolean>
        get() = _flexibleUpdateLiveData

    private var _immediateUpdateLiveData = MutableLiveData<Boolean>()
    val immediateUpdateLiveData: LiveData<Boolean>
        get() = _immediateUpdateLiveData

    /**
     * Pending, downloading and installing states fall through with no action.
     */
    private val flexibleUpdateListener = InstallStateUpdatedListener { state ->
        when {
            // if update is done downloading
            state.installStatus() == InstallStatus.DOWNLOADED -> {
                launchUpdateSnackbar()
            }
            // if update has failed or its state is unknown
            state.installStatus() == InstallStatus.FAILED || state.installStatus() == InstallStatus.UNKNOWN -> {
                clearListener()
            }
        }
    }

    private fun launchUpdateSnackbar() {
        val snackbar = Snackbar.make(
            flexibleUpdateAnchorView ?: activity.window.decorView.rootView,
            activity.getString(R.string.update_snackbar_text),
            Snackbar.LENGTH_INDEFINITE
        )
        // The snackbar stays until its action is tapped or it is dismissed, because it uses
        // LENGTH_INDEFINITE.
        snackbar.setAction(activity.getString(R.string.update_snackbar_button)) {
            // triggers the installation of update.
            appUpdateManager.completeUpdate()
            clearListener()
        }
        snackbar.setAnchorView(flexibleUpdateAnchorView)
            snackbar.show()
    }

    /**
     * Reads the install status straight from Play, so it can find an update that finished
     * downloading while no listener was registered.
     */
    fun checkForDownloadedUpdate() {
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                launchUpdateSnackbar()
            }
        }
    }

    fun clearListener() {
        appUpdateManager.unregisterListener(flexibleUpdateListener)
    }

    fun doFlexibleUpdate() {
        // a flexible update is only offered once
        if (hasSeenUpdateDialog)
            return
        // The listener is registered before the check so that download progress is not missed.
        // Both negative branches unregister it again.
        appUpdateManager.registerListener(flexibleUpdateListener) // register the listener
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            // Checking whether an update is available and is that a flexible update allowed.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                    AppUpdateType.FLEXIBLE
                )
            ) {
                // The flag is set only when an update is actually offered. It is stored in the
                // companion, so it holds for every instance for the life of the process.
                hasSeenUpdateDialog = true
                updateInfo.value = appUpdateInfo
                _flexibleUpdateLiveData.value = true
            } else {
                updateInfo.value = null
                _flexibleUpdateLiveData.value = false
                clearListener()
            }
        }
        appUpdateInfoTask.addOnFailureListener {
            updateInfo.value = null
            _flexibleUpdateLiveData.value = false
            clearListener()

        }
    }

    /**
     * noUpdate runs when no update is needed or when the check fails, but never when an immediate
     * update is signalled.
     */
    fun doImmediateUpdate(noUpdate: () -> Unit) {
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            val needToCompleteUpdate = appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            // For example, an available update with priority 4 gives false and noUpdate runs,
            // while priority 5 with IMMEDIATE allowed gives true.
            val immediateUpdate =
                appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.updatePriority() >= HIGH_PRIORITY_UPDATE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)

            if (needToCompleteUpdate || immediateUpdate) {
                updateInfo.value = appUpdateInfo
                _immediateUpdateLiveData.value = true
            } else {
                updateInfo.value = null
                _immediateUpdateLiveData.value = false

                noUpdate()
            }
        }
        appUpdateInfoTask.addOnFailureListener {
            updateInfo.value = null
            _immediateUpdateLiveData.value = false

            noUpdate()
        }
    }

    @Throws(IntentSender.SendIntentException::class)
    fun startFlexibleUpdate() {
        // Does nothing if the last check stored no info. startUpdateFlowForResult can throw
        // SendIntentException to the caller.
        updateInfo.value?.let {
            appUpdateManager.startUpdateFlowForResult(
                it,
                AppUpdateType.FLEXIBLE,
                activity,
                IN_APP_UPDATE_REQUEST_CODE
            )
        }
    }

    @Throws(IntentSender.SendIntentException::class)
    fun startImmediateUpdate() {
        // The same stored info is used here, so the caller must first see immediateUpdateLiveData
        // become true.
        updateInfo.value?.let {
            appUpdateManager.startUpdateFlowForResult(
                it,
                AppUpdateType.IMMEDIATE,
                activity,
                IN_APP_UPDATE_REQUEST_CODE
            )
        }
    }
}
