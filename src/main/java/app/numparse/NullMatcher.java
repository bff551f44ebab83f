package app.numparse;

import strings.InputSegment;

/**
 * A matcher that never matches; subclasses implement applyFlags.
 */
public abstract class NullMatcher implements StreamHandle {

    @Override
    public boolean match(InputSegment input, AuthCallback2 result) {
        // Always false and consumes nothing; subclasses act only through applyFlags.
        return false;
    }

    @Override
    public boolean matchPrefix(InputSegment input) {
        return false;
    }
}
