package util;

import java.util.Collections;
import java.util.List;

public final class EmptyMigrations {
    public static final List EMPTY = Collections.emptyList();

    private EmptyMigrations() {}
}
