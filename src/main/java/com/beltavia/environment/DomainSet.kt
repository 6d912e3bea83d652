/*
 * Server environments, each with a name, a main host and a log endpoint; the web page base also
 * depends on AppConfig.area.
 */
package com.beltavia.environment

import app.config.AppConfig

enum class DomainSet(
    val domainName: String,
    val mainDomain: String,
    val clogService: String
) {
    ONLINE("online", "www.app-online.example", "www.app-online.example/iht-clog/android/log"),
    TEST("test", "www.app-test.example", "www.app-test.example/iht-clog/android/log");

    companion object

    fun getWebPageBase(): String {
        return when (AppConfig.area) {
            // In China, TEST uses the test host and ONLINE a separate China host; overseas, both
            // environments share one global host.
            Area.CHINA -> if (this == TEST) "https://www.app-test.example" else "https://www.app-cn.example"
            Area.OVERSEA -> "https://app-global.example"
        }
    }
}
