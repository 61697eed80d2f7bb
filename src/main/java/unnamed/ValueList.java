/*
 * BaseValue holding a list of items, stored as the same reference passed in.
 */
package unnamed;

import java.util.List;

public final class ValueList extends BaseValue {
    public final List items;

    public ValueList(List items) {
        super();
        this.items = items;
    }
}
