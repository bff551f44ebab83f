/*
 * Adapts a one-argument Kotlin function into a lifecycle Observer, passing each value LiveData
 * delivers to that function and discarding the result.
 */
package rewards;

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
    return function;
  }

  @Override
  public final void onChanged(Object obj) {
    function.invoke(obj);
  }

  public final boolean equals(Object other) {
    boolean res;
    // Equality goes by the wrapped function: any observer that is also a FunctionAdapter with an
    // equal delegate matches, so two wrappers around one function compare equal and hash alike.
    if((!(other instanceof Observer)) || (!(other instanceof FunctionAdapter))) {
      res = false;
    }
    else {
      res = Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
    }

    return res;
  }

  public final int hashCode() {
    return getFunctionDelegate().hashCode();
  }
}
