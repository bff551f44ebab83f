package core.callbacks;

import S1.g_2;

/**
 * Single-method interface, so callers can pass a lambda taking the g_2.
 */
public interface Callback2 {
    void accept(g_2 dbase);
}
