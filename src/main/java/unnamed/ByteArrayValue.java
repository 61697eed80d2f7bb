/*
 * Wraps a byte array as an encoded primitive that can also be read as text, with hashing and
 * equality both based on the array's contents.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayValue extends EncodedPrimitive implements TextValue {
    /**
     * Holds the caller's array itself, not a copy, so changing that array later also changes the
     * hash code, equality and encoded output.
     */
    public final byte[] bytes;

    static {
        new PrimitiveType(ByteArrayValue.class, 3);
    }

    public ByteArrayValue(byte[] contents) {
        if (contents == null) {
            Checks.nullPointer("'contents' cannot be null");
            throw null;
        }
        this.bytes = contents;
    }

    @Override // unnamed.TextValue
    public String getString() {
        return ByteStrings.fromBytes(this.bytes);
    }

    @Override
    public int hashCode() {
        return ArrayHashing.hashCode(this.bytes);
    }

    @Override // unnamed.EncodedPrimitive
    public boolean contentEquals(EncodedPrimitive other) {
        if (!(other instanceof ByteArrayValue)) {
            return false;
        }
        // Only another ByteArrayValue with equal contents matches, so another encoded type holding
        // the same bytes is never equal.
        return Arrays.equals(this.bytes, ((ByteArrayValue) other).bytes);
    }

    @Override // unnamed.EncodedPrimitive
    public void encode(EncodingOutput output, boolean withTag) {
        output.writeTagged(this.bytes, 25, withTag);
    }

    @Override // unnamed.EncodedPrimitive
    public boolean isConstructed() {
        return false;
    }

    @Override // unnamed.EncodedPrimitive
    public int encodedLength(boolean withTag) {
        // Takes the same withTag choice as encode, so the length it gives lines up with what
        // encode writes.
        return EncodingOutput.taggedLength(this.bytes.length, withTag);
    }
}
