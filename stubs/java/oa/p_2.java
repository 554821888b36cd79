// Stand-in for the Kotlin standard library's empty list.
package oa;

import java.util.Collections;
import java.util.List;

public final class p_2 {
    public static final List<Object> i = Collections.emptyList();
}
