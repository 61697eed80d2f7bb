package unnamed;

import java.util.Date;

/**
 * Uses of a metered feature counted since date.
 */
public final class UsageStats {
    public Date date;
    public int count;
}
