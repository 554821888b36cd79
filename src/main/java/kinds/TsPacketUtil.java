package kinds;

/** A kind of schema type; the schema package's constants are its instances. */
public class TsPacketUtil {
    public final int id;

    public TsPacketUtil(int id) {
        this.id = id;
    }
}
