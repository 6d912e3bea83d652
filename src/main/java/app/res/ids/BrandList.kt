/*
 * Holds a fixed array of three brand strings, two differing only by case.
 */
package app.res.ids

object BrandList {
     val brands = arrayOf("realme", "OPPO", "Realme")
}
