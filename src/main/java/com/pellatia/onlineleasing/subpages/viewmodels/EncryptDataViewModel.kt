/*
 * Encrypts a government ID and date of birth through ApplicationService and stores the tokens,
 * plus last-four masks, on the primary applicant's personal identification. It also decrypts those
 * stored tokens back into ApplicationService's plain values. Both methods run in viewModelScope on
 * the IO dispatcher and report through LiveData with postValue, since they are off the main
 * thread. ApplicationService.governmentId and dateOfBirth are shared state: encryption writes
 * them, and decryption overwrites them on success and then reads them back.
 */
package com.pellatia.onlineleasing.subpages.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.DecryptJwtTokenRequest
import com.pellatia.onlineleasing.ecom.models.EncryptDataRequest
import com.pellatia.onlineleasing.ecom.models.IdentificationType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EncryptDataViewModel: ViewModel() {

    /**
     * Posted once per getEncryptedData run that finds personal identification; true only when both
     * inputs were given and both encryptions returned a token.
     */
    internal val encryptionDone = MutableLiveData<Boolean>()

    /**
     * Carries the (governmentId, dateOfBirth) pair read from ApplicationService after decryption.
     */
    internal val decryptionDone = MutableLiveData<Pair<String, String>>()

    fun onComplete(): LiveData<Boolean> = encryptionDone

    fun onNext(): LiveData<Pair<String,String>> = decryptionDone

    fun getEncryptedData(governmentID: String?, dateOfBirth: String?) {
        // Any missing input or null token clears this flag, and nothing sets it back to true.
        var isSuccess = true
        viewModelScope.launch(Dispatchers.IO) {
            ApplicationService.application?.primaryApplicant?.personalIdentification?.let { identification ->
                var token = governmentID?.let {
                    ApplicationService.getEncryptData(EncryptDataRequest(it))
                } ?: run {
                    isSuccess = false
                    null
                }


                token?.let {
                    identification.governmentIdToken = it
                    // For example, "123456789" gives the mask "6789", and a string shorter than
                    // four characters is kept whole.
                    identification.governmentIdMask = governmentID?.takeLast(4) ?: ""

                    ApplicationService.governmentId = governmentID

                } ?: run {
                    isSuccess = false
                }


                // The date-of-birth encryption runs even if the ID step failed, so one value can
                // be stored while the flag reports false.
                token = dateOfBirth?.let {
                    ApplicationService.getEncryptData(EncryptDataRequest(it))
                } ?: run {
                    isSuccess = false
                    null
                }



                token?.let {
                    identification.dateOfBirthToken = it
                    identification.dateOfBirthMask = dateOfBirth?.takeLast(4) ?: ""

                    ApplicationService.dateOfBirth = dateOfBirth
                } ?: run {
                    isSuccess = false
                }

                // This is set whether or not the encryptions succeeded.
                identification.tagId = 1

                // If there is no personal identification, the whole let block is skipped and
                // observers receive nothing.
                encryptionDone.postValue(isSuccess)
            }
        }
    }

    fun getDecryptedData() {
        // Without an applicant key, no coroutine starts and nothing is posted.
        ApplicationService.application?.primaryApplicant?.applicantKey?.let { applicantKey ->
            viewModelScope.launch(Dispatchers.IO) {
                ApplicationService.application?.primaryApplicant?.personalIdentification?.let {
                    // A null response leaves whatever ApplicationService.governmentId already held
                    // in place.
                    var response = ApplicationService.decryptJwtToken(DecryptJwtTokenRequest(applicantKey, IdentificationType.SOCIAL_SECURITY_CARD.idType), it.governmentIdToken)

                    response?.let {
                        ApplicationService.governmentId = it
                    }

                    response = ApplicationService.decryptJwtToken(DecryptJwtTokenRequest(applicantKey, IdentificationType.DOB.idType), it.dateOfBirthToken)

                    response?.let {
                        ApplicationService.dateOfBirth = it

                    }

                    val governmentId = ApplicationService.governmentId
                    val dateOfBirth = ApplicationService.dateOfBirth
                    // Posts only when both values exist, and they may be values left from an
                    // earlier encryption rather than from this decryption.
                    if (governmentId != null && dateOfBirth != null) {
                        decryptionDone.postValue(Pair(governmentId, dateOfBirth))
                    }
                }

            }
        }
    }
}
