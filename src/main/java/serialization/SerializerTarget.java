package serialization;

/** Marks serializer entries of a serialization registry (the serialized form serializers write). */
public final class SerializerTarget {
}
