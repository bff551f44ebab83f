package app.http.negotiation;

import Pc.U_2;

import dd.K_2;

import java.io.InputStream;
import java.util.Set;

/**
 * Holds one shared constant only and is never instantiated.
 */
public abstract class RawContentTypes {
    private static final Set types;

    static {
        // A single entry, InputStream, built once in the static initializer.
        types = U_2.c(new kd.c_2[]{K_2.b(InputStream.class)});
    }

    public static final Set getTypes() {
        return RawContentTypes.types;
    }
}
