/*
 * Holds one global, nullable ViewFactory, exposed to Java as a static field.
 */
package app.login

object ViewFactoryHolder {
    @JvmField
    var factory: ViewFactory? = null
}
