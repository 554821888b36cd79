package monitoring;

/** Monitoring annotations a primitive set carries. */
public interface Annotations {
}
