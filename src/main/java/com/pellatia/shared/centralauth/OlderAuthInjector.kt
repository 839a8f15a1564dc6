package com.pellatia.shared.centralauth

import com.pellatia.shared.centralauth.idvision.ui.IDVisionActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import unnamed.IdentityViewModel
import unnamed.OAuthViewModel

/**
 * The injector that AndroidInjection.inject takes from the application for the older sign-in
 * screens, written by hand because the build runs no annotation processor: each activity gets its
 * view model and a fragment injector that knows no fragment (none of their fragments asks for one).
 */
class OlderAuthInjector : AndroidInjector<Any> {
    override fun inject(instance: Any) {
        when (instance) {
            is OAuthManagementActivity -> {
                instance.viewModel = OAuthViewModel(instance)
                instance.fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
            }
            is IDVisionActivity -> {
                instance.identityViewModel = IdentityViewModel(instance)
                instance.fragmentDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
            }
            else -> throw IllegalArgumentException("No injector for ${instance.javaClass.name}")
        }
    }
}
