package com.pellatia.feature.account.legacy

import android.content.Context
import com.pellatia.analytics.EventLogger
import com.pellatia.analytics.model.AppSurveyEvent
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.shared.utils.ApartmentsUtil
import com.pellatia.shared.utils.BrowserUtils

/**
 * Handles survey-related logic for the Account screen.
 */
object AccountSurveyManager {

    fun openSurvey(context: Context) {
        // Without a survey URL flag nothing happens: no event is logged and no browser opens.
        val flagValue = UserSession.getFlagValue(FeatureFlag.SURVEY_URL) ?: return
        val eventLogger = EventLogger.getInstance(context)
        // The OPENED event is logged before the browser is launched.
        eventLogger.trackEvent(AppSurveyEvent(AppSurveyEvent.EventType.OPENED))
        BrowserUtils.openBrowser(context, flagValue)
    }

    /**
     * Returns true when the "Leave App Feedback" option should be shown:
     * survey is enabled, a survey URL is set, and the locale is not Spanish.
     */
    fun shouldShowLeaveFeedback(): Boolean {
        // A null flag counts as disabled, because only an explicit true passes this check.
        if (UserSession.getFlagBoolValue(FeatureFlag.SURVEY_ENABLED) != true) return false
        if (UserSession.getFlagValue(FeatureFlag.SURVEY_URL) == null) return false
        return !ApartmentsUtil.isLocaleLanguageSpanish()
    }
}
