// Stand-in for the serialization library's tombstone: a path entry that adds nothing to a JSON path.
package cc;

public final class m_2 {
    public static final m_2 a = new m_2();

    private m_2() {}
}
