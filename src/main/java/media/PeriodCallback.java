package media;

/** Told about a PeriodSource's progress. */
public interface PeriodCallback {
}
