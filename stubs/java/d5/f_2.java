// Stand-in for the Kotlin standard library's collection builders.
package d5;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class f_2 {
    public static Set<Object> k() {
        return new LinkedHashSet<>();
    }

    public static List<Object> c(Collection<?> items) {
        return new ArrayList<>(items);
    }
}
