/*
 * Wraps a Kotlin no-argument function as a Runnable; run calls it, discards its result, and does
 * nothing when the function is null.
 */
package app.common.list.adapter;

import kotlin.jvm.functions.Function0;

public final class InvokeRunnable implements Runnable {
    public final Function0 action;
    public InvokeRunnable(Function0 handler){
        this.action = handler;
    }
    @Override
    public final void run() {
        if(this.action != null){
            this.action.invoke();
        }

    }
}
