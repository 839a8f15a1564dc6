/*
 * Exposes the primary applicant's identification details from the inherited application as
 * read-only properties for display. Every getter reads through application.primaryApplicant on
 * each access, so values follow the current application and nothing is cached. positionFromModel
 * turns the stored id type string into a position index, and getTitle supplies a localized title.
 */
package com.pellatia.onlineleasing.ecom.models

import android.content.Context

import com.pellatia.R

class IdentificationDataModel : DisplayableItem() {

    private val identification: PersonalIdentification
        get() = application.primaryApplicant.personalIdentification

    val idType: String?
        get() = identification.idType

    val state: String
        get() = identification.state

    val tagId: Int
        get() = identification.tagId

    val nextTagId: Int
        get() = identification.getNextTagId()

    val DOBMask: String
        get() = identification.dateOfBirthMask

    val DOBToken: String
        get() = identification.dateOfBirthToken

    val governmentIdMask: String
        get() = identification.governmentIdMask

    val governmentIdToken: String
        get() = identification.governmentIdToken

    val stateIdMask: String
        get() = identification.stateIdMask

    val stateIdToken: String
        get() = identification.stateIdToken

    val fileName: String
        get() = identification.fileName

    val applicantKey: String
        get() = application.primaryApplicant.applicantKey

    val photoIdFileUploadToken: String
        get() = identification.photoIdFileUploadToken

    val noGovernmentId: Boolean
        get() = identification.noGovernmentId

    /**
     * Gives the same result as !noGovernmentId, but walks the full path instead of going through
     * identification.
     */
    fun hasGovernmentId(): Boolean {
        return !application.primaryApplicant.personalIdentification.noGovernmentId
    }

    fun hasPhotoIdUploaded() : Boolean {
        return identification.hasPhotoIdUploaded
    }

    override fun getType(): Int = 1

    override fun getTitle(context: Context): String {
        return context.getString(R.string.online_leasing_identification_title)
    }

    /**
     * Compares the stored string with each enum's numeric idType as text, e.g. idType "30" matches
     * PASSPORT and gives 1, "50" gives 3; null, "10", "20" or any unmatched value gives 0.
     */
    val positionFromModel: Int
        get() {
            return when {
                this.idType == IdentificationType.PASSPORT.idType.toString() -> {
                    1
                }
                this.idType == IdentificationType.DEPARTMENT_DEFENSE_ID.idType.toString() -> {
                    2
                }
                this.idType == IdentificationType.IMMIGRATION_ID.idType.toString() -> {
                    3
                }
                this.idType == IdentificationType.OTHER.idType.toString() -> {
                    4
                }
                else -> { 0 }
            }
        }
}
