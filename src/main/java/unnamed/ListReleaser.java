package unnamed;

import java.util.ArrayList;

/**
 * Lets go of a list that is done with (TaskRunnable2 kind 18): all but its first keep entries are
 * dropped and the spare storage is given back.
 */
public final class ListReleaser {
    public static void release(ArrayList<?> list, int keep) {
        if (list.size() > keep) {
            list.subList(keep, list.size()).clear();
        }
        list.trimToSize();
    }
}
