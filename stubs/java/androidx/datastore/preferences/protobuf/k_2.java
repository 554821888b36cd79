// Stand-in for a data-store library class holding a store's files, also used to wrap an error.
package androidx.datastore.preferences.protobuf;

import java.io.File;

public class k_2 {
    public final File file;
    public final File otherFile;
    public final String name;
    public final Throwable error;

    public k_2(File file, File otherFile, String name) {
        this.file = file;
        this.otherFile = otherFile;
        this.name = name;
        this.error = null;
    }

    public k_2(Throwable error) {
        this.file = null;
        this.otherFile = null;
        this.name = null;
        this.error = error;
    }
}
