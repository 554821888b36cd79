package media;

/** The track groups a PeriodSource exposes. */
public final class TrackGroupList {
}
