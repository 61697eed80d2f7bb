/*
 * Registers the y83 keys "before" and "call" with the u83 base and builds one kg handler for each,
 * at indices 0 and 1, both sharing the enabled flag that f() reports.
 */
package unnamed;

public final class BeforeCallInterceptor extends u83 {
    public static final y83 BEFORE = new y83("before");
    public static final y83 CALL = new y83("call");
    public final boolean enabled;
    public final kg beforeHandler;
    public final kg callHandler;

    public BeforeCallInterceptor(boolean enabled) {
        super(BEFORE, CALL);
        this.enabled = enabled;
        this.beforeHandler = new kg(enabled, 0);
        this.callHandler = new kg(enabled, 1);
    }

    @Override
    public final boolean f() {
        return this.enabled;
    }
}
