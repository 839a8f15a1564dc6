/*
 * Runs RestService against a local HttpServer that records each request's URI and Authorization
 * header. The server answers with JSON naming the path, or 404 for paths ending in /missing. A
 * session is an anonymous AuthLogin whose getToken always returns one fixed answer, or there is no
 * session at all. Calls run on the IO dispatcher while the caller keeps the Robolectric main
 * looper turning, because the answer is delivered there.
 */
package com.pellatia.repository.network

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.pellatia.repository.authentication.AuthLogin
import com.pellatia.repository.authentication.OIDClientMetaData
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.includes.RestResponse
import com.pellatia.repository.includes.ServiceInfo
import com.pellatia.repository.network.backend.VolleyRequest
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * How a service call reaches its server and how its answer comes back (every job's data, and the leasing error
 * pages that read the codes): a path is put under the service's prefix with its query, an absolute URL is kept,
 * the session's token rides along; an HTTP error keeps its status, no answer at all is -12; when no token can be
 * had the call does not go out and the token failure comes back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestServiceTest {

    private lateinit var server: HttpServer
    /**
     * Written on the server's thread and read on the test's, so a thread-safe list is used.
     */
    private val seen = CopyOnWriteArrayList<String>()
    private lateinit var base: String

    @Before
    fun startServer() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // Port 0 lets the system pick a free port, which is read back into base.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            seen += "${exchange.requestURI} ${exchange.requestHeaders.getFirst("Authorization")}"
            // Only paths ending in /missing get 404, giving the error case a real HTTP status.
            val status = if (exchange.requestURI.path.endsWith("/missing")) 404 else 200
            val body = """{"path":"${exchange.requestURI.path}"}""".toByteArray()
            exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
            // The exact length lets the client read the whole body without waiting for the
            // connection to close.
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}/"
    }

    @After
    fun stopServer() {
        // One case stops the server itself, so a failure of this second stop is swallowed.
        runCatching { server.stop(0) }
    }

    private fun session(token: RestResponse<String>) = object : AuthLogin(RuntimeEnvironment.getApplication(),
        OIDClientMetaData("client", "secret", emptyList(), emptyList(), base, "", "", null, Intent(), Intent())) {
        // Only getToken is overridden, so every call gets the same token answer and no identity
        // server is contacted.
        override suspend fun getToken(baseUrl: String): RestResponse<String> = token
    }

    private fun service(prefix: String, token: RestResponse<String>?) =
        RestService(ServiceInfo(prefix, "AndroidMobile-test", "test-agent"), token?.let { session(it) })

    /** Volley answers on the main looper: keep it turning until the call is back. */
    private fun call(service: RestService, request: RestRequest): RestResponse<String> {
        val pending = CoroutineScope(Dispatchers.IO).async { service.doRequest(request) }
        // A 20-second cap, so a lost answer fails the case instead of hanging it.
        val end = System.currentTimeMillis() + 20_000
        while (!pending.isCompleted && System.currentTimeMillis() < end) {
            // Idling runs the queued response callbacks; the short sleep gives the IO thread time
            // to post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // If the deadline passed first, await still blocks until the call returns.
        return runBlocking { pending.await() }
    }

    @Test
    fun pathGoesUnderThePrefixWithQueryAndToken() {
        val pds = service(base + "pds/", RestResponse("Bearer t-1", false, 0, null))
        // The query value "a b" must reach the server encoded as a%20b.
        val answer = call(pds, RestRequest(RestService.RequestMethod.GET, "listings", params = mapOf("q" to "a b")))
        assertFalse(answer.error)
        // The echoed path shows the relative "listings" was joined under the /pds/ prefix.
        assertEquals("""{"path":"/pds/listings"}""", answer.response)

        // An absolute URL skips the prefix but still carries the token.
        call(pds, RestRequest(RestService.RequestMethod.GET, base + "other/page"))
        assertEquals(listOf("/pds/listings?q=a%20b Bearer t-1", "/other/page Bearer t-1"), seen)
    }

    @Test
    fun httpErrorKeepsItsStatusAndNoAnswerIsMinusTwelve() {
        val missing = call(service(base, null), RestRequest(RestService.RequestMethod.GET, "missing"))
        assertTrue(missing.error)
        assertEquals(404, missing.errorCode)

        // With nothing listening there is no HTTP status, so the code expected is
        // UNKNOWN_NETWORK_ERROR.
        server.stop(0)
        val down = call(service(base, null), RestRequest(RestService.RequestMethod.POST, "any", "{}"))
        assertTrue(down.error)
        assertEquals(VolleyRequest.UNKNOWN_NETWORK_ERROR, down.errorCode)
    }

    @Test
    fun withoutATokenTheCallStaysHome() {
        val failed = RestResponse<String>(null, true, 9001, AuthLogin.failedToRefresh)
        val answer = call(service(base + "ol/", failed), RestRequest(RestService.RequestMethod.POST, "applications", "{}"))
        // The call answers with the token failure itself.
        assertEquals(failed, answer)
        // Nothing was recorded, so the request never left the app.
        assertTrue("nothing reached the server", seen.isEmpty())
    }
}
