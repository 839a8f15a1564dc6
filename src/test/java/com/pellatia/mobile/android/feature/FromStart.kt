package com.pellatia.mobile.android.feature

import org.koin.core.context.stopKoin
import stubs.server.StubServer

/** The stand-in server for tests that run the app from its start (each test's app starts Koin anew). */
object FromStart {

    /** Starts the server on its port, waiting while another run on this machine still holds it. */
    fun startServer() {
        val until = System.currentTimeMillis() + 300_000
        while (true) {
            try {
                StubServer.start(StubServer.DEFAULT_PORT)
                return
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > until) throw e
                Thread.sleep(500)
            }
        }
    }

    fun stopServer() {
        stopKoin()
        StubServer.stop()
    }
}
