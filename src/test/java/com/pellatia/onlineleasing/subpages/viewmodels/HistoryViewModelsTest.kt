/*
 * Loads a stored application from JSON into ApplicationService.olApplicationClientCopy, then
 * builds residence and employment view models over it. Each case checks the spinner positions the
 * models derive and the request objects they give back. Setters stand in for the page's inputs,
 * and isFormValid and hashMapErrors show which fields each kind of entry requires. The state list
 * and year lists are static and filled in setUp, so positions are known; tearDown clears the
 * stored copy so no case sees another's history.
 */
package com.pellatia.onlineleasing.subpages.viewmodels

import com.google.gson.Gson
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.ecom.models.OLApplicationListing
import com.pellatia.onlineleasing.ecom.models.ResidencyType
import com.pellatia.onlineleasing.enums.AddressType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * Your details: how stored residence and employment entries become spinner positions and back into the request,
 * and which fields a residence or job must have.
 */
class HistoryViewModelsTest {

    @Before
    fun setUp() {
        // Index 0 is the prompt, so OR is position 3, the value getState() returns and setState(3)
        // uses below.
        OnlineLeasingActivity.states = arrayOf("Select state", "AL", "CA", "OR", "WA")
        // Fills the static start and end year lists that setStartYear and setEndYear positions
        // index into.
        EmploymentHistoryMasterViewModel.populateYearList()
    }

    @After
    fun tearDown() {
        // The copy is static; left set, it would give later cases a stored history.
        ApplicationService.olApplicationClientCopy = null
    }

    private fun stored(applicant: String) {
        // Wraps the applicant JSON in the three levels of nesting OLApplicationListing is parsed
        // from.
        ApplicationService.olApplicationClientCopy =
            Gson().fromJson("""{"application":{"application":{"applicant":$applicant}}}""", OLApplicationListing::class.java)
    }

    @Test
    fun aStoredStayComesBackAsTheSameYearsAndMonthsAndItsPlaceInTheList() {
        stored("""{"addressDetails":{"addressHistory":[
            {"address":"1200 Alder St","city":"Portland","state":"OR","zip":"97205","residenceTypeId":10,"yearDuration":0,"monthDuration":11},
            {"address":"9 Pine Ave","city":"Fresno","state":"CA","zip":"93650","residenceTypeId":20,"yearDuration":4,"monthDuration":0}]}}""")
        // (1, 0) reads the first stored stay and, as the addressType check shows, treats it as
        // current; (2, 1) reads the second as previous.
        val current = ResidenceHistoryViewModel(1, 0)
        // position 0 of each spinner is its prompt: 0 years is position 1, 11 months is position 12
        assertEquals(listOf(1, 12, 3), listOf(current.getLivedYears(), current.getLivedMonths(), current.getState()))
        // Converted back, positions 1 and 12 return to the stored 0 years and 11 months, with the
        // current address type.
        assertEquals(listOf(0, 11, "OR", true, AddressType.CURRENT.idType),
            current.getAddressHistory().run { listOf(yearDuration, monthDuration, state, isCurrentAddress, addressType) })
        // The second stay comes back unchanged, flagged previous rather than current.
        assertEquals(listOf(4, 0, "CA", "9 Pine Ave", false, AddressType.PREVIOUS.idType),
            ResidenceHistoryViewModel(2, 1).getAddressHistory().run { listOf(yearDuration, monthDuration, state, address, isCurrentAddress, addressType) })
    }

    @Test
    fun aRentedHomeNeedsItsManagerAnOwnedOneDoesNotAndAnInternationalOneOnlyItsAddress() {
        val home = ResidenceHistoryViewModel(1, 0).apply {
            setStreetAddress("1200 Alder St"); setCity("Portland"); setState(3); setZipCode("97205")
            setLivedYears(3); setLivedMonths(4); setMonthlyAmount("$1,450.00")
            setResidentType(ResidencyType.RENT.idType)
        }
        // A rental without manager details fails, and the error map marks ManagerPhone invalid.
        assertFalse(home.isFormValid())
        assertFalse(home.hashMapErrors["ManagerPhone"]!!.isValid)
        // Owned drops the manager requirement, so the same entry passes without a manager.
        home.setResidentType(ResidencyType.OWN.idType)
        assertTrue(home.isFormValid())
        home.setResidentType(ResidencyType.RENT.idType)
        home.setManagerName("Lee Park"); home.setManagerPhone("(503) 555-0123")
        assertTrue(home.isFormValid())
        // The formatted phone leaves as its ten digits.
        assertEquals("5035550123", home.getAddressHistory().rentalAddressPhone)

        val abroad = ResidenceHistoryViewModel(2, 1).apply {
            // No street, city, state or zip is set, yet the only missing piece is the free-text
            // international address.
            setAddressType(ResidenceHistoryViewModel.ISINTERNATIONAL); setLivedYears(2); setLivedMonths(1); setMonthlyAmount("$900.00")
        }
        assertFalse(abroad.isFormValid())
        abroad.setInternationalAddress("Calle Mayor 5, Madrid")
        assertTrue(abroad.isFormValid())
        assertEquals(true to "Calle Mayor 5, Madrid", abroad.getAddressHistory().run { isInternational to internationalAddress })
    }

