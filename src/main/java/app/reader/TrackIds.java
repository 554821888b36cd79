/*
 * Integer.MIN_VALUE means no id yet; ensureGenerated throws until generateNewId has run at least
 * once.
 */
package app.reader;

/**
 * Hands out track ids: the first id, then each next one a step further.
 */
public final class TrackIds {

    public final int firstId;
    public final int step;
    public int trackId = Integer.MIN_VALUE;

    public TrackIds(int firstId, int step) {
        this.firstId = firstId;
        this.step = step;
    }

    public void generateNewId() {
        // With firstId 3 and step 2, the ids run 3, 5, 7.
        trackId = trackId == Integer.MIN_VALUE ? firstId : trackId + step;
    }

    public void ensureGenerated() {
        if (trackId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called first");
        }
    }
}
