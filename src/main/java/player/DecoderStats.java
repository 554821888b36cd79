package player;

/** A decoder's counters; whoever updates them holds this object's lock. */
public final class DecoderStats {
}
