/*
 * A Group that only holds a fixed array of GroupProvider instances.
 */
package unnamed;

public final class ChainedArrayHolder implements Group
{
    public final GroupProvider[] providers;

    public ChainedArrayHolder(GroupProvider[] providers) {
        this.providers = providers;
    }
}
