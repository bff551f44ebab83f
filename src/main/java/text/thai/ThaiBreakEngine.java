/*
 * Segments Thai text into dictionary words. The constructor builds Y_2 sets for letters, marks,
 * word starters, repeat marks and vowels, then loads the Thai dictionary. findWordBreaks walks a
 * range and picks each word through three rotating WordCandidate slots, preferring a single match,
 * or among several the one followed by more words. When no usable word is found, it skips ahead to
 * a likely word start, then absorbs trailing marks and repeat characters. A break is recorded
 * after each word, and one at the range end is removed from both breaks and count.
 */
package text.thai;

import java.io.IOException;
import java.text.CharacterIterator;

import t7.Y_2;

public class ThaiBreakEngine extends DictionaryBreakEngine {
    private Y_2 thaiSaMarks;
    private Y_2 thaiStarters;
    private Y_2 thaiRepeatMarks;
    private Y_2 thaiVowels;
    private WordDictionary dictionary;

    public ThaiBreakEngine() throws IOException {
        // Grab the Thai script symbols
        Y_2 thaiLetters = new Y_2("[[:Thai:]&[:LineBreak=SA:]]");
        thaiSaMarks = new Y_2("[[:Thai:]&[:LineBreak=SA:]&[:M:]]");
        thaiSaMarks.w(32); // add space to thaiSaMarks

        thaiStarters = new Y_2(0x0E01, 0x0E2E, 0x0E40, 0x0E44);
        thaiRepeatMarks = new Y_2();
        thaiRepeatMarks.w(0x0E2F);
        thaiRepeatMarks.w(0x0E46);
        thaiLetters.W();
        thaiVowels = new Y_2(thaiLetters);
        thaiVowels.z0(0x0E31);
        thaiVowels.A0(0x0E40, 0x0E44);
        thaiSaMarks.W();
        thaiVowels.W();
        thaiStarters.W();
        thaiRepeatMarks.W();

        thaiLetters.n0();
        thaiSaMarks.n0();
        thaiVowels.n0();
        thaiStarters.n0();
        thaiRepeatMarks.n0();

        setCharacters(thaiLetters);
        dictionary = DictionaryLoader.load("Thai");
    }

    @Override
    public boolean canHandle(int c) {
        return r7.c_2.l(c, 4106) == 0x26;
    }

