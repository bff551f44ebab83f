package app.http.negotiation;

import Pc.U_2;

import dd.K_2;

import ic.v_2;

import io.ktor.utils.io.f_2;

import java.util.Set;

/**
 * Holds shared constants only and is never instantiated.
 */
public abstract class ContentNegotiationSupport {
    private static final Md.a_2 pluginKey;
    private static final Set supportedTypes;

    static {
        // The key is built once from the plugin's fully qualified class name.
        pluginKey = Cc.a_2.a("io.ktor.client.plugins.contentnegotiation.ContentNegotiation");
        // Five fixed types, created once, and the same set is returned on every call.
        supportedTypes = U_2.e(new kd.c_2[]{K_2.b(byte[].class), K_2.b(String.class), K_2.b(v_2.class), K_2.b(f_2.class), K_2.b(lc.c_2.class)});
    }

    public static final Md.a_2 getPluginKey() {
        return ContentNegotiationSupport.pluginKey;
    }

    public static final Set getSupportedTypes() {
        return ContentNegotiationSupport.supportedTypes;
    }
}
