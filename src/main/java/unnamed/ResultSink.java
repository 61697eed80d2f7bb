package unnamed;

/**
 * Takes one result (TaskRunnable2's default kind completes it with null).
 */
public interface ResultSink {
    void complete(Object result);
}
