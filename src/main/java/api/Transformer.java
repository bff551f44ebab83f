/*
 * Pairs a SharedFlow source with process, which is a Kotlin suspend function as seen from Java.
 */
package api;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.SharedFlow;

public interface Transformer {
    SharedFlow getSource();
    Object process(Continuation continuation);
}
