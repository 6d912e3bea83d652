/*
 * Contract for any source that exposes a single script as a string.
 */
package app.res.ids2

/** 脚本提供者 */
interface ScriptProvider {
    val script: String
}
