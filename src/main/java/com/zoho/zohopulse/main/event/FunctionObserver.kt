/*
 * Adapts a Kotlin function to a LiveData Observer: each onChanged value goes straight to the
 * function, and equality and hashing come from the wrapped function, so two wrappers of one
 * function compare equal.
 */
package com.zoho.zohopulse.main.event

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer implementation that delegates onChanged() events to a Kotlin function.
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
