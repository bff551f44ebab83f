package app.numparse;

/**
 * Never consumes input. It only sets bit 0x100 on results that are not valid.
 */
public class RequireNumber extends NullMatcher {

    @Override
    public void applyFlags(AuthCallback2 result) {
        // Require that the string have some number.
        if (!result.isValid()) {
            result.flags |= 0x100;
        }
    }

    @Override
    public String toString() {
        return "<RequireNumber>";
    }

}
