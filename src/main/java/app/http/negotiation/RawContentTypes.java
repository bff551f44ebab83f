/*
 * Holds a one-element set with the Kotlin class of InputStream, built once at class load and
 * returned by getTypes.
 */
package app.http.negotiation;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Reflection;

import java.io.InputStream;
import java.util.Set;

public abstract class RawContentTypes {
    private static final Set types;

    static {
        types = SetsKt.setOf(new kotlin.reflect.KClass[]{Reflection.getOrCreateKotlinClass(InputStream.class)});
    }

    public static final Set getTypes() {
        return RawContentTypes.types;
    }
}
