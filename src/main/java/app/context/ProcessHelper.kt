/*
 * Decides whether the calling process is the app's main process by comparing its process name with
 * the package name. The name is read first from /proc/<pid>/cmdline. When that gives nothing, it
 * is looked up by pid in ActivityManager's running process list. Errors from either source are
 * logged and swallowed.
 */
package app.context

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import app.log.Logger
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

object ProcessHelper {

    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        val packageName: String = context.getPackageName();
        val path: File = File("/proc/" + Process.myPid() + "/cmdline")
        var processName: String? = null
        try {
            FileReader(path).use { reader ->
                BufferedReader(reader).use { bf ->
                    processName = bf.readLine().trim { it <= ' ' };
                }
            }
        } catch (e: Exception) {
            Logger.tag("ProcessHelper")
            Logger.logError(e, "")
        }

        // Fall back to the running process list when /proc gives no name
        if (processName == null || processName!!.isBlank()) {
            try {
                val pid: Int = Process.myPid()
                val am: ActivityManager =
                        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                for (info: ActivityManager.RunningAppProcessInfo in am.runningAppProcesses) {
                    if (info.pid == pid) {
                        processName = info.processName
                        break
                    }
                }
            } catch (e: Exception) {
                Logger.tag("ProcessHelper")
                Logger.logError(e, "")
            }
        }

        // False when neither source found a name.
        return packageName == processName
    }
}
