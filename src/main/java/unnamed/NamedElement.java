package unnamed;

/**
 * Element that exposes a name.
 */
public interface NamedElement extends BaseElement {

    /**
     * The name of this element.
     */
    public abstract String getName();
}
