/*
 * A MessageBase subclass that only passes its message string to the parent constructor.
 */
package unnamed;

public final class MessageException extends MessageBase
{
    public MessageException(final String s) {
        super(s);
    }
}
