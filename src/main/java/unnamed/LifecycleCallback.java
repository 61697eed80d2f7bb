/*
 * Callback contract for start, stop, error, completion and cancellation notifications.
 */
package unnamed;

public interface LifecycleCallback {
    void onStart();

    void onStop();

    void onError(Exception error);

    void onComplete();

    void onCancel();
}
