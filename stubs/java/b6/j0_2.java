// Stand-in for the collection library's immutable list multimap: names in first-seen order, values in order.
package b6;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class j0_2 {
    /** Read-only view of the values by name; its key set is a b1_2. */
    public final Map l;
    private final LinkedHashMap<String, List<String>> values = new LinkedHashMap<>();

    public j0_2(List<String[]> pairs) {
        for (String[] pair : pairs) {
            // Null names or values are kept here, while the library's immutable multimaps refuse
            // them with a NullPointerException.
            values.computeIfAbsent(pair[0], name -> new ArrayList<>()).add(pair[1]);
        }
        Map<String, List<String>> view = Collections.unmodifiableMap(values);
        l = new AbstractMap() {
            @Override
            public Set entrySet() {
                return view.entrySet();
            }

            @Override
            public Set keySet() {
                return new b1_2(view.keySet());
            }
        };
    }

    public List<String> g(Object name) {
        List<String> list = values.get(name);
        return list == null ? Collections.emptyList() : Collections.unmodifiableList(list);
    }
}
