/*
 * On click, launches a coroutine in the view model's scope that builds and invokes a
 * StartButtonAction. The work is therefore bound to the view model's lifetime.
 */
package app.style.select

import android.view.View
import androidx.lifecycle.viewModelScope
import com.beltavia.select.styles.StyleSelectFragment
import kotlinx.coroutines.launch

class LaunchClickListener(private val fragment: StyleSelectFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.viewModel.viewModelScope.launch { StartButtonAction(fragment.viewModel, fragment)() }
    }
}
