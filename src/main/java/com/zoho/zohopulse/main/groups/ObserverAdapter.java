/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, calling the function with each
 * value passed to onChanged. Two objects are equal when both are Observer and FunctionAdapter and
 * their delegate functions are equal, so different adapters around the same function compare
 * equal.
 */
package com.zoho.zohopulse.main.groups;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/** @noinspection ALL*/  final class ObserverAdapter implements Observer, FunctionAdapter {
    private final Function1 function;

    ObserverAdapter(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
       
        this.function = function;
     
    }

    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    public final int hashCode() {
        // Hashes by the delegate so it stays consistent with equals.
        return getFunctionDelegate().hashCode();
    }
}
