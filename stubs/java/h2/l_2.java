// Stand-in for Room's MigrationContainer: migrations by start version, then by end version.
package h2;

import java.util.HashMap;
import java.util.TreeMap;

import x3.a_2;

public final class l_2 {
    public final HashMap<Integer, TreeMap<Integer, a_2>> a = new HashMap<>();

    public l_2 add(a_2... migrations) {
        for (a_2 migration : migrations) {
            a.computeIfAbsent(migration.startVersion, start -> new TreeMap<>()).put(migration.endVersion, migration);
        }
        return this;
    }
}
