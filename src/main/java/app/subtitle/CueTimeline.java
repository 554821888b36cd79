/*
 * Contract for querying the cues at a time and stepping through the indexed times at which cues
 * change.
 */
package app.subtitle;

import java.util.List;

/**
 * Cues over time and the times at which they change.
 */
public interface CueTimeline {

    List getCues(long timeUs);

    int getNextEventTimeIndex(long timeUs);

    long getEventTime(int index);

    int getEventTimeCount();
}
