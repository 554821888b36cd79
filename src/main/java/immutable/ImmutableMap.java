/*
 * Immutable map over a flat array of alternating keys and values, held by KeyValueArray. Its asMap
 * view turns each ExtendedKey into a TypedKey on the first call and caches the result in a public
 * field. EMPTY is built once in the static initializer. The list it starts from is empty, so the
 * two-element branch is not taken and the map is built from an empty array ordered by
 * KEY_COMPARATOR.
 */
package immutable;

import builders.TypedMapBuilder;
import common.BuiltTypedMap;
import common.KeyExtractor;
import common.TypedMap;
import extended.ExtendedKey;
import pairs.KeyValueArray;
import pairs.TypedKey;

import java.util.ArrayList;
import java.util.Comparator;

public final class ImmutableMap extends KeyValueArray
    implements MapView {

  public BuiltTypedMap cache;

  public static final Comparator KEY_COMPARATOR =
              Comparator.comparing(new KeyExtractor(4));

      public static final ImmutableMap EMPTY;

  static {
    final ArrayList<ExtendedKey> list = new ArrayList();
    final ImmutableMap map;
    if (list.size() == 2 && (list.get(0)) != null) {
      map = new ImmutableMap(list.toArray());
    }
    else {
      Object[] array = list.toArray();
      // Keys with an empty name are dropped
      for (int i = 0; i < array.length; i += 2) {
        final ExtendedKey key = (ExtendedKey) array[i];
        if (key != null && key.name.isEmpty()) {
          array[i] = null;
        }
      }

      map = new ImmutableMap(array, KEY_COMPARATOR);
    }

    EMPTY = map;
  }

  @Override
  public TypedMap asMap() {
    // The first call builds and stores the map, and later calls return that same object until
    // cache is reassigned.
    if (cache == null) {
      final TypedMapBuilder builder = new TypedMapBuilder(3);
      // Keys sit at even indexes with each value at i + 1. A key whose toKey returns null is
      // skipped.
      for (int i = 0; i < data.length; i += 2) {
        final TypedKey key = ((ExtendedKey) data[i]).toKey();
        if (key != null) {
          builder.put(key, data[i + 1]);
        }
      }

      this.cache = builder.build();
    }

    return cache;
  }

  public ImmutableMap(final Object[] keyValues) {
    super(keyValues);
  }

  public ImmutableMap(final Object[] keyValues, final Comparator comparator) {
    super(keyValues, comparator);
  }
}
