package app.connect;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import callbacks.ItemListener;

public final class ComposableSingletons {

    public static final ComposableSingletons Instance = new ComposableSingletons();
    /**
     * Key -47407425 matches the trace key used in BroadcastContentLambda. One shared instance
     * serves every call site.
     */
    public static ItemListener broadcastContent = ComposableLambdaKt.composableLambdaInstance(-47407425, false, BroadcastContentLambda.Instance);

    public final ItemListener getBroadcastContent() {
        return broadcastContent;
    }

}
