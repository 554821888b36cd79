package media;

/** The samples of one selected track. */
public interface TrackStream {
}
