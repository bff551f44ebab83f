package app.numparse;

import format.TaskBoardsFragmentBinding;

import com.ibm.icu.impl.StringSegment;
import strings.StringResolver;

/**
 * Matches an affix either as the exact symbol string or as one code point from the matcher set.
 */
public abstract class AffixMatcher implements StreamHandle {

    protected final String symbol;
    protected final TaskBoardsFragmentBinding matcher;

    public TaskBoardsFragmentBinding getMatcher() {
        return matcher;
    }

    protected AffixMatcher(String symbol, TaskBoardsFragmentBinding matcher) {
        this.symbol = symbol;
        this.matcher = matcher;
    }

    protected AffixMatcher(StringResolver.GroupViewHolder type) {
        // An empty symbol means only the matcher set is tried.
        this.symbol = "";
        matcher = StringResolver.get(type);
    }

    /** Called when the affix is matched and then consumed. */
    protected abstract void onMatch(StringSegment input, AuthCallback2 result);

    /**
     * Returns whether this affix matcher should skip the input.
     *
     * @param result The parser results.
     * @return true if the affix should be ignored; false if it may be consumed.
     */
    protected abstract boolean isDisabled(AuthCallback2 result);

    @Override
    public boolean match(StringSegment input, AuthCallback2 result) {
        if (!isDisabled(result)) {
            int matched = 0;
            if (!symbol.isEmpty()) {
                int offset = input.getCommonPrefixLength(symbol);
                // Full symbol consumed: returns false at once, and the set is not tried after it.
                if (offset == symbol.length()) {
                    input.adjustOffset(symbol.length());
                    onMatch(input, result);
                    return false;
                } else {
                    // If the set also fails, true is returned only when this partial match covered
                    // all remaining input.
                    matched = offset;
                }
            }
            if (input.startsWithAny(matcher)) {
                input.skipCodePoint();
                onMatch(input, result);
            } 
            else {
                return matched==input.length();
            }
        }
        // Disabled, or matched through the set: false.
        return false;
    }

    @Override
    public void applyFlags(AuthCallback2 result) {
        // Do nothing.
    }

    @Override
    public boolean matchPrefix(StringSegment input) {
        return input.startsWithAny(matcher) || input.startsWith(symbol);
    }
}
