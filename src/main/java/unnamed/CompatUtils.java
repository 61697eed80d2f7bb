/*
 * Static one-line wrappers over platform and java.util calls: JobInfo content-trigger setup,
 * compact HTML parsing, Iterator-to-Spliterator conversion, and small map and function helpers.
 */
package unnamed;

import android.app.job.JobInfo;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;

import java.util.Iterator;
import java.util.Map;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.BiFunction;

public abstract class CompatUtils {
    public static void setContentMaxDelay(JobInfo.Builder builder, long delayMs) {
        builder.setTriggerContentMaxDelay(delayMs);
    }

    public static void noOp() {}

    public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static void setContentUpdateDelay(JobInfo.Builder builder, long delayMs) {
        builder.setTriggerContentUpdateDelay(delayMs);
    }

    public static void addTriggerContentUri(JobInfo.Builder builder, JobInfo.TriggerContentUri triggerUri) {
        builder.addTriggerContentUri(triggerUri);
    }

    public static Spliterator toSpliterator(Iterator iterator) {
        // The spliterator carries no size estimate and no characteristic flags.
        return Spliterators.spliteratorUnknownSize(iterator, 0);
    }

    public static Spanned fromHtml(String htmlStr) {
        // FROM_HTML_MODE_COMPACT sets the six low mode bits of Html.fromHtml.
        return Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_COMPACT);
    }

    public static Object readSilentMarkerFlag(Map map) {
        // When the map has no entry for the key, the String "false" is returned rather than a
        // Boolean.
        return map.getOrDefault("SILENT_MARKER_INSERTION_ENABLED", "false");
    }

    public static Object applyFunction(Object value, Object defaultValue, BiFunction mergeFunction) {
        // value is passed as the first argument and defaultValue as the second.
        return mergeFunction.apply(value, defaultValue);
    }
}
