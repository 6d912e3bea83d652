/*
 * List items with a first-load flag and a random id per instance.
 */
package app.list.state

import app.ui.type.ViewTypeProvider
import java.util.UUID

data class ListState<T : ViewTypeProvider>(
  val items: List<T>,
  var firstLoad: Boolean = false,
  val id: UUID = UUID.randomUUID()
)
