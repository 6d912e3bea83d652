/*
 * Process-wide mutable slot for the active ShareUiController; null when none is set.
 */
package app.imagedetail.res

public class ShareUiHolder {

    public companion object {
        public var controller: ShareUiController? = null
    }
}
