package api;

import Sc.d_2;

import td.B_2;

/**
 * Pairs getSource with process, which takes a continuation and returns an untyped result.
 */
public interface Transformer {
    B_2 getSource();
    Object process(d_2 continuation);
}
