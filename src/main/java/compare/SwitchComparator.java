/*
 * Comparator for WeightedEntry lists.
 */
package compare;

import endpoints.WeightedEntry;

import java.util.Comparator;

public final class SwitchComparator implements Comparator<Object> {
    public final int kind;

    public SwitchComparator(int kind) {
        this.kind = kind;
    }

    /** Kind 14: weighted entries by priority, then by location, so equal priorities keep one order. */
    @Override
    public int compare(Object first, Object second) {
        WeightedEntry a = (WeightedEntry) first;
        WeightedEntry b = (WeightedEntry) second;
        int byPriority = Integer.compare(a.priority, b.priority);
        // Weight is never compared; e.g. entries (x,1), (a,1) and (b,0) sort as b, a, x, using
        // String.compareTo on the locations.
        return byPriority != 0 ? byPriority : a.location.compareTo(b.location);
    }
}
