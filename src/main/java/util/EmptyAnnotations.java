/*
 * Shares one immutable empty raw list; the class cannot be instantiated.
 */
package util;

import java.util.Collections;
import java.util.List;

public final class EmptyAnnotations {
    public static final List EMPTY = Collections.emptyList();

    private EmptyAnnotations() {}
}
