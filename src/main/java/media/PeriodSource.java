/*
 * Contract, extending LoadableSource, for a source that exposes its track groups, can report a
 * prepare error, and takes or returns positions for seeking, loading, buffer reevaluation and
 * discard, and track selection.
 */
package media;

public interface PeriodSource extends LoadableSource
{
    long adjustSeekPositionUs(final long positionUs);

    long getNextLoadPositionUs();

    TrackGroupList getTrackGroups();

    void reevaluateBuffer(final PeriodCallback callback, final long positionUs);

    void discardBuffer(final long positionUs, final boolean keyframe);

    void maybeThrowPrepareError();

    long seekToUs(final long positionUs, final seek.SeekSettings seekSettings);

    long selectTracks(final selection.TrackSelection[] selections, final boolean[] retainFlags, final TrackStream[] streams, final boolean[] resetFlags, final long positionUs);
}
