package Rc;

/**
 * Root of the comparison-helper chain (b_2 -> c_2 -> d_2 -> a_2); it adds no members of its own.
 */
abstract class b_2 {
}
