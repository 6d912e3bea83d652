/*
 * Base for a section that holds an optional ViewStub and binding and is driven by one DetectAction
 * subtype; subclasses must build the binding and bind content, and the other hooks default to
 * no-ops.
 */
package app.photos.detect

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.viewbinding.ViewBinding
import photos.detect.action.DetectAction

/**
 * 基类，定义 Section 的通用行为
 */
abstract class BaseUploadSection<VB : ViewBinding,
  Content : DetectAction>(val contentClass: Class<Content>) {
  var viewStub: ViewStub? = null
  var binding: VB? = null

  abstract fun createBinding(view: View): VB?

  open fun onShown() {}

  open fun onRestoreState(savedInstanceState: Bundle?) = Unit

  open fun onPathSelected(path: String) {}

  abstract fun bindContent(content: Content)
  open fun onContentChanged(visible: Boolean, content: Content?) {}
}
