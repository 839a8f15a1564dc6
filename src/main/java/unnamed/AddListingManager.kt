package unnamed

import android.content.Context
import com.google.gson.Gson
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.addlisting.AddListingAttachmentResponse
import com.pellatia.repository.Repository
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import java.io.File
import java.io.IOException

/**
 * Uploads a photo of a listing that is being added, as a multipart post to the signed-in user's
 * listing. The answer carries the key the server gave the new attachment.
 */
class AddListingManager(private val context: Context) {

    fun uploadAttachment(listingKey: String?, file: File): Single<AddListingAttachmentResponse> =
        Single.fromCallable {
            val url = context.getString(R.string.url_add_listing_attachment, listingKey)
            val response = runBlocking {
                Repository.getRestService(Repository.ServiceType.PDS_AUTHENTICATED)
                    .uploadMultipart(url, file, "image/jpeg")
            }
            val body = response.response
            if (response.error || body == null) {
                throw IOException("photo upload failed: ${response.errorCode} ${response.errorMessage}")
            }
            Gson().fromJson(String(body), AddListingAttachmentResponse::class.java)
        }.subscribeOn(Schedulers.io())
}
