/*
 * Takes the redirect back from an authorization or sign-out flow and reports the outcome to the
 * rest service named by the intent's action. The companion builds intents that reopen this
 * activity with that action and with single-top and clear-top flags, so a running instance gets
 * them through onNewIntent. Each response is handled in a lifecycle coroutine. The coroutine calls
 * the service's authLogin callbacks on the main thread and then finishes the activity.
 */
package com.pellatia.repository.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.pellatia.repository.R
import com.pellatia.repository.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthActivity : AppCompatActivity() {


    private fun handleAuthResponse(intent: Intent?) {
        Log.d(TAG, "handleIntent $intent")

        // The text is searched for outcome markers. It is the data URI string or, without one, the
        // string form of the AppAuth exception extra. If neither is there it stays empty, and the
        // else branch below then treats the intent as a token response.
        var intentData = ""
        if (intent?.dataString != null) {
            intentData = intent.dataString!!
        } else {
            // Without a data URI, fall back to the authorization error passed in the extras
            val extras = intent?.extras
            if (extras != null && extras.containsKey("net.openid.appauth.AuthorizationException")) {
                intentData = extras.get("net.openid.appauth.AuthorizationException").toString()
            }
        }

        val intentString = intent?.action

        // The action must hold a ServiceType name, as both companion builders set it, and a null
        // action throws here.
        val intentType = Repository.ServiceType.fromName(intentString!!)
        val restService = Repository.getRestService(intentType)

        lifecycleScope.launch {
            // The branches are checked in order: the cancel marker first, then the sign-out path,
            // and anything else goes through setToken.
            when {
                intentData.contains("User cancelled flow") -> {
                    withContext(Dispatchers.Main) {
                        restService.authLogin?.onAuthFail(-98, "User cancelled flow")
                    }
                }
                intentData.contains("oidc/complete-signout") -> {
                    withContext(Dispatchers.Main) {
                        restService.authLogin?.onLogoutComplete()
                    }

                }
                else -> {
                    withContext(Dispatchers.IO) {
                        // setToken runs on IO. If authLogin or the result is null, no callback
                        // fires, but the activity still finishes.
                        restService.authLogin?.setToken(intent)?.let { success ->
                            withContext(Dispatchers.Main) {
                                if (success) {
                                    restService.authLogin?.onAuthComplete()
                                } else {
                                    restService.authLogin?.onAuthFail(-99, "Token Failure")
                                }
                            }
                        }
                    }
                }
            }
            // This runs after whichever branch completed, so the activity closes on every path.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleAuthResponse(intent)
    }

    override fun onStart() {
        super.onStart()
        // This also runs each time the activity comes back to the foreground, handling the same
        // launch intent again.
        handleAuthResponse(this.intent)
    }



    companion object {
        val TAG: String = AuthActivity::class.java.simpleName

        /**
         * This builds the same intent as getPostCompleteIntent. Its action carries the service
         * type that handleAuthResponse reads back.
         */
        fun getPostCancelIntent(context: Context, serviceType: Repository.ServiceType): Intent {
            val baseIntent = Intent(context, AuthActivity::class.java)
            baseIntent.action = serviceType.name
            baseIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            return baseIntent
        }

        fun getPostCompleteIntent(context: Context, serviceType: Repository.ServiceType): Intent {
            val baseIntent = Intent(context, AuthActivity::class.java)

            baseIntent.action = serviceType.name

            baseIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
           return baseIntent
        }
    }

}
