/*
 * Runs one of two actions on a ListOwner when invoked, chosen by the action code fixed at
 * construction. Code 1 scans the owner's items backward for an enabled entry and then sets the
 * owner's current field to null. Any other code calls owner.update(). Each path returns kp4.a.
 */
package unnamed;

import java.util.ListIterator;

public final class ListResetAction extends h82 implements be1
{
    public final int action;
    public final ListOwner owner;

    public ListResetAction(ListOwner owner, int action) {
        super(0);
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            default:
				owner.update();
				return kp4.a;
            case 1: {
                final gh items = owner.items;
                // The iterator starts at the position given by items.a(), so previous() visits
                // items from there toward index 0.
                ListIterator listIterator = items.listIterator(items.a());
                Object previous;
                // Walk back to the last enabled item
                while (true) {
                    if (!listIterator.hasPrevious()) {
                        // The result is null when no enabled item lies before the start position.
                        previous = null;
                        break;
                    }
                    previous = listIterator.previous();
                    if (((ListItem) previous).enabled) {
                        break;
                    }
                }
                final ListItem lastEnabled = (ListItem) previous;
                owner.current = null;
				return kp4.a;
            }
            case 0: {
                owner.update();
				return kp4.a;
            }
        }
    }
}
