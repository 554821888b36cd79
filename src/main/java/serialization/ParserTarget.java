package serialization;

/** Marks parser entries of a serialization registry (the serialized form parsers read). */
public final class ParserTarget {
}
