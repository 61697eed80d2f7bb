/*
 * Computes POOL_SIZE once, at class load, from a system property. It uses 2097152 when the
 * property is missing or yields no integer.
 */
package unnamed;

public abstract class JsonPoolConfig {
    public static final int POOL_SIZE;

    static {
        Integer num;
        Object parsed;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            // A missing property throws here and falls back to the default
            property.getClass();
            parsed = StringResources.toIntOrNull(property);
        } catch (Throwable th) {
            parsed = new ResultFailure(th);
        }
        // A failure wrapped above turns into null here, and null picks the default.
        num = (Integer) (parsed instanceof ResultFailure ? null : parsed);
        POOL_SIZE = num != null ? num.intValue() : 2097152;
    }
}
