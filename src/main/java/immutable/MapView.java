/*
 * Read-only map contract implemented by ImmutableMap, with conversion to TypedMap.
 */
package immutable;

import java.util.function.BiConsumer;

import common.TypedMap;

public interface MapView
{
    int size();

    boolean isEmpty();

    void forEach(final BiConsumer action);

    TypedMap asMap();
}
