package com.pellatia.shared.centralauth.idvision.models

import com.google.gson.annotations.SerializedName

/**
 * The answers to an exam's questions, with the exam's reference and the details the exam was asked
 * with.
 */
data class EvaluateExamRequest(
    @SerializedName("Answers") val answers: List<Answer>,
    @SerializedName("Suffix") val suffix: String?,
    @SerializedName("SocialSecurityNumber") val socialSecurityNumber: String?,
    @SerializedName("Email") val email: String?,
    @SerializedName("ReferenceId") val referenceId: String?,
    @SerializedName("Address") val address: Address,
    @SerializedName("ClientSource") val clientSource: Int?,
    @SerializedName("FirstName") val firstName: String?,
    @SerializedName("Phone") val phone: String?,
    @SerializedName("LastName") val lastName: String?,
    @SerializedName("Middle") val middle: String?,
    @SerializedName("BirthDate") val birthDate: String?
)
