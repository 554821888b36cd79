/*
 * Function giving an ExtendedKey's name as a sort key.
 */
package common;

import extended.ExtendedKey;

import java.util.function.Function;

/** Kind 4: an ExtendedKey's name, to order keys by. */
public final class KeyExtractor implements Function<Object, String> {
    public final int kind;

    public KeyExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public String apply(Object key) {
        // Any argument that is not an ExtendedKey throws ClassCastException.
        return ((ExtendedKey) key).name;
    }
}
