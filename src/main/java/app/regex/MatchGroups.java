/*
 * Shows the match's groups as a read-only list that reads the Matcher in primary on each call and
 * keeps no copy.
 */
package app.regex;

import app.storage.SecureStorageCipher;

import java.util.AbstractList;
import java.util.regex.Matcher;

/** The groups of a variant-10 SecureStorageCipher's match (its primary); group 0 is the whole match. */
public final class MatchGroups extends AbstractList<String> {
    private final SecureStorageCipher match;

    public MatchGroups(SecureStorageCipher match) {
        this.match = match;
    }

    @Override
    public String get(int index) {
        // Matcher.group returns null for a group that took no part in the match, and throws if
        // there is no current match.
        return ((Matcher) match.primary).group(index);
    }

    @Override
    public int size() {
        // groupCount leaves out group 0, hence the plus one.
        return ((Matcher) match.primary).groupCount() + 1;
    }
}
