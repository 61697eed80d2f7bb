package unnamed;

/**
 * Lets a fragment hand a media item to its activity for playing on the TV.
 */
public interface FragmentCallbacks {
    void openMedia(String title, String url);
}
