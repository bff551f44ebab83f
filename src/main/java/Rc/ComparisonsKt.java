package Rc;

/**
 * Public entry point. Its static helpers come from ComparisonsKt___ComparisonsJvmKt through ComparisonsKt___ComparisonsKt.
 */
public abstract class ComparisonsKt extends ComparisonsKt___ComparisonsKt {
}
