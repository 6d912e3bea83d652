/*
 * An unchecked exception that carries only a message.
 */
package com.beltavia.common.ui.list

class ListLoadException(message: String) : RuntimeException(message)
