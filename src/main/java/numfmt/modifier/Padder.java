/*
 * Pads formatted output to a target width by inserting copies of a fill string around a prefix and
 * a suffix that two Modifier objects add. applyPadding subtracts both affix lengths and the
 * current content length from the width to get how many copies are needed. It then inserts those
 * copies at the spot that position names, relative to where the prefix and suffix land. When no
 * copies are needed, it only applies the two affixes.
 */
package numfmt.modifier;

import i7.l_2;

public class Padder {
    /** Which field to use for padding. */
    public enum PaddingPosition {
        /**
         * Pad before the prefix.
         */
        BEFORE_PREFIX,

        /**
         * Pad after the prefix.
         */
        AFTER_PREFIX,

        /**
         * Pad before the suffix.
         */
        BEFORE_SUFFIX,

        /**
         * Pad after the suffix.
         */
        AFTER_SUFFIX,
    }

    /**
     * Width -1 makes hasWidth false. The null arguments fall back to a single space and
     * BEFORE_PREFIX.
     */
    public static final Padder EMPTY = new Padder(null, -1, null);

    String affix;
    int width;
    PaddingPosition position;

    public Padder(String paddingString, int targetWidth, PaddingPosition position) {
        this.affix = paddingString == null ? " " : paddingString;
        this.width = targetWidth;
        this.position = (position == null) ? PaddingPosition.BEFORE_PREFIX : position;
    }

    /**
     * Inserts count copies at one fixed index, so later copies push earlier ones right. Returns
     * count times the padding length as the number of characters added.
     */
    private static int repeatPadding(
            String padding, int count, l_2 string, int position) {
        for (int i = 0; i < count; i++) {
            string.l(position, padding, null);
        }
        return count*padding.length();
    }

    public boolean hasWidth(){
        return width > 0;
    }

    public static Padder fromPatternInfo(PatternSource patternInfo) {
        return new Padder(
            patternInfo.getPadString(), patternInfo.getPadWidth(), patternInfo.getPadPosition());
    }

    public int applyPadding(Modifier prefix, Modifier suffix, l_2 string, int start, int end){
        int length = 0;
        int affixLength = prefix.getLength() + suffix.getLength();
        // This is a count of fill copies, not of characters. For example, width 10, affixes 2 + 1
        // and content length 5 give 10 - 3 - 5 = 2 copies.
        int paddingCount = this.width - affixLength - string.e();
        // At or over the target width, only the affixes are added. The suffix end moves by the
        // prefix length because the prefix was inserted ahead of the content.
        if (paddingCount <= 0) {
            int appliedPrefix = prefix.applyAt(string, start, end);
            length += appliedPrefix;
            length += suffix.applyAt(string, start, end + appliedPrefix);
            return length;
        }

        // Inner padding goes in before the affixes. The prefix, later inserted at start, then
        // lands ahead of it, and the suffix, inserted at end + length, lands after it.
        if (position == PaddingPosition.AFTER_PREFIX) {
            // Pad to the right of the prefix.
            length += repeatPadding(this.affix, paddingCount, string, start);
        } else if (position == PaddingPosition.BEFORE_SUFFIX) {
            // Pad to the left of suffix.
            length += repeatPadding(this.affix, paddingCount, string, end);
        }

        int modLen;
        // end + length moves the content end past any padding already inserted.
        modLen = prefix.applyAt(string, start, end + length);
        length += modLen;
        modLen = suffix.applyAt(string, start, end + length);
        length += modLen;

        // Outer padding goes in after both affixes. At start it ends up ahead of the prefix; at
        // end + length it ends up past the suffix.
        if (position == PaddingPosition.BEFORE_PREFIX) {
            // Inserting before prefix, pad the start
            length += repeatPadding(this.affix, paddingCount, string, start);
        } else if (position == PaddingPosition.AFTER_SUFFIX) {
            // Inserting after suffix, pad to the end
            length += repeatPadding(this.affix, paddingCount, string, end + length);
        }
        return length;
    }
}
