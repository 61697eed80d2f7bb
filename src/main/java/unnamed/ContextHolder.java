/*
 * Node that only holds a reference to its owning parent node.
 */
package unnamed;

public final class ContextHolder extends NodeBase {
    public final ParentNode owner;

    public ContextHolder(ParentNode owner) {
        super();
        this.owner = owner;
    }
}
