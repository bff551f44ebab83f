// Stand-in for the analytics SDK's consent ThemeHelper (Zoho SDK, not served): the context is wrapped as it is.
package consent;

import android.content.Context;
import android.content.ContextWrapper;

public final class ThemeHelper {
    public static final ThemeHelper INSTANCE = new ThemeHelper();

    private ThemeHelper() {
    }

    public ContextWrapper wrapContext(Context context) {
        return new ContextWrapper(context);
    }
}
