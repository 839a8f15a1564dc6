/*
 * Binds an application id into the footer layout while the base class handles the title, header
 * and arrow. Passing hasRecycler = false means the base never asks for a recycler or adapter, so
 * both methods return null.
 */
package com.pellatia.onlineleasing.myapplications.ui.viewmodels

import com.pellatia.BR
import com.pellatia.R
import com.pellatia.databinding.ApplicationFooterBinding

class ApplicationFooterViewModel(private val applicationId: String) :
    BaseViewApplicationViewModel<ApplicationFooterBinding>(hasRecycler = false) {

    override fun onBind(binding: ApplicationFooterBinding) {
        super.onBind(binding)
        binding.setVariable(BR.applicationId, applicationId)
    }

    override fun getRecycler(binding: ApplicationFooterBinding): Nothing? {
        //Intentionally Returning Null
        return null
    }

    override fun getAdapter(): Nothing? {
        //Intentionally Returning Null
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.application_footer
    }

}
