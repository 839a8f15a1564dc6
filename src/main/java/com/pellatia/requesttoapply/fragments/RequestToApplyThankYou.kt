/*
 * Confirmation screen that the request-to-apply fragment puts into the shared container after a
 * response arrives; it supplies only its layout and binds nothing.
 */
package com.pellatia.requesttoapply.fragments

import android.os.Bundle
import android.view.View

import com.pellatia.R
import com.pellatia.shared.ui.fragments.BaseFragment

class RequestToApplyThankYou : BaseFragment() {
    companion object {
        val TAG: String = RequestToApplyThankYou::class.java.simpleName
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_request_to_apply_thank_you
    }

    override fun populateView(view: View?, savedInstanceState: Bundle?) {}
}
