/*
 * next searches for the separator from offset, cuts out the part, moves offset past the separator
 * and only then trims. The limit counts down by one per part, and when it reaches one, the rest of
 * the text becomes the final part.
 */
package app.db.mixed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The parts of a sequence between separators, trimmed by the splitter's first (a CharTrimmer) and
 * limited to its counter parts; the last allowed part holds the rest. Empty parts are kept: "a,b,,c"
 * gives a, b, "" and c.
 */
public final class SplitIterator implements Iterator<Object> {
    private final String separator;
    private final CharTrimmer trimmer;
    private final String text;
    private int limit;
    /** Start of the next part, or -1 once the last part is given. */
    private int offset;

    public SplitIterator(Splitter splitter, MixedHelper helper, CharSequence sequence) {
        separator = splitter.separator;
        trimmer = (CharTrimmer) helper.first;
        limit = helper.counter;
        text = sequence.toString();
    }

    @Override
    public boolean hasNext() {
        // An empty sequence still yields one empty part, because offset starts at 0.
        return offset != -1;
    }

    @Override
    public Object next() {
        if (offset == -1) {
            throw new NoSuchElementException();
        }
        int start = offset;
        // With one allowed part left, no separator is searched for, so counter 2 on "a,b,c" gives
        // "a" and then "b,c". A counter of 0 or less never reaches 1, so the text is split without
        // limit.
        int end = limit == 1 ? -1 : text.indexOf(separator, start);
        if (end == -1) {
            end = text.length();
            offset = -1;
        } else {
            // Set before trimming, so trimmed characters never shift where the next part starts.
            offset = end + separator.length();
        }
        limit--;
        while (start < end && trimmer.matches(text.charAt(start))) {
            start++;
        }
        while (end > start && trimmer.matches(text.charAt(end - 1))) {
            end--;
        }
        return text.substring(start, end);
    }
}
