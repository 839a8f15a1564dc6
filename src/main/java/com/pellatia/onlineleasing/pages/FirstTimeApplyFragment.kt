/*
 * Shown to a user who is starting an online lease application and may not be signed in. Its button
 * opens the sign-in screen. Once a true login value arrives, it asks the host
 * OnlineLeasingActivity to fetch the application. If the user is already logged in when the view
 * is created, the fetch runs at once with no wait. The login observer is registered in
 * onViewCreated and removed only in onDestroy.
 */
package com.pellatia.onlineleasing.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.interfaces.IOLNavigationListener
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.AuthenticationService
import com.pellatia.shared.auth.SignInFragment
import java.lang.ref.WeakReference

class FirstTimeApplyFragment : DialogFragment() {
    var TAG = ""

    private var fragmentView: View? = null
    private var signUpToApply: AppCompatButton? = null

    private lateinit var listener: IOLNavigationListener
    private var onlineLeasingActivity: WeakReference<OnlineLeasingActivity>? = null

    /**
     * Only a true login value triggers the fetch, and false emissions do nothing.
     */
    private val observer = Observer<Boolean> {
        if (it) {
            onlineLeasingActivity?.get()?.fetchOLApplication()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_apply_first_time, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The login registration takes no lifecycle owner, so it is removed by hand here.
        AuthenticationService.viewModel.observeLogin().removeObserver(observer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view
        signUpToApply = view.findViewById(R.id.btnSignUpToApply)

        // The host activity must be an OnlineLeasingActivity or this cast throws, and the weak
        // reference keeps the fragment from holding the activity alive.
        onlineLeasingActivity = WeakReference(activity as OnlineLeasingActivity)

        setUpListener()
        if (!Repository.isLoggedIn()) {
            AuthenticationService.viewModel.observeLogin().observe(observer)
        } else {
            ApplicationService.getPageIndexForStartApplication()
            onlineLeasingActivity?.get()?.fetchOLApplication()
        }
    }

    private fun setUpListener() {
        signUpToApply?.let { it.setOnClickListener {
            // context!! throws if the button is clicked while the fragment is detached.
            SignInFragment.openSignIn(context!!, activity?.supportFragmentManager)
        }}

        listener = object : IOLNavigationListener {
            override fun onClose() {
                onlineLeasingActivity?.get()?.closeOnlineLeasing()
            }

            override fun onNextPage() {
                SignInFragment.openSignIn(context!!, activity?.supportFragmentManager)
            }

            override fun onPreviousPage() {

            }
        }
    }
}
