package unnamed

import android.content.Context
import com.google.gson.Gson
import com.pellatia.mobile.android.models.addlisting.ListingAttachmentWithLocalInfo

/**
 * Keeps each uploaded photo of a listing being added under its attachment key, with the local
 * file it came from, in the app's preferences.
 */
class ListingAttachmentStore(context: Context) {

    private val preferences = context.getSharedPreferences("listing_attachments", Context.MODE_PRIVATE)

    fun saveAttachment(attachment: ListingAttachmentWithLocalInfo) {
        preferences.edit().putString(attachment.attachmentKey, Gson().toJson(attachment)).apply()
    }

    /** The photo kept under the key, or null. */
    fun getAttachment(attachmentKey: String?): ListingAttachmentWithLocalInfo? =
        preferences.getString(attachmentKey, null)?.let { Gson().fromJson(it, ListingAttachmentWithLocalInfo::class.java) }
}
