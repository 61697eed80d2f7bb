package solmenia.app.tvremote.model;

import java.util.List;

/**
 * A Sony TV's answer to getApplicationList: {"result": [[app, ...]], "id": n}.
 */
public final class SonyAppsData {
    private List<List<SonyApp>> result;

    public List<SonyApp> getApps() {
        return result.get(0);
    }
}