    @Override
    public int findWordBreaks(CharacterIterator text, int startPos, int endPos, BreakBuffer foundBreaks, boolean isPhraseBreaking) {
        // Ranges shorter than four characters get no breaks and report zero words.
        if (endPos - startPos < 4) {
            return 0;
        }

        // The slots form a ring indexed by wordsFound modulo 3, standing for the current word, the
        // next word and the one after it.
        WordCandidate[] words = new WordCandidate[3];
        for (int i = 0; i < 3; i++) {
            words[i] = new WordCandidate();
        }

        text.setIndex(startPos);
        int wordsFound = 0;

        while (true) {
            int current;
            int wordLength = 0;
            int uc;

            current = text.getIndex();
            if (current >= endPos) {
                break;
            }
            int index = wordsFound % words.length;
            // The branches below depend on this result: exactly 1, more than 1, or not positive.
            int cand = words[index].match(text, dictionary, endPos);
            if (cand == 1) {
                wordLength = words[index].getLength(text);
                wordsFound++;
            } else if (cand > 1) {
                // Steps through this slot's candidates with advance. It stops at the first one
                // after which the next slot matches and then either the range ends or the slot
                // after that also matches.
                if (text.getIndex() < endPos) {
                    // Look ahead for a candidate that is followed by another word
                    search:
                    do {
                        int indexNext = (wordsFound + 1) % words.length;
                        if (words[indexNext].match(text, dictionary, endPos) > 0) {
                            words[index].clear();
                            if (text.getIndex() >= endPos) break;
                            do {
                                if (words[(wordsFound + 2) % words.length].match(text, dictionary, endPos) > 0) {
                                    words[index].clear();
                                    break search;
                                }
                            } while (words[indexNext].advance(text));
                        }
                    } while (words[index].advance(text));
                }
                wordLength = words[index].getLength(text);
                wordsFound++;
            }

            // A missing or short word (under three characters) is kept as is in two cases: when a
            // dictionary word follows it, or when it is non-empty and the next slot reports at
            // least three candidates. Otherwise characters are skipped until a likely word start.
            if (text.getIndex() < endPos && wordLength < 3) {

                if (words[wordsFound % words.length].match(text, dictionary, endPos) > 0 || (wordLength != 0 && words[wordsFound % words.length].getCount() >= 3)) {
                    text.setIndex(current + wordLength);
                } else {
                    int pc = text.current();
                    int chars = 0;
                    // Counts the characters left after the short word; the scan stops when the
                    // count reaches zero, so the skipped run never passes endPos.
                    int remainingCharsUpdate = endPos - (current + wordLength);
                    while (true) {
                        uc = text.next();
                        chars++;
                        remainingCharsUpdate--;
                        if (remainingCharsUpdate <= 0) {
                            break;
                        }
                        // A vowel followed by a starter letter is a possible boundary. If a
                        // dictionary word begins there the skip ends; otherwise the index is put
                        // back and scanning goes on.
                        if (thaiVowels.e0(pc) && thaiStarters.e0(uc)) {
                            if (words[(wordsFound + 1) % words.length].match(text, dictionary, endPos) > 0) {
                                text.setIndex(current + wordLength + chars);
                                break;
                            }
                            text.setIndex(current + wordLength + chars);
                        }
                        pc = uc;
                    }
                    // A skipped run with no word before it counts as a word of its own; when a
                    // short word was found, wordsFound already advanced.
                    if (wordLength <= 0) {
                        wordsFound++;
                    }
                    wordLength += chars;
                }
            }

            int paAt;
            // Marks in thaiSaMarks, including the space added in the constructor, are attached to
            // the end of the word.
            while ((paAt = text.getIndex()) < endPos && thaiSaMarks.e0(text.current())) {
                text.next();
                wordLength += text.getIndex() - paAt; // Add the trailing mark to the word
            }

            if (text.getIndex() < endPos && wordLength > 0) {
                // If no dictionary word starts right after this word, a following 0x0E2F or 0x0E46
                // may be absorbed; otherwise the index is reset to the word end.
                cand = words[(wordsFound) % words.length].match(text, dictionary, endPos);
                if (cand <= 0) {
                    char c = text.current();
                    if ((thaiRepeatMarks.e0(c))) {
                        if (c == 0x0E2F) {
                            // The pair previous/next peeks at the character before the mark and
                            // returns. The mark is absorbed only when that character is not a
                            // repeat mark. For example, with the mark at 10 and a plain letter at
                            // 9, the index goes to 9, then 10, then 11, and wordLength gains 1.
                            if (thaiRepeatMarks.e0(text.previous())) {
                                text.next();
                            } else {
                                text.next();
                                text.next();
                                wordLength++;
                                // Refreshing c after absorbing 0x0E2F lets a directly following
                                // 0x0E46 be handled too.
                                c = text.current();
                            }
                        }

                        if (c == 0x0E46) {
                            if (text.previous() == 0x0E46) {
                                text.next();
                            } else {
                                text.next();
                                text.next();
                                wordLength++;
                            }
                        }
                    } else {
                        text.setIndex(current + wordLength);
                    }
                } else {
                    // Back up to where we were for next iteration
                    text.setIndex(current + wordLength);
                }
            }
            if (wordLength > 0) {
                // Breaks are absolute iterator positions at the end of each word.
                foundBreaks.addBreak(current + wordLength);
            }
        }
        // A break at endPos coincides with the range boundary, so it is dropped along with its
        // word count.
        if (foundBreaks.getLastBreak() >= endPos) {
            foundBreaks.removeLast();    // Drop a break at or past the end of the range
            wordsFound--;
        }
        return wordsFound;
    }

    @Override
    public boolean equals(Object obj) {
        // Any two ThaiBreakEngine instances are equal, and hashCode agrees by using the class's
        // hash.
        return obj instanceof ThaiBreakEngine;
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
