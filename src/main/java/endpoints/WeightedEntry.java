/*
 * Immutable entry ordered by SwitchComparator kind 14, which compares priority and then location
 * but never weight.
 */
package endpoints;

/** A place a request can go: a lower priority number is tried first, weight shares load within one. */
public final class WeightedEntry {
    public final String location;
    public final int priority;
    public final int weight;

    public WeightedEntry(String location, int priority, int weight) {
        this.location = location;
        this.priority = priority;
        this.weight = weight;
    }
}
