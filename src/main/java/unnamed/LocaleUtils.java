/*
 * Moves locale lists between Configuration objects, LocaleListWrapper and the process default;
 * each conversion goes through a language-tag string.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleUtils {
    public static LocaleListWrapper getAppLocale(Configuration inertlyCopiedConfig) {
        return LocaleListWrapper.forLanguageTags(inertlyCopiedConfig.getLocales().toLanguageTags());
    }

    public static void setConfigLocale(Configuration config, LocaleListWrapper locales) {
        config.setLocales(LocaleList.forLanguageTags(locales.impl.toLanguageTags()));
    }

    public static void setDefaultLocale(LocaleListWrapper locales) {
        LocaleList.setDefault(LocaleList.forLanguageTags(locales.impl.toLanguageTags()));
    }

    /**
     * Writes overlay's locales into combined only when they differ from config's, and then also
     * copies the single locale field. Equal lists leave combined untouched.
     */
    public static void copyLocalesIfChanged(Configuration config, Configuration overlay, Configuration combined) {
        LocaleList locales = config.getLocales();
        LocaleList overlayLocales = overlay.getLocales();
        if (!ListEquality.areEqual(overlayLocales, locales)) {
            combined.setLocales(overlayLocales);
            combined.locale = overlay.locale;
        }
    }
}
