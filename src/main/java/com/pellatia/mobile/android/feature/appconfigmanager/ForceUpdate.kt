package com.pellatia.mobile.android.feature.appconfigmanager

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.appconfigmanager.exception.ForceUpdateException
import com.pellatia.mobile.android.feature.appconfigmanager.model.MobileSettingsResponse
import com.pellatia.mobile.android.feature.appconfigmanager.model.VersionResult
import com.pellatia.mobile.android.viewmodels.remoteconfig.MobileSettingsViewModel
import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.shared.ui.activities.BaseActivity
import com.pellatia.shared.utils.DialogUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class ForceUpdate(
    private val activity: Activity,
    private val context: Context,
    private val startMainApp: () -> Unit
) {
    private val mobileSettingsViewModel: MobileSettingsViewModel = MobileSettingsViewModel(activity)
    private var googlePlayServicesStatus: Int = -1

    /**
     * Retrieves current installed version of the app
     *
     * @return String
     */
    @Suppress("TooGenericExceptionCaught")
    private fun getVersionName(): String {
        return try {
            // Gets app version name e.g. 2.11.0
            activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: "0.0.0"
        } catch (e: Throwable) {
            // Catching all except cause we're setting a default value
            "0.0.0"
        }
    }

    /**
     * Redirect to Play Store to download newest app version
     *
     * @param context Context
     * @param appPackageName String
     */
    private fun goToPlayStore(context: Context, appPackageName: String) {
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    /**
     * Checking for Google Play Services availability
     *
     * @return Boolean
     */
    private fun isGooglePlayServicesAvailable(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // Saving off status incase we need to display what is happening
        googlePlayServicesStatus = googleApiAvailability.isGooglePlayServicesAvailable(activity)
        return googlePlayServicesStatus == ConnectionResult.SUCCESS
    }

    /**
     * Elegantly display dialog when required Google Play services are unavailable so they can either update/install them.
     */
    private fun onGooglePlayServicesUnavailable() {
        val alertDialogBuilder = AlertDialog.Builder(activity)
            .setCancelable(false)
            .setMessage(R.string.no_play_services)
            .setPositiveButton(android.R.string.yes) { dialog, _ -> goToPlayStore(activity, "com.google.android.gms") }
            .setIcon(android.R.drawable.ic_dialog_alert)

        val dialog = alertDialogBuilder.create()
        dialog.show()
    }

    /**
     * Displays Google Play services dialog for any resolvable Google Play services error.
     * Prompts the user to resolve them.
     *
     * @param connectionStatusCode int
     */
    private fun showErrorDialog(connectionStatusCode: Int) {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // Resolvable errors use the Google Play services dialog. getErrorDialog may return null,
        // and then no dialog is shown. Other errors fall back to the app's own dialog.
        if (googleApiAvailability.isUserResolvableError(connectionStatusCode)) {
            val result = googleApiAvailability.getErrorDialog(activity, connectionStatusCode, REQUEST_GOOGLE_PLAY_SERVICES)
            if (result != null) {
                result.show()
            }
        } else {
            onGooglePlayServicesUnavailable()
        }
    }

    /**
     * Our error handling
     * Some exceptions and edge cases may need to be handled.
     *
     * @param ex Exception
     */
    private fun onError(ex: Exception?) {
        // A ForceUpdateException from the settings request is handled as a required update, not as
        // an error.
        if (ex is ForceUpdateException) {
            showForceUpdateRequired()
        } else {
            LoggingUtility.e(BaseActivity.TAG, ex?.localizedMessage)
            // On other errors only a toast is shown, and startMainApp is not called on this path.
            Toast.makeText(context, R.string.error_retrieve_settings, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * If new update is detected, show dialog and direct user to Play Store
     */
    private fun showForceUpdateRequired() {
        DialogUtils.showAlertDialog(
            activity,
            (activity as FragmentActivity).supportFragmentManager,
            R.string.lbl_update_required,
            R.string.txt_update_required,
            R.string.label_update,
            {
                val appPackageName = activity.packageName
                goToPlayStore(activity, appPackageName)
            },
            false
        )
    }


    /**
     * Checking current version installed on the device versus dictated version
     */
    fun checkCurrentVersion() {
        if (isGooglePlayServicesAvailable()) {
            // Callbacks from the mobile settings request
            mobileSettingsViewModel.getServerData(object : IResponseHandler<MobileSettingsResponse> {
                override fun handleResponse(response: MobileSettingsResponse?) {
                    // A null response neither shows the update dialog nor starts the app.
                    if (response != null) {
                        val result = VersionResult(response)
                        val isRequired = result.isUpdateRequired(
                            context = activity,
                            fallbackVersion = getVersionName(),
                            appType = activity.packageName
                        )

                        if (isRequired) {
                            showForceUpdateRequired()
                        } else
                            startMainApp()
                    }
                }

                override fun handleError(statusCode: Int, error: Exception) {
                    onError(error)
                }
            })
        } else {
            // Edge case where user needs to either obtain or update Google Play services.
            showErrorDialog(googlePlayServicesStatus)
            // Proceed with the app
            startMainApp()
        }
    }

    companion object {
        // Request code to track when the Activity result occurs
        private const val REQUEST_GOOGLE_PLAY_SERVICES = 1996
    }
}
