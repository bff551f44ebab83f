package Rc;

/**
 * Adds nothing and only links ComparisonsKt to the helpers in ComparisonsKt___ComparisonsJvmKt.
 */
abstract class ComparisonsKt___ComparisonsKt extends ComparisonsKt___ComparisonsJvmKt {
}
