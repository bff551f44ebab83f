/*
 * Creates a ResourcesLoader for the given asset paths and adds it to the context's Resources,
 * returning true only when the factory produced one.
 */
package app.theme;

import android.content.Context;
import android.content.res.loader.ResourcesLoader;

import java.util.Map;

abstract class ResourcesLoaderUtil
{
    static boolean installLoader(Context context, Map assetPaths)
    {
        ResourcesLoader loader = ResourcesLoaderFactory.create(context, assetPaths);
        // With no loader, the resources stay untouched and the caller gets false.
        if (loader == null) {
            return false;
        }

        // Registrar el loader en los recursos del contexto
        context.getResources().addLoaders(loader);
        return true;
    }
}
