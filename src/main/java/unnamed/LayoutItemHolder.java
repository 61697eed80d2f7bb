/*
 * An ItemViewHolder that adds nothing and just passes the layout context and layout id up.
 */
package unnamed;

public final class LayoutItemHolder extends ItemViewHolder
{
    public LayoutItemHolder(LayoutContext layoutContext, int layoutId) {
        super(layoutContext, layoutId);
    }
}
