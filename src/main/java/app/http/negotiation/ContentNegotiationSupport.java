/*
 * Keeps two shared constants, built once in the static initializer: a Ktor logger named after the
 * client ContentNegotiation plugin, and a set of five Kotlin classes (byte array, String,
 * HttpStatusCode, ByteReadChannel, OutgoingContent). The static getters return these same
 * instances on every call.
 */
package app.http.negotiation;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Reflection;

import io.ktor.http.HttpStatusCode;

import io.ktor.utils.io.ByteReadChannel;

import java.util.Set;

public abstract class ContentNegotiationSupport {
    /**
     * Holds a logger, not a key; getPluginKey returns this same object.
     */
    private static final org.slf4j.Logger pluginKey;
    private static final Set supportedTypes;

    static {
        pluginKey = io.ktor.util.logging.KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.contentnegotiation.ContentNegotiation");
        supportedTypes = SetsKt.setOf(new kotlin.reflect.KClass[]{Reflection.getOrCreateKotlinClass(byte[].class), Reflection.getOrCreateKotlinClass(String.class), Reflection.getOrCreateKotlinClass(HttpStatusCode.class), Reflection.getOrCreateKotlinClass(ByteReadChannel.class), Reflection.getOrCreateKotlinClass(io.ktor.http.content.OutgoingContent.class)});
    }

    public static final org.slf4j.Logger getPluginKey() {
        return ContentNegotiationSupport.pluginKey;
    }

    public static final Set getSupportedTypes() {
        return ContentNegotiationSupport.supportedTypes;
    }
}
