/*
 * Declares a single yes-or-no validity check, which ImageUploader can hold as its callback.
 */
package app.image.upload

interface Validator {
    fun isValid(): Boolean
}
