/*
 * Mutable holder; sink stays null until a listener sets it.
 */
package channels;

/** Holds the sink a plug-in's event channel sends its events to. */
public final class EventSinkHolder {
    public Sink sink;

    public interface Sink {
        void success(Object event);
    }
}
