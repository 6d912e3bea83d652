/*
 * Holds one mutable, process-wide ModelHost reference; null until something assigns it.
 */
package app.albumimages

object ModelHostHolder {
    var host: ModelHost? = null
}
