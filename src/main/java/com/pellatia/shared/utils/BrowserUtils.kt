/*
 * Opens web content either in an external app or in the in-app WebViewActivity. openBrowser first
 * calls isBrowserInstalled, which asks the package manager whether any activity handles a VIEW
 * intent for a fixed http address. If none does, it shows a toast and stops. Both launch paths add
 * FLAG_ACTIVITY_NEW_TASK so they can be started from a context that is not an activity.
 */
package com.pellatia.shared.utils

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import com.pellatia.logger.LoggingUtility
import com.pellatia.shared.R
import com.pellatia.shared.ui.activities.WebViewActivity

object BrowserUtils {
    private const val LOG_TAG = "BrowserUtils"

    @JvmStatic
    @SuppressLint("QueryPermissionsNeeded")
    fun isBrowserInstalled(context: Context): Boolean {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("http://www.google.com")
        }
        val packageManager = context.packageManager
        // An empty result means nothing can view http links, and openBrowser then shows the toast.
        val resolvedActivity = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)
        return resolvedActivity.isNotEmpty()
    }

    @JvmStatic
    fun openBrowser(context: Context, url: String?) {
        if (!isBrowserInstalled(context)) {
            Toast.makeText(context, context.getString(R.string.require_browser_installation), Toast.LENGTH_SHORT).show()
            return
        }
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught here; the failure is logged and the user
            // sees nothing.
            LoggingUtility.e(LOG_TAG, "error viewing url: ", e)
        }
    }

    @JvmStatic
    fun showWebViewActivity(context: Context, url: String?, activateJavascript: Boolean) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("webViewUrl", url)
        intent.putExtra("activateJavascript", activateJavascript)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
