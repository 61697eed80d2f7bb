/*
 * Exposes one eagerly created, shared SharedBase through INSTANCE.
 */
package unnamed;

public final class DefaultSingleton extends SharedBase
{
    public static final DefaultSingleton INSTANCE;

    static {
        INSTANCE = new DefaultSingleton();
    }
}
