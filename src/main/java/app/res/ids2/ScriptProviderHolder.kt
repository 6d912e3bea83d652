/*
 * Global slot holding the ScriptProvider, null until something assigns it.
 */
package app.res.ids2

object ScriptProviderHolder {
    @JvmField
    var provider: ScriptProvider? = null
}
