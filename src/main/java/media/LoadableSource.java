package media;

/** A source that loads media; PeriodSource adds its seeking, buffer and track calls. */
public interface LoadableSource {
}
