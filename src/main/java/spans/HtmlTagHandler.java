package spans;

import app.util.ExceptionLogger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StrikethroughSpan;

import java.util.Vector;

import org.xml.sax.XMLReader;

/**
 * Used by Html.fromHtml for custom tags. An opening tag puts a zero-length marker at the end of
 * the text, and the closing tag swaps it for the real span. As a LeadingMarginSpan it adds no
 * margin and draws nothing.
 */
public class HtmlTagHandler implements Html.TagHandler,
        LeadingMarginSpan {


    // Keep track of lists (we are nested in UL/OL,
    // or we are the 'innermost' OL or UL)

    private int orderedListIndex = 0;

    // Vectors to hold list tag names,
    // since they can be nested
    private Vector<String> listTags = new Vector<String>();
    // for numbered lists
    private Vector<Integer> listCounters = new Vector<Integer>();

    Context context = null;

    public HtmlTagHandler(Context context) {
        this.context = context;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir,
                                  int top, int baseline, int bottom, CharSequence text, int start,
                                  int end, boolean first, Layout layout) {
        // Nothing here
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return 0;
    }

    /**
     * Swaps the last open marker of the given type for each replacement, from the marker start to
     * the current end of the text. An empty range removes the marker and adds nothing. Any
     * exception is logged and the text is left as it is.
     */
    private void replaceSpan(Editable output, Class spanTypeToReplace, Object... replacements) {
        try {
            // Find the target span
            Object targetSpan = findSpan(output, spanTypeToReplace);
            int originalStartSpanPosition = output.getSpanStart(targetSpan);
            // The end is the text length at the closing tag, not the marker's own end, which is
            // still at its start.
            int originalEndSpanPosition = output.length(); // Ensure it's applied up to the current length

            // Remove the original span
            output.removeSpan(targetSpan);

            // If the start and end are not the same, set the replacement spans
            if (originalStartSpanPosition != originalEndSpanPosition) {
                for (Object replacement : replacements) {
                    // Apply replacement span over the original span range
                    if (originalStartSpanPosition < output.length()) // Ensure start is within bounds
                        output.setSpan(replacement, originalStartSpanPosition, originalEndSpanPosition, Spanned.SPAN_MARK_MARK);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Returns the last span in getSpans order whose flags equal SPAN_MARK_MARK, or null if there
     * is none.
     */
    private static Object findSpan(Editable output, Class spanTypeToReplace) {
        Object[] spans = output.getSpans(0, output.length(), spanTypeToReplace);
        if (spans.length == 0) return null;
        for (int i = spans.length; i > 0; i--) {
            if (output.getSpanFlags(spans[i - 1]) == Spanned.SPAN_MARK_MARK) {
                return spans[i - 1];
            }
        }
        return null;
    }

    /**
     * Needs an open list. With listTags empty, lastElement throws NoSuchElementException, which
     * handleTag catches. Each level past the first adds one tab, so an item three lists deep gets
     * two tabs.
     */
    private void appendListPrefix(Editable output) {
        // Check the type of the innermost list
        if (listTags.lastElement().equals("ultag")) {
            // Don't append new line if it's the first line
            if (output.length() != 0) {
                output.append("\n");
            }

            // Apply indentation based on the depth of the list
            for (int i = 1; i < listCounters.size(); i++) {
                output.append("\t");
            }
            output.append("\u2022 "); // Bullet point for unnumbered list

        } else if (listTags.lastElement().equals("oltag")) {
            // For example, a stored counter of 2 gives the prefix "3. " and stores 3.
            orderedListIndex = listCounters.lastElement();
            orderedListIndex++;

            // Append a new line if it's not the first line
            if (output.length() != 0) {
                output.append("\n");
            }

            // Apply indentation based on the depth of the list
            for (int i = 1; i < listCounters.size(); i++) {
                output.append("\t");
            }

            // Append the number for ordered list
            output.append(orderedListIndex + ". ");

            // Update the list counter for the current depth
            listCounters.removeElementAt(listCounters.size() - 1);
            // Adding at index size() appends, so this replaces the innermost counter.
            listCounters.add(listCounters.size(), orderedListIndex);
        }
    }

    /**
     * Zero-length mark at the current end; replaceSpan later stretches its replacement to the
     * closing position.
     */
    private void attachSpanAtEnd(Editable output, Object what) {
        try {
            output.setSpan(what, output.length(), output.length(), Spanned.SPAN_MARK_MARK);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {
        try {
            // Handle ultag and oltag
            if (tag.equals("ultag") || tag.equals("oltag")) {
                if (opening) {
                    // listTags and listCounters grow and shrink together, one entry per open list,
                    // and each new counter starts at 0.
                    listTags.add(listTags.size(), tag);
                    listCounters.add(listCounters.size(), 0);
                } else {
                    // End the list by removing the tag
                    listTags.removeElementAt(listTags.size() - 1);
                    // A closing list tag with no list open throws here; the catch below logs it.
                    listCounters.removeElementAt(listCounters.size() - 1);
                }
            }
            // Handle litag (list item tag)
            else if (tag.equals("litag")) {
                if (opening) appendListPrefix(output);
            }

            if (opening) {
                // Mark start for other tags
                // Check for special tags
                if (tag.equalsIgnoreCase("s") || tag.equalsIgnoreCase("strike") || tag.equalsIgnoreCase("del")) {
                    attachSpanAtEnd(output, new ListMarker());
                } else if (tag.equalsIgnoreCase("code")) {
                    attachSpanAtEnd(output, new CodeMarker());
                } else if (tag.equalsIgnoreCase("blockquotes")) {
                    // Starts a blockquote on a new line unless the text is empty or already ends
                    // with one.
                    if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                        output.append("\n");
                    }
                    attachSpanAtEnd(output, new BlockquoteSpan(context));
                }
            } else {
                // Replace the start markers with the final spans
                if (tag.equalsIgnoreCase("s") || tag.equalsIgnoreCase("strike") || tag.equalsIgnoreCase("del")) {
                    replaceSpan(output, ListMarker.class, new StrikethroughSpan());
                } else if (tag.equalsIgnoreCase("code")) {
                    // BackgroundColorSpan takes this int as an ARGB color value.
                    replaceSpan(output, CodeMarker.class, new BackgroundColorSpan(-1882)); // Apply a background color span
                } else if (tag.equalsIgnoreCase("blockquotes")) {
                    // The newline is added first, so the span taken up to the new length includes
                    // it.
                    output.append("\n");
                    // The marker found here is the BlockquoteSpan placed at the opening tag; it is
                    // removed and a new instance covers the whole quote.
                    replaceSpan(output, BlockquoteSpan.class, new BlockquoteSpan(context));
                }
            }
        } catch (Exception e) {
            // A bad tag is logged and skipped, and parsing goes on.
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Empty types; only their class tells apart which kind of open marker replaceSpan looks for.
     */
    private static class ListMarker {
    }

    private static class CodeMarker {
    }
}
