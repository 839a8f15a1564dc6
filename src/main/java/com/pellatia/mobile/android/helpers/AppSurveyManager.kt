package com.pellatia.mobile.android.helpers

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.pellatia.analytics.EventLogger
import com.pellatia.analytics.model.AppSurveyEvent
import com.pellatia.mobile.android.R
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.repository.cache.prefs.SharedPreferencesCache
import com.pellatia.shared.ui.dialog.BasicAlertDialogFragment
import com.pellatia.shared.utils.ApartmentsUtil
import com.pellatia.shared.utils.BrowserUtils

/**
 * App survey helper to be used with feedback feature
 */
object AppSurveyManager {
    private val TAG: String = AppSurveyManager::class.java.simpleName

    // Number of sessions to track for determining display of the survey dialog
    private const val maxSessionsCounted = 2

    private const val sessionCountKey = "AppSurveySessionCount"
    private const val surveyShownKey = "AppSurveyWasShown"

    /**
     * Read from preferences on every access; defaults to 0 (and false below) when nothing was
     * stored.
     */
    private val sessionCount: Int
        get() = SharedPreferencesCache.read(sessionCountKey, 0)

    private val surveyWasShown: Boolean
        get() = SharedPreferencesCache.read(surveyShownKey, false)

    /**
     * Checks run in order and the first match returns false; the survey shows only when the flag
     * is on, the language is not Spanish, the session count is reached and it was never shown.
     */
    private fun shouldDisplaySurvey(): Boolean {
        return when {
            // survey is off
            UserSession.getFlagBoolValue(FeatureFlag.SURVEY_ENABLED) != true -> {
                false
            }
            // no surveys for spanish language
            ApartmentsUtil.isLocaleLanguageSpanish() -> {
                false
            }
            // required session count has not been reached yet
            sessionCount < maxSessionsCounted -> {
                false
            }
            // user was already shown the dialog
            surveyWasShown -> {
                false
            }
            else -> true
        }
    }

    /**
     * The stored count is capped at maxSessionsCounted, so it stays in 0..2: the first call writes
     * 1, the second writes 2, and later calls write nothing.
     */
    fun incrementSessionCount() {
        // number only needs to be incremented until the survey has been shown
        if (surveyWasShown) return

        val sessionCount = sessionCount
        if (sessionCount < maxSessionsCounted) {
            SharedPreferencesCache.write(sessionCountKey, sessionCount + 1)
        }
    }

    fun openSurvey(context: Context) {
        // Without a survey URL flag, no event is logged and no browser opens.
        val url: String = UserSession.getFlagValue(FeatureFlag.SURVEY_URL) ?: return

        EventLogger.getInstance(context).trackEvent(
            AppSurveyEvent(type = AppSurveyEvent.EventType.OPENED)
        )
        BrowserUtils.openBrowser(context, url)
    }

    fun shouldShowLeaveFeedback(): Boolean {
        return when {
            // survey is off
            UserSession.getFlagBoolValue(FeatureFlag.SURVEY_ENABLED) != true -> {
                false
            }
            // no survey url
            UserSession.getFlagValue(FeatureFlag.SURVEY_URL) == null -> {
                false
            }
            // no surveys for spanish language
            ApartmentsUtil.isLocaleLanguageSpanish() -> {
                false
            }
            else -> true
        }
    }

    /**
     * Once onShow writes the shown flag, this returns early on every later call, and the session
     * count also stops changing.
     */
    fun showAppSurveyDialog(context: Context, supportFragmentManager: FragmentManager) {
        if (!shouldDisplaySurvey()) {
            return
        }

        val dialog = BasicAlertDialogFragment.newInstance(
            context = context
        ).apply {
            orientation = BasicAlertDialogFragment.Orientation.VERTICAL
            setTitle(R.string.app_survey_dialog_title)
            setMessage(R.string.app_survey_dialog_message)
            setNegativeButton(R.string.app_survey_dialog_negative) {
                EventLogger.getInstance(context).trackEvent(
                    AppSurveyEvent(type = AppSurveyEvent.EventType.DECLINED)
                )
            }
            setPositiveButton(R.string.app_survey_dialog_positive) {
                openSurvey(context)
            }
            onShow = DialogInterface.OnShowListener {
                // only save that the dialog was shown if it actually was able to be presented
                SharedPreferencesCache.write(surveyShownKey, true)
                EventLogger.getInstance(context).trackEvent(
                    AppSurveyEvent(type = AppSurveyEvent.EventType.PRESENTED)
                )
            }
        }
        // TAG doubles as the fragment tag for this dialog.
        dialog.show(supportFragmentManager, TAG)
    }
}
