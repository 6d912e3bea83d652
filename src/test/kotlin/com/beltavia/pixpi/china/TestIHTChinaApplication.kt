package com.beltavia.pixpi.china

import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowProcess
import stubs.backend.BackendStandIn

/**
 * The manifest's IHTChinaApplication as the system starts it (Robolectric creates this Test-prefixed
 * class in its place): the app runs in a process named after its package (the code and Bugly read
 * /proc/<pid>/cmdline), the backend stand-in is up before the app, as the servers are, and the app's
 * content provider (androidx.startup's InitializationProvider with its initializers) is created
 * before Application.onCreate, as Android does and Robolectric doesn't.
 */
class TestIHTChinaApplication : IHTChinaApplication() {
    override fun onCreate() {
        ShadowProcess.setPid(appProcess.pid().toInt())
        BackendStandIn.start()
        // A new process has no AppInitializer yet; Robolectric keeps the last test's one (a static).
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "$packageName.androidx-startup")
        super.onCreate()
    }

    companion object {
        /** A process whose command line is the package name; it ends with the JVM (its stdin closes). */
        private val appProcess by lazy { ProcessBuilder("bash", "-c", "exec -a art.pixpi.emojiu cat").start() }
    }
}
