/*
 * Message to show: none, plain dynamic text, or dynamic text with a highlight color.
 */
package coin.task.ui

sealed interface MessageContent {
    object NoMessage : MessageContent
    class PlainText(val dynamicText: String = "") : MessageContent
    class ColoredText(val dynamicText: String = "", val highlightColor: Int = 0) : MessageContent
}
