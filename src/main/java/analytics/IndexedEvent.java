/*
 * Immutable holder of one callback index, fixed at construction.
 */
package analytics;

/** An analytics event that names the callback it is for by index. */
public final class IndexedEvent {
    public final int index;

    public IndexedEvent(int index) {
        this.index = index;
    }
}
