package com.pellatia.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * DataStore instance for search preferences.
 */
private val Context.searchDataStore: DataStore<Preferences> by preferencesDataStore(name = "search_preferences")
