// Stand-in for Room's Migration: moves a database from one schema version to another.
package x3;

import c4.c_2;

public abstract class a_2 {
    public final int startVersion;
    public final int endVersion;

    public a_2(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void a(c_2 db);
}
