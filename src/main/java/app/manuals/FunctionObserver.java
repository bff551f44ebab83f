/*
 * Wraps a one-argument Kotlin function so it can be registered as a LiveData Observer, with each
 * onChanged value passed to the function and its result dropped. Equality and hashing go through
 * the wrapped function, so two wrappers of one function compare equal.
 */
package app.manuals;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin function to a LiveData observer.
 */
final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 delegate;

    FunctionObserver(Function1 function) {
        this.delegate = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.delegate;
    }

    @Override
    public final void onChanged(Object t) {
        this.delegate.invoke(t);
    }

    @Override
    public final boolean equals(Object other) {
        // Any other observer that also exposes a function delegate is equal when the delegates are
        // equal.
        return ((other instanceof Observer) && (other instanceof FunctionAdapter)) ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
