/*
 * Flag-only matcher that sets bit 0x100 on a result when the presence of bit 0x20 disagrees with
 * the required setting; of returns one of two shared instances instead of allocating.
 */
package app.numparse;

public class RequireDecimalSeparator extends NullMatcher {

    private final boolean requireDecimal;

    private static final RequireDecimalSeparator requiredInstance = new RequireDecimalSeparator(true);
    private static final RequireDecimalSeparator optionalInstance = new RequireDecimalSeparator(false);

    private RequireDecimalSeparator(boolean requireDecimal) {
        this.requireDecimal = requireDecimal;
    }

    public static RequireDecimalSeparator of(boolean requireDecimal) {
        return requireDecimal ? requiredInstance : optionalInstance;
    }

    @Override
    public void applyFlags(AuthCallback2 result) {
        int isDecimal = result.flags & 0x20;
        // Example: the required instance on flags 0x0 finds false != true and sets 0x100, whereas
        // flags 0x20 leaves the flags unchanged.
        if ((isDecimal != 0) != requireDecimal) {
            result.flags |= 0x100;
        }
    }

    @Override
    public String toString() {
        return "<RequireDecimalSeparator>";
    }
}
