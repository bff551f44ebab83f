package app.theme;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import app.util.ExceptionLogger;

/**
 * Builds the ResourcesLoader ResourcesLoaderUtil installs: one provider per path of the map's values (an APK file or a
 * directory of resources; the keys name them).
 */
final class ResourcesLoaderFactory
{
    private ResourcesLoaderFactory()
    {
    }

    /** Null before API 30 (no resource loaders), or when no path could be read. */
    static ResourcesLoader create(Context context, Map assetPaths)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || assetPaths == null) {
            return null;
        }
        ResourcesLoader loader = new ResourcesLoader();
        int providers = 0;
        for (Object value : assetPaths.values()) {
            if (value == null) {
                continue;
            }
            File file = new File(String.valueOf(value));
            try {
                ResourcesProvider provider = file.isDirectory()
                        ? ResourcesProvider.loadFromDirectory(file.getPath(), null)
                        : loadFromApk(file);
                loader.addProvider(provider);
                providers++;
            } catch (IOException e) {
                ExceptionLogger.logThrowable(e);
            }
        }
        return providers > 0 ? loader : null;
    }

    /** The provider keeps its own duplicate of the descriptor, so the one opened here is closed afterwards. */
    @TargetApi(Build.VERSION_CODES.R)
    private static ResourcesProvider loadFromApk(File file) throws IOException
    {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)) {
            return ResourcesProvider.loadFromApk(fd);
        }
    }
}
