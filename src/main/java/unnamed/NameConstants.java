/*
 * PATTERN matches any single character that is neither a letter nor a digit.
 */
package unnamed;

public abstract class NameConstants {
    public static final Regex PATTERN = new Regex("[^\\p{L}\\p{Digit}]");
    public static final String contextReceiverName;

    static {
        contextReceiverName = "$context_receiver";
    }
}
