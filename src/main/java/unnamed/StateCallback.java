/*
 * Given ComponentArgs, sets both shared flags to true, then passes the args, the enabled setting
 * and the item list to the filter owner, and returns the empty result.
 */
package unnamed;

public final class StateCallback implements ResultCallback {
    public final FlagRef firstFlag;
    public final FlagRef secondFlag;
    public final FilterOwner owner;
    public final boolean enabled;
    public final ItemList items;

    public StateCallback(FlagRef flagRef, FlagRef flagRef2, FilterOwner filterOwner, boolean z, ItemList itemList) {
        this.firstFlag = flagRef;
        this.secondFlag = flagRef2;
        this.owner = filterOwner;
        this.enabled = z;
        this.items = itemList;
    }

    @Override
    public final Object invoke(Object obj) {
        ComponentArgs componentArgs = (ComponentArgs) obj;
        // This throws NullPointerException on a null argument before any flag changes.
        componentArgs.getClass();
        // Both flags are set before apply runs, so code that reads these FlagRef objects during
        // apply already sees true.
        this.firstFlag.value = true;
        this.secondFlag.value = true;
        this.owner.apply(componentArgs, this.enabled, this.items);
        return EmptyResult.INSTANCE;
    }
}
