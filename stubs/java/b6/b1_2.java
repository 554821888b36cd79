// Stand-in for the collection library's immutable set (here a read-only view of a key set).
package b6;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

public final class b1_2 extends AbstractSet<Object> {
    private final Set<?> elements;

    public b1_2(Set<?> elements) {
        this.elements = elements;
    }

    public g0_2 h_4() {
        return new g0_2(elements.iterator());
    }

    @Override
    public Iterator<Object> iterator() {
        return h_4();
    }

    @Override
    public int size() {
        return elements.size();
    }
}
