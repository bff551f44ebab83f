/*
 * Keeps a single process-wide composable lambda wrapping BroadcastContentLambda under key
 * -47407425, the same key its body traces with.
 */
package app.connect;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function8;

public final class ComposableSingletons {

    public static final ComposableSingletons Instance = new ComposableSingletons();
    public static Function8 broadcastContent = ComposableLambdaKt.composableLambdaInstance(-47407425, false, BroadcastContentLambda.Instance);

    public final Function8 getBroadcastContent() {
        return broadcastContent;
    }

}
