package app.numparse;

import com.ibm.icu.impl.StringSegment;

/**
 * A matcher that never matches; subclasses implement applyFlags.
 */
public abstract class NullMatcher implements StreamHandle {

    @Override
    public boolean match(StringSegment input, AuthCallback2 result) {
        // Always false and consumes nothing; subclasses act only through applyFlags.
        return false;
    }

    @Override
    public boolean matchPrefix(StringSegment input) {
        return false;
    }
}
