/*
 * Creates an optional TextView inside a parent for a login view model.
 */
package app.login

import android.view.ViewGroup
import android.widget.TextView

interface ViewFactory {
    fun createView(parent: ViewGroup, viewModel: LoginViewModel): TextView?
}
