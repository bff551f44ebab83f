/*
 * Replaces Glide's default URL loader with an OkHttp-backed one, so that every GlideUrl is fetched
 * as an InputStream through a single client. That client follows redirects, including between HTTP
 * and HTTPS, retries on connection failure, has no HTTP response cache, and uses 5-second connect,
 * write and read timeouts.
 */
package com.zoho.zohopulse;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class PulseGlideAppModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        OkHttpClient.Builder clientBuilder = new OkHttpClient()
                .newBuilder()
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)
                .cache(null);
        clientBuilder
                .connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS);
        // replace removes the existing GlideUrl-to-InputStream loaders, so image URLs load only
        // through this client.
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(clientBuilder.build()));
    }
}
