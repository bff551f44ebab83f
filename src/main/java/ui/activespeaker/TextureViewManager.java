/*
 * Keeps renderer views in two pools, a set of available ones and a map of occupied ones by string
 * key, behind a singleton that also holds a coroutine scope and a logging exception handler.
 * releaseAll tears everything down: it releases every occupied renderer, then every available one,
 * empties both pools and cancels the scope if one was set.
 */
package ui.activespeaker;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import renderer.RendererView;

public final class TextureViewManager {

    public static final TextureViewManager INSTANCE = new TextureViewManager();
    /**
     * Logs the full stack trace of each coroutine exception it receives.
     */
    private static final CoroutineExceptionHandler exceptionHandler = new SessionExceptionHandler(CoroutineExceptionHandler.Key);
    private static CoroutineScope scope;
    private static final List pending = new ArrayList<>();

    private static final Set<RendererView> availableRenderers = new LinkedHashSet<>();
    /**
     * LinkedHashMap here and LinkedHashSet above keep insertion order, so the renderers are
     * released in the order they were added.
     */
    private static final Map<String, RendererView> occupiedRenderers = new LinkedHashMap<>();

    public static final int capacity = 8;

    private TextureViewManager() {
    }

    /** Logs exceptions thrown by coroutines of this manager. */
    private static final class SessionExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
        public SessionExceptionHandler(CoroutineExceptionHandler.Key key) {
            super(key);
        }

        @Override
        public void handleException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
            Log.e("TextureViewManager", "Exception in Webrtc SessionHandler " + kotlin.ExceptionsKt.stackTraceToString(exception));
        }
    }

    public final void releaseAll() {
        // The available-renderer set is the lock for the whole teardown, covering both pools and
        // the scope cancel.
        synchronized (availableRenderers) {
            for (Map.Entry<String, RendererView> entry : occupiedRenderers.entrySet()) {
                String key = entry.getKey();
                int hashCode = entry.hashCode();
                Log.d("TextureViewManager", "occupiedRenderers actual release " + key + ", " + hashCode);
                entry.getValue().release();
            }

            // The pools are cleared only after each loop ends, since removing entries during
            // iteration would throw ConcurrentModificationException.
            occupiedRenderers.clear();

            for (RendererView renderer : availableRenderers) {
                Log.d("TextureViewManager", "availableRenderers actual release " + renderer.hashCode());
                renderer.release();
            }

            availableRenderers.clear();

            // scope stays null until something assigns it; with no scope, the cancel step is
            // passed over.
            CoroutineScope coroutineScope = scope;
            if (coroutineScope != null) {
                if (coroutineScope == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textureViewManagerScope");
                    coroutineScope = null;
                }

                CoroutineScopeKt.cancel(coroutineScope, null);
            }

        }
    }
}
