/*
 * Single-method mapping from one untyped object to another.
 */
package transform;

public interface Transformer {

    Object apply(Object input);
}