    @Test
    fun aStoredJobKeepsItsStartAndEndAndOnlyAPastJobCarriesAnEnd() {
        stored("""{"employmentDetails":{"employmentHistory":[
            {"employerName":"Rose City Dental","jobTitle":"Hygienist","city":"Portland","state":"OR","supervisorName":"Ana Cruz",
             "phoneNumber":"5035550188","startMonth":3,"startYear":2021,"isCurrent":true},
            {"employerName":"Pine Clinic","jobTitle":"Assistant","city":"Fresno","state":"CA","supervisorName":"Bo Li",
             "phoneNumber":"5595550100","startMonth":1,"startYear":2017,"endMonth":6,"endYear":2020,"isCurrent":false}]}}""")
        // A current job gives back its start, state and isCurrent true.
        assertEquals(listOf(3, 2021, "OR", true), EmploymentHistoryViewModel(1, 0).getEmploymentHistory().run { listOf(startMonth, startYear, state, isCurrent) })
        // The past job also keeps its end month and year.
        assertEquals(listOf(1, 2017, 6, 2020, "CA"), EmploymentHistoryViewModel(2, 1).getEmploymentHistory().run { listOf(startMonth, startYear, endMonth, endYear, state) })
    }

    @Test
    fun aStoredCurrentJobAfterAPastOneNeedsNoEnd() {
        stored("""{"employmentDetails":{"employmentHistory":[
            {"employerName":"Pine Clinic","jobTitle":"Assistant","city":"Fresno","state":"CA","supervisorName":"Bo Li",
             "phoneNumber":"5595550100","startMonth":1,"startYear":2017,"endMonth":6,"endYear":2020,"isCurrent":false},
            {"employerName":"Rose City Dental","jobTitle":"Hygienist","city":"Portland","state":"OR","supervisorName":"Ana Cruz",
             "phoneNumber":"5035550188","startMonth":3,"startYear":2021,"isCurrent":true}]}}""")
        // A fresh (2, 1) entry needs an end, as the next case shows; this stored one is flagged
        // current, so it passes without one.
        assertTrue(EmploymentHistoryViewModel(2, 1).isFormValid())
    }

    @Test
    fun theCurrentJobNeedsNoEndAPreviousOneDoes() {
        // Fills every field a job needs except its end dates.
        fun EmploymentHistoryViewModel.filled() = apply {
            setEmployerName("Rose City Dental"); setJobTitle("Hygienist"); setCity("Portland"); setState(3)
            setSupervisorName("Ana Cruz"); setPhoneNumber("(503) 555-0188"); setStartMonth(3)
            // Years are set by list position, so the index of "2019" is looked up instead of
            // hard-coded.
            setStartYear(EmploymentHistoryMasterViewModel.startYearsList.indexOf("2019"))
        }
        val current = EmploymentHistoryViewModel(1, 0).filled()
        assertTrue(current.isFormValid())
        // A current job sends no end year at all.
        assertNull(current.getEmploymentHistory().endYear)

        val previous = EmploymentHistoryViewModel(2, 1).filled()
        assertFalse(previous.isFormValid())
        previous.setEndMonth(6); previous.setEndYear(EmploymentHistoryMasterViewModel.endYearsList.indexOf("2020"))
        previous.setEndYearMonthValidation(1)
        assertTrue(previous.isFormValid())
        // The end month passes through as given, while the end year position maps back to 2020.
        assertEquals(listOf(6, 2020), previous.getEmploymentHistory().run { listOf(endMonth, endYear) })
    }
}
