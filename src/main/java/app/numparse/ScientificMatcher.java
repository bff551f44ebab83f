/*
 * Matches an exponent that follows a number already parsed. The sequence is the locale exponent
 * separator, skipped characters, an optional sign, then digits passed to a digit matcher with the
 * sign as multiplier. The separator, the literal signs and both helper matchers are fixed at
 * construction from the DecimalFormatSymbols. When the input ends partway through, the offset is
 * put back and true is returned. A run that consumes digits sets bit 8 in the flags, and that bit
 * stops any later call from matching.
 */
package app.numparse;

import com.ibm.icu.text.DecimalFormatSymbols;
import format.TaskBoardsFragmentBinding;

import com.ibm.icu.impl.number.Grouper;
import com.ibm.icu.impl.number.parse.ParsedNumber;

import com.ibm.icu.impl.StringSegment;
import strings.StringResolver;

public class ScientificMatcher implements StreamHandle {
    private final String exponentSymbol;
    private final BoardsAdapter digitMatcher;
    private final SkipMatcher groupingMatcher;
    private final String negativeSign;
    private final String positiveSign;

    private ScientificMatcher(DecimalFormatSymbols symbols, Grouper groupingSizes) {
        exponentSymbol = symbols.getExponentSeparator();
        digitMatcher = BoardsAdapter.create(symbols, groupingSizes, 48);
        groupingMatcher = SkipMatcher.getInstance(32768);
        String temp = symbols.getMinusSignString();
        // Stored as null when the shared minus-sign set already covers the locale string, so the
        // literal check below only handles strings outside that set; the plus sign is treated the
        // same way.
        negativeSign = minusSignMatcher().contains(temp) ? null : temp;
        temp = symbols.getPlusSignString();
        positiveSign = plusSignMatcher().contains(temp) ? null : temp;        
    }

    /** Builds a machine for matching the exponent portion of a number in scientific notation. */
    public static ScientificMatcher create(DecimalFormatSymbols symbols, Grouper groupingSizes) {
        return new ScientificMatcher(symbols, groupingSizes);
    }

    @Override
    public boolean match(StringSegment input, AuthCallback2 result) {
        // Do not match if we already have scientific notation.
        // Do not match if we don't already have a number.
        if (!result.isValid() || (result.flags & 8) != 0) {
            return false;
        }

        // Test for exponent separator ("E")
        final int initialOffset = input.getOffset();
        int offset = input.getCommonPrefixLength(exponentSymbol);
        // Example: with separator "E" and remaining input "E", offset 1 equals the length, so true
        // is returned and nothing is consumed; on a mismatch, the result is true only if the whole
        // remainder is a prefix of the separator.
        if (offset == exponentSymbol.length()) {
            // Allow the seek to go to the end of the string.
            if (input.length() == offset) {
                return true;
            }
        } else {
            // Exponent separator not matched.
            return offset == input.length();
        }
        // Skip the characters accepted by the grouping matcher
        input.adjustOffset(offset);
        // Skips the characters the skip matcher accepts; no result object is needed for that.
        groupingMatcher.match(input, null);
        if (input.length() == 0) {
            input.setOffset(initialOffset);
            return true;
        }
        // Test for sign of exponent
        int sawExponentSignInStr = 1;
        if (input.startsWithAny(minusSignMatcher())) {
            input.skipCodePoint();
            sawExponentSignInStr = -1;
        } else if (input.startsWithAny(plusSignMatcher())) {
            input.skipCodePoint();
            sawExponentSignInStr=1;
        } else if (input.startsWith(negativeSign)) {
            // startsWith alone does not prove the whole sign string is present, so the common
            // prefix must cover all of it; a shorter match resets the offset.
            offset = input.getCommonPrefixLength(negativeSign);
            if (offset != negativeSign.length()) {
                // No match
                input.setOffset(initialOffset);
                return true;
            }
            sawExponentSignInStr = -1;
            input.adjustOffset(offset);
        }else if (input.startsWith(positiveSign)){
            offset = input.getCommonPrefixLength(positiveSign);
            if (offset != positiveSign.length()) {
                // No match
                input.setOffset(initialOffset);
                return true;
            }
            sawExponentSignInStr = 1;
            input.adjustOffset(offset);
        } 

        if (input.length() == 0) {
            // Allow a sign without any digits
            input.setOffset(initialOffset);
            return true;
        }
        // Test for digits
        groupingMatcher.match(input, null);
        if (input.length() == 0) {
            input.setOffset(initialOffset);
            return true;
        }
        // The digit matcher needs a ParsedNumber to write to; when there was none, a temporary one
        // is used and set back to null afterwards.
        boolean maybeExponent = result.result == null;
        if (maybeExponent) {
            result.result = new ParsedNumber();
        }
        int digitsOffset = input.getOffset();

        boolean success = digitMatcher.match(input, result,sawExponentSignInStr);

        // Bit 8 is set only when digits were actually consumed; otherwise the whole exponent
        // attempt is undone.
        if (input.getOffset() != digitsOffset) {
            result.flags |= 8;
        } else {
            // No digits after exponent separator: do not consume
            input.setOffset(initialOffset);
        }

        if (!maybeExponent) {
            return success;
        }
        result.result = null;
        return success;
    }

    

    @Override
    public void applyFlags(AuthCallback2 result) {

    }

    @Override
    public boolean matchPrefix(StringSegment input) {
        // Only the separator is checked, because a sign or digits cannot start an exponent on
        // their own.
        return input.startsWith(exponentSymbol);
    }

    private static TaskBoardsFragmentBinding minusSignMatcher() {
        return StringResolver.get(StringResolver.GroupViewHolder.MINUS_SIGN);
    }

     private static TaskBoardsFragmentBinding plusSignMatcher() {
        return StringResolver.get(StringResolver.GroupViewHolder.PLUS_SIGN);
    }
    

    @Override
    public String toString() {
        return "<ScientificMatcher " + exponentSymbol + ">";
    }
}
