/*
 * A one-method test over an ID3 frame's major version and its id characters.
 */
package id3;

/**
 * Decides whether an ID3 frame is wanted, from its major version and the four id characters.
 */
public interface FramePredicate {

    boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
}
