/*
 * Holds one lease application's details as parsed by Gson from the listed JSON keys, and is
 * Parcelable so it can travel between Android components. Every field defaults to null, so any
 * section may be missing. The methods turn the nested sections into lists of String and RowType
 * pairs: a flat list for single sections, or one inner list per item for repeated sections. Two
 * index helpers find the current address and employer, falling back to INDEX when there is nothing
 * to search.
 */
package com.pellatia.onlineleasing.myapplications.models.viewapplication

import android.content.Context
import android.os.Parcelable
import com.pellatia.onlineleasing.enums.ApplicantType
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApplicationDetail(

	@field:SerializedName("pets")
	val pets: List<PetsItem?>? = null,

	@field:SerializedName("income")
	val income: Income? = null,

	@field:SerializedName("address")
	val address: Address? = null,

	@field:SerializedName("references")
	val references: List<ReferencesItem?>? = null,

	@field:SerializedName("leaseDetail")
	val leaseDetail: LeaseDetail? = null,

	@field:SerializedName("applicants")
	val applicants: List<ApplicantsItem?>? = null,

	@field:SerializedName("otherApplicants")
	val otherApplicants: List<OtherApplicant?>? = null,

	@field:SerializedName("applicationKey")
	val applicationKey: String? = null,

	@field:SerializedName("applicationStatus")
	val applicationStatus: String? = null,

	@field:SerializedName("listingKey")
	val listingKey: String? = null,

	@field:SerializedName("vehicles")
	val vehicles: List<VehiclesItem?>? = null,

	@field:SerializedName("emergencyContacts")
	val emergencyContacts: List<EmergencyContactsItem?>? = null,

	@field:SerializedName("employmentDetail")
	val employmentDetail: EmploymentDetail? = null,

	@field:SerializedName("identification")
	val identification: Identification? = null,

	@field:SerializedName("residenceHistory")
	val residenceHistory: List<ResidenceHistoryItem?>? = null,

	@field:SerializedName("additionalQuestions")
	val additionalQuestions: List<AdditionalQuestionsItem?>?=null,

	@field:SerializedName("occupants")
	val occupants: List<OccupantsItem?>? = null

): Parcelable {
	companion object{
		// Index returned when there is no list to search
		val INDEX=123
		const val EMPTY="-"
	}

	/**
	 * Only the first applicants entry is checked; a null list or a null first entry gives false.
	 */
	fun isGuarantor():Boolean=applicants?.get(0)?.applicantRoleType == ApplicantType.GUARANTOR

	/**
	 * Rows from applicants come first, in order, then otherApplicants with any role but GUARANTOR,
	 * so no guarantor appears here.
	 */
	fun getApplicants(): ArrayList<Pair<String, RowType>> {
		val applicantList = ArrayList<Pair<String, RowType>>()
		applicants?.map { item ->
			applicantList.add(item!!.applicantList())
		}
		// Guarantors are listed separately, see getGuarantors()
		otherApplicants?.filter { it?.applicantRoleType != ApplicantType.GUARANTOR }?.map { item ->
			applicantList.add(item!!.applicantList())
		}
		return applicantList
	}

	/**
	 * Uses the opposite filter to getApplicants: only otherApplicants with the GUARANTOR role,
	 * never the primary applicants list.
	 */
	fun getGuarantors(): ArrayList<Pair<String, RowType>> {
		val guarantors = ArrayList<Pair<String, RowType>>()
		otherApplicants?.filter { it?.applicantRoleType==ApplicantType.GUARANTOR }?.forEach {item->
			guarantors.add(item!!.applicantList())
		}
		return ArrayList(guarantors)
	}

	/**
	 * Gives one inner list per reference, with an empty list for a null entry, so positions match
	 * references; for example [r1, null] gives [rows of r1, []].
	 */
	fun referencesList(): ArrayList<List<Pair<String, RowType>>> {
		val referenceList = ArrayList<List<Pair<String, RowType>>>()
		references?.forEach {
			referenceList.add(it?.referenceAsList ?: ArrayList())
		}
		return referenceList
	}

	fun petsList(): ArrayList<List<Pair<String, RowType>>> {
		val petList = ArrayList<List<Pair<String, RowType>>>()

		pets?.forEach { item ->
			val singlePet = item?.getPetsList() ?: ArrayList()
			petList.add(singlePet)
		}
		return petList
	}


	/**
	 * Unlike the list builders, this returns null rather than an empty list when income is
	 * missing.
	 */
	fun incomeList(): ArrayList<Pair<String, RowType>>? {
		return income?.getIncomeList()
	}

	/**
	 * Like referencesList, a null vehicle gives an empty inner list, so positions match vehicles.
	 */
	fun vehiclesList(): ArrayList<List<Pair<String,RowType>>> {
		val vehicleList = ArrayList<List<Pair<String, RowType>>>()
		vehicles?.forEach {
			vehicleList.add(it?.getVehicleList() ?: ArrayList())
		}
		return vehicleList
	}

	/**
	 * Gives a flat list with one pair per occupant, not one inner list per item.
	 */
	fun occupantsList():ArrayList<Pair<String, RowType>> {
		val occupantsList=ArrayList<Pair<String, RowType>>()

		occupants?.forEach{
			occupantsList.add(it?.getOccupantsList()!!)
		}

		return occupantsList
	}

	fun emergencyContactList():ArrayList<List<Pair<String,RowType>>>{
		val emergencyContactList=ArrayList<List<Pair<String,RowType>>>()
			emergencyContacts?.forEach{item->
				emergencyContactList.add(item?.getEmergencyContactList()?: ArrayList())
			}
		return emergencyContactList
	}

	/**
	 * Appends the preferred move and term rows in place, through apply, to the first applicant's
	 * about-me rows. Returns null when there is no first applicant.
	 */
	fun aboutMeList():ArrayList<Pair<String, RowType>>?{
		return applicants?.get(0)?.aboutMeList()?.apply {
			addAll(leaseDetail?.preferredMoveAndTermList() ?: ArrayList())
		}
	}

	/**
	 * The employmentDetail rows are added first only when isEmployed is exactly false; null skips
	 * them. One list per history entry follows.
	 */
	fun employmentHistoryList():ArrayList<List<Pair<String, RowType>>>{
		val employmentList=ArrayList<List<Pair<String, RowType>>>()

		if (employmentDetail?.isEmployed==false)
			employmentList.add(employmentDetail.employmentDetail)

		employmentDetail?.employmentHistory?.forEach{
			employmentList.add(it?.employmentHistoryList ?: ArrayList())
		}
		return employmentList
	}

	fun residenceHistoryList():ArrayList<List<Pair<String,RowType>>>{
		val residenceList=ArrayList<List<Pair<String,RowType>>>()

		residenceHistory?.forEach{item->
			residenceList.add(item?.residenceHistory ?: ArrayList())
		}

		return residenceList
	}

	fun identificationList(context:Context):ArrayList<Pair<String, RowType>>?{
		return identification?.getIdentificationList(context)
	}

	/**
	 * Three outcomes: the position of the first current address; -1 when the list exists but none
	 * is current; INDEX (123) only when residenceHistory is null. For example, [past, current]
	 * gives 1 and [] gives -1.
	 */
	fun getCurrentAddressIndex():Int =
		residenceHistory?.indexOfFirst{
			it != null && it.isCurrentAddress()
		} ?: INDEX

	/**
	 * Gives -1 when no history entry has isCurrentEmployer true, and INDEX when employmentDetail
	 * or its history is null.
	 */
	fun getCurrentEmployerIndex():Int =
		employmentDetail?.employmentHistory?.indexOfFirst{
			it?.isCurrentEmployer == true
		} ?: INDEX

	/**
	 * Zero means the parcel holds no special objects such as file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}
}
