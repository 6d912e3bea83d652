/*
 * Sets up Bugly crash reporting, at most once per view model, then initialises China push.
 */
package app.init

import app.push.china.viewmodel.ChinaPushViewModel

internal fun AppViewModel.crashReportInitLambda() {
    initCrashReport()
    ChinaPushViewModel.init()
}
