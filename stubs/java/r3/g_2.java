// Stand-in for Room's DatabaseConfiguration: where the database lives and how it may migrate.
package r3;

import android.content.Context;

import java.util.Set;

import h2.l_2;

public final class g_2 {
    public final Context context;
    public final String name;
    public final l_2 h;
    /** Whether a missing migration is an error (false allows dropping the tables). */
    public final boolean c;
    /** Whether a downgrade may drop the tables. */
    public final boolean d;
    /** Versions from which no migration is required. */
    public final Set<Integer> l;

    public g_2(Context context, String name, l_2 migrations, boolean requireMigration,
            boolean destructiveOnDowngrade, Set<Integer> notRequiredFrom) {
        this.context = context;
        this.name = name;
        h = migrations;
        c = requireMigration;
        d = destructiveOnDowngrade;
        l = notRequiredFrom;
    }
}
