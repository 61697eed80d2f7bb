package unnamed;

/** Background work for a screen, by kind. Kind 18: asks the Roku whether the screen-mirroring channel is there. */
public final class BackgroundTask implements Runnable {
    public final Object target;
    public final int kind;

    public BackgroundTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 18) {
            RokuManager.queryMirrorChannel(new ActionHandler(target, 18));
        }
    }
}
