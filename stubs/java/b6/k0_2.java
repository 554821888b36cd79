// Stand-in for the collection library's record of a key given twice to a map builder.
package b6;

public final class k0_2 {
    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public k0_2(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /** The error a strict build throws. */
    public IllegalArgumentException a() {
        return new IllegalArgumentException("Multiple entries with same key: " + key + "=" + firstValue
                + " and " + key + "=" + secondValue);
    }
}
