package Rc;

/**
 * Root of the comparison-helper chain (ComparisonsKt__ComparisonsKt -> ComparisonsKt___ComparisonsJvmKt -> ComparisonsKt___ComparisonsKt -> ComparisonsKt); it adds no members of its own.
 */
abstract class ComparisonsKt__ComparisonsKt {
}
