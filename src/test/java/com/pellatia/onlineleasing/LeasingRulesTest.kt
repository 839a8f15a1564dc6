package com.pellatia.onlineleasing

import com.google.gson.GsonBuilder
import com.pellatia.onlineleasing.ecom.models.Application
import com.pellatia.onlineleasing.ecom.models.EligibiityCriteriaResponse
import com.pellatia.onlineleasing.ecom.models.OLApplicationListing
import com.pellatia.onlineleasing.ecom.models.OLGetListingResponse
import com.pellatia.onlineleasing.ecom.models.RenterApplication
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps
import com.pellatia.onlineleasing.utils.GsonDateTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/** Rules the apply flow rests on: which page a loaded application opens, and what the server's dates mean. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LeasingRulesTest {

    private fun load(application: Application) {
        ApplicationService.olApplicationServerCopy =
            OLApplicationListing(OLGetListingResponse(), RenterApplication(application), EligibiityCriteriaResponse())
        ApplicationService.getPageIndexForStartApplication()
    }

    @Test
    fun loadedApplicationOpensTheRightPage() {
        load(Application())
        assertEquals("no application yet: start", OnlineLeasingSteps.START_NEW_APPLICATION.stepIndex, ApplicationService.pageIndex)

        load(Application(applicationKey = "app1", applicationStatus = OnlineLeasingActivity.NEW_APPLICATION))
        assertEquals("open application: continue or cancel", OnlineLeasingSteps.PENDING_APPLICATION.stepIndex, ApplicationService.pageIndex)

        load(Application(applicationKey = "app1", applicationStatus = 2))
        assertEquals("sent application: see my applications", OnlineLeasingSteps.NAVIGATE_TO_MY_APPLICATION.stepIndex, ApplicationService.pageIndex)

        load(Application(listingAlreadySubmitted = true))
        assertEquals(OnlineLeasingSteps.NAVIGATE_TO_MY_APPLICATION.stepIndex, ApplicationService.pageIndex)
    }

    @Test
    fun serverDatesKeepTheirOffset() {
        val gson = GsonBuilder().registerTypeAdapter(Date::class.java, GsonDateTypeAdapter()).create()
        val withOffset = gson.fromJson("\"2024-05-01T10:00:00+02:00\"", Date::class.java)
        val utc = gson.fromJson("\"2024-05-01T08:00:00Z\"", Date::class.java)
        assertEquals(utc.time, withOffset.time)
    }

    @Test
    fun ssnIsShownInGroupsAndMasksAreCleaned() {
        assertEquals("123-45-6789", ApplicationService.getFormattedSSN("123456789"))
        assertEquals("5035550141", ApplicationService.cleanPhoneNumberMask("(503) 555-0141"))
        assertEquals("$1,500.00", ApplicationService.currencyFormatter("1,500"))
    }
}
