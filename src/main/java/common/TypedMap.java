/*
 * Read contract for maps keyed by TypedKey, with an entry count.
 */
package common;

import pairs.TypedKey;

public interface TypedMap {
    Object get(TypedKey key);

    int size();
}
