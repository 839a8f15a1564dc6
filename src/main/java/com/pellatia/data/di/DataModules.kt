/*
 * Registers local data sources as Koin singletons built with the Android context, and groups every
 * data-layer module into one list.
 */
package com.pellatia.data.di

import com.pellatia.data.local.LegacySearchCache
import com.pellatia.data.local.SearchLocalDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

// Data local module
internal val localDataModule = module {
    single { SearchLocalDataSource(androidContext()) }
    single { LegacySearchCache(androidContext()) }
}

/**
 * The list is meant to be loaded as a whole.
 */
val dataModules: List<Module> = listOf(
    apiModule,
    localDataModule,
    repositoryModule,
    useCaseModule,
)
