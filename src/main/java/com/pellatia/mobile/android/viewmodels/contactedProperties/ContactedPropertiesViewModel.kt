package com.pellatia.mobile.android.viewmodels.contactedProperties

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pellatia.mobile.android.db.AppDatabase
import com.pellatia.mobile.android.models.ContactedPropertyModel
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.cache.LocalCache
import com.pellatia.repository.includes.IResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import kotlin.jvm.JvmStatic

/**
 * Manages inserting and editing of contacted properties in one place.
 */
object ContactedPropertiesViewModel : BaseViewModel() {

    /**
     * init must run before any cache access, or reading this lateinit property throws.
     */
    private lateinit var context: Context
    internal val mutableContactedPropertiesObserver = MutableLiveData<Boolean>()
    val contactedPropertiesObserver: LiveData<Boolean>
        get() = mutableContactedPropertiesObserver

    @JvmStatic
    fun init(context: Context) {
        this.context = context
    }

    /**
     * Create a new property contacted
     * @param contactedPropertyModel ContactedPropertyModel
     */
    private fun create(contactedPropertyModel: ContactedPropertyModel) {
        launchViewModelTaskIO {
            localCache().save(contactedPropertyModel.listingKey, contactedPropertyModel)

            // Observers receive true after each save.
            withContext(Dispatchers.Main) {
                mutableContactedPropertiesObserver.postValue(true)
            }
        }
    }

    /**
     * Delete a property saved
     * @param listingKey String
     */
    private fun delete(listingKey: String?) {
        launchViewModelTaskIO {
            localCache().delete(listingKey ?: return@launchViewModelTaskIO)
        }
    }

    /**
     * Get a property saved
     * @param listingKey String
     * @return ContactedPropertyModel
     */
    private fun get(listingKey: String?): ContactedPropertyModel? {
        return localCache().get(listingKey ?: return null)
    }

    /**
     * Gets all contacted properties saved
     */
    private fun getAll(): List<ContactedPropertyModel> {
        // A null result from the cache becomes an empty list.
        return localCache().getAll() ?: listOf()
    }

    /**
     * Opens a configured instances of the localCache class
     * @return LocalCache
     */
    internal fun localCache(): LocalCache<ContactedPropertyModel> {
        // A new LocalCache is built on every call.
        return LocalCache<ContactedPropertyModel>(
            AppDatabase.getContactedDao(context),
            LocalCache.defaultGson
        ).apply {
            setType(ContactedPropertyModel::class.java)
        }
    }

    fun getAllListingKeysOrderedByLastContacted(onResponse: IResponse) {
        launchTaskIO {
            val contactedProperties = getAllOrderedByLastContacted()
            val listingKeys = ArrayList<String>(contactedProperties.count())
            for (contactedProperty in contactedProperties) {
                listingKeys.add(contactedProperty.listingKey)
            }
            // The callback runs on the main thread with keys in newest-first order.
            withContext(Dispatchers.Main) {
                onResponse.onSuccess(listingKeys)
            }
        }
    }

    /**
     * Retrieves a list of the contacted properties ordered by the last time they were contacted.
     * Ordered from most to least recent contact date.
     *
     * @return List
     */
    fun getAllOrderedByLastContacted(): List<ContactedPropertyModel> {
        // Sorts newest first, using the later of the email and phone dates; with neither, the time
        // counts as 0, so the entry sorts last. For example, email at 1000 and phone at 3000 sorts
        // at 3000, before an entry emailed at 2000.
        return getAll().sortedWith(Comparator { item1: ContactedPropertyModel, item2: ContactedPropertyModel ->
            val dateThis = listOfNotNull(item1.emailContactDate, item1.phoneContactDate).maxOrNull()
            val dateThat = listOfNotNull(item2.emailContactDate, item2.phoneContactDate).maxOrNull()
            val time1 = dateThis?.time ?: 0
            val time2 = dateThat?.time ?: 0
            when {
                time1 < time2 -> 1
                time1 > time2 -> -1
                else -> 0
            }
        })
    }

    /**
     * Method that is called when a property is contacted, so that the property's contact date
     * and also how the property was contacted is saved to ContactedPropertiesViewModel.
     *
     * @param listingKey String
     * @param dateContactedEmail Date
     * @param dateContactedPhone Date
     */
    fun update(listingKey: String, dateContactedEmail: Date?, dateContactedPhone: Date?) {
        // With no stored record, a new one keyed by listingKey is started.
        val contactedProperty = get(listingKey) ?: ContactedPropertyModel().apply {
            this.listingKey = listingKey
        }


        // A null date keeps the stored value, so a phone contact keeps an earlier email date.
        if (dateContactedEmail != null) {
            contactedProperty.emailContactDate = dateContactedEmail
        }

        if (dateContactedPhone != null) {
            contactedProperty.phoneContactDate = dateContactedPhone
        }

        // The record is replaced under the same key with the merged dates (the save replaces it).
        create(contactedProperty)
    }
}
