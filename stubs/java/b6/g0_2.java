// Stand-in for the collection library's read-only iterator.
package b6;

import java.util.Iterator;

public final class g0_2 implements Iterator<Object> {
    private final Iterator<?> source;

    public g0_2(Iterator<?> source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return source.next();
    }
}
