/*
 * A one-method interface that maps an input object to an output object.
 */
package function;

public interface Mapper {

    Object apply(Object input);
}
