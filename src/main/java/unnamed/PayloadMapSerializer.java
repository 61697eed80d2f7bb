/*
 * Serializes py1 payload maps as plain maps through a wa2 map serializer built from kb4.a for keys
 * and ey1.a for values. Decoding rewraps the resulting map in a new py1.
 */
package unnamed;

import java.util.Map;

public final class PayloadMapSerializer implements a42 {
    public static final PayloadMapSerializer INSTANCE = new PayloadMapSerializer();
    public static final qy1 DESCRIPTOR = qy1.b;

    @Override
    public final Object deserialize(hm0 decoder) {
        sr.f(decoder);
        kb4 keySerializer = kb4.a;
        ey1 valueSerializer = ey1.a;
        Map map = (Map) new wa2(keySerializer, valueSerializer).deserialize(decoder);
        return new py1(map);
    }

    @Override
    public final s04 getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(bz0 encoder, Object value) {
        // The cast throws ClassCastException for a value that is not a py1, and getClass() rejects
        // null. The py1 itself is then handed to the map serializer.
        py1 payloadMap = (py1) value;
        payloadMap.getClass();
        sr.d(encoder);
        kb4 keySerializer = kb4.a;
        ey1 valueSerializer = ey1.a;
        new wa2(keySerializer, valueSerializer).serialize(encoder, payloadMap);
    }
}
