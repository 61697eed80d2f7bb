/*
 * Contract for an object with float progress that can be set, possibly refused, and finished.
 */
package unnamed;

public interface Progressive {
    float currentProgress();

    void finish();

    boolean trySetProgress(float progress);
}
