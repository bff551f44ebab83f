package api;

import kotlin.coroutines.Continuation;

import td.B_2;

/**
 * Pairs getSource with process, which takes a continuation and returns an untyped result.
 */
public interface Transformer {
    B_2 getSource();
    Object process(Continuation continuation);
}
