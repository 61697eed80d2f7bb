/*
 * Delegates message info lookup to the first factory in the array that supports the class, so
 * array order decides priority.
 */
package unnamed;

public final class CompositeMessageInfoFactory implements MessageInfoFactory {
    public MessageInfoFactory[] factories;

    @Override
    public MessageInfo messageInfoFor(Class<?> cls) {
        for (MessageInfoFactory factory : this.factories) {
            if (factory.isSupported(cls)) {
                return factory.messageInfoFor(cls);
            }
        }
        // Reached when no factory claims the class; the null below is returned only if fail
        // returns.
        ErrorHelper.fail("No factory is available for message type: ".concat(cls.getName()));
        return null;
    }

    @Override
    public boolean isSupported(Class<?> cls) {
        for (MessageInfoFactory factory : this.factories) {
            if (factory.isSupported(cls)) {
                return true;
            }
        }
        return false;
    }
}
