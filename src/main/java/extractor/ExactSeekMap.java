/*
 * One-method contract reporting whether seeks through this map are exact.
 */
package extractor;

/**
 * A seek map that can say whether its seek points land exactly on the requested time.
 */
public interface ExactSeekMap {

    boolean isExact();
}
