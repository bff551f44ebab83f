package Rc;

/**
 * Public entry point. Its static helpers come from c_2 through d_2.
 */
public abstract class a_2 extends d_2 {
}
