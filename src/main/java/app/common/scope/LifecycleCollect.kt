package app.common.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/** Runs the block each time the owner reaches the state, and cancels it below that state. */
suspend fun LifecycleOwner.collectOnLifecycle(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) =
    repeatOnLifecycle(state, block)
