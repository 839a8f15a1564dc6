/*
 * Lets Koin construct SavedHomeViewModel, resolving its constructor parameters from other
 * registered definitions.
 */
package com.pellatia.feature.saved.di

import com.pellatia.feature.saved.ui.SavedHomeViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

/**
 * Koin module that registers SavedHomeViewModel.
 */
val savedModule = module {

    viewModelOf(::SavedHomeViewModel)
}
