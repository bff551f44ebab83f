/*
 * Skips over runs of code points in a Y_2 set. findBreaks only advances the iterator past
 * consecutive members and always returns zero breaks. addCodePoint swaps in a newly built set
 * instead of changing the current one.
 */
package text.thai;

import java.text.CharacterIterator;

import t7.Y_2;

public final class SkipSetEngine implements LanguageBreakEngine {
    volatile Y_2 codePoints = new Y_2();

    @Override
    public int findBreaks(CharacterIterator text, int startPos, int endPos, BreakBuffer foundBreaks, boolean isPhraseBreaking) {
        // The volatile field is read once, so a whole scan uses one set even if addCodePoint
        // replaces it meanwhile.
        Y_2 cp = codePoints;
        int c = i7.f_2.a(text);
        while (text.getIndex() < endPos && cp.e0(c)) {
            i7.f_2.b(text);
            c = i7.f_2.a(text);
        }
        return 0;
    }

    @Override
    public boolean canHandle(int c) {
        return codePoints.e0(c);
    }

    public void addCodePoint(int cp) {
        // Simple copy-on-write technique
        Y_2 current = codePoints;
        if (!current.e0(cp)) {
            int ubStartCodepoint = r7.c_2.l(cp, 4106);
            Y_2 newSet = new Y_2();
            newSet.J(4106, ubStartCodepoint);
            newSet.A(current);
            codePoints = newSet;
        }
    }
}
