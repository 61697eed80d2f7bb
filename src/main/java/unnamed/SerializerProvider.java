/*
 * Returns the shared SerializerObject singleton as the Serializer.
 */
package unnamed;

public final class SerializerProvider {
    public final Serializer serializer() {
        SerializerObject serializerObject = SerializerObject.INSTANCE;
        return serializerObject;
    }
}
