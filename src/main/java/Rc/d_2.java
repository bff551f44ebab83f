package Rc;

/**
 * Adds nothing and only links a_2 to the helpers in c_2.
 */
abstract class d_2 extends c_2 {
}
