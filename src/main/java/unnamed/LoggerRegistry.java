/*
 * Holds a shared Logger named after this class and a static ConcurrentHashMap called cache, both
 * created once when the class loads.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public abstract class LoggerRegistry {
    public static final Logger logger = Logger.getLogger(LoggerRegistry.class.getName());

    public static final ConcurrentHashMap cache = new java.util.concurrent.ConcurrentHashMap();
}
