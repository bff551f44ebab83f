/*
 * Adapts a Kotlin Function1 into a LiveData Observer: onChanged passes each emitted value to the
 * function and discards its result.
 */
package app.search;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
        private final Function1 function;

        FunctionObserver(Function1 function) {
            Intrinsics.checkNotNullParameter(function, "function");
            this.function = function;
        }

        @Override
        public final Function getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final void onChanged(Object obj) {
            this.function.invoke(obj);
        }

        /**
         * Two wrappers are equal when they wrap the same function, and LiveData's observer map
         * compares keys with equals, so a new wrapper around an already registered handler matches
         * the existing entry; hashCode follows the delegate to stay consistent.
         */
        @Override
        public final boolean equals(Object other) {
            if (other instanceof Observer && (other instanceof FunctionAdapter)) {
                return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }
    }
