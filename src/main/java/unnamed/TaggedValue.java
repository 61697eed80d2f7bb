/*
 * Holds a byte type, an int tag and a string value, and the no-argument constructor leaves them as
 * 0, 0 and null.
 */
package unnamed;

public final class TaggedValue {
    
    public byte type;
    public int tag;
    public String value;

    public TaggedValue(byte type, int tag, String value) {
        this.value = value;
        this.tag = tag;
        this.type = type;
    }

    public TaggedValue() {
    }
}
