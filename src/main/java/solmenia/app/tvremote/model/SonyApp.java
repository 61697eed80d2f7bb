package solmenia.app.tvremote.model;

/**
 * An app of a Sony TV as its app list names it (title and the uri that launches it).
 */
public final class SonyApp {
    private String title;
    private String uri;
    private boolean isFavorite;

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }
}
