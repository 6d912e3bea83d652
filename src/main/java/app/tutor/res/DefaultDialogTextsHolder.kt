/*
 * Process-wide holder for fallback dialog button labels; starts null, leaving labels unset.
 */
package app.tutor.res

object DefaultDialogTextsHolder {
    var defaultTexts: DefaultDialogTexts? = null
}
