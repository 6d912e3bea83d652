package app.imagepick

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// The pick helpers read and write the view model's flows through the accessor names of `value`.
fun <T> MutableStateFlow<T>.setValue(newValue: T) {
    value = newValue
}

fun <T> StateFlow<T>.getValue(): T = value
