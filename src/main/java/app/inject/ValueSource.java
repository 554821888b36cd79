/*
 * Supplies one value on request; LazyValue caches it and SetBuilder reads through it.
 */
package app.inject;

public interface ValueSource {
    Object get();
}
