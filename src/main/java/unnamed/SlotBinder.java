/*
 * Collects is1 slots by bit mask and later pushes them to subclasses. setSlots fills a lazily
 * allocated table, and applySlots joins the first two entries for bindSecondary, then calls the
 * top, side and bottom hooks.
 */
package unnamed;

public abstract class SlotBinder {
    public is1[] slots;
    public final bz4 factory;

    public SlotBinder() {
        this(new bz4());
    }

    public final void applySlots() {
        is1[] slots = this.slots;
        // Does nothing until setSlots has been called at least once.
        if (slots != null) {
            is1 first = slots[0];
            is1 second = slots[1];
            bz4 factory = this.factory;
            // A missing first or second entry falls back to factory.a.f(1) or factory.a.f(2)
            // before the pair is joined by is1.a.
            is1 secondOrDefault = second == null ? factory.a.f(2) : second;
            bindSecondary(is1.a(first == null ? factory.a.f(1) : first, secondOrDefault));
            is1 topSlot = this.slots[sr.u(16)];
            if (topSlot != null) {
                onTopSlot(topSlot);
            }
            is1 sideSlot = this.slots[sr.u(32)];
            if (sideSlot != null) {
                onSideSlot(sideSlot);
            }
            is1 bottomSlot = this.slots[sr.u(64)];
            if (bottomSlot != null) {
                onBottomSlot(bottomSlot);
            }
        }
    }

    public void setSlots(int mask, is1 slot) {
        // The table is created on first use with ten entries, one for each mask bit from 1 to 512.
        if (slots == null) {
            slots = new is1[10];
        }
        // Each set bit stores the same slot, so mask 3 writes it at both sr.u(1) and sr.u(2).
        for (int bit = 1; bit <= 512; bit <<= 1) {
            if ((mask & bit) != 0) {
                slots[sr.u(bit)] = slot;
            }
        }
    }

    public void onSideSlot(is1 slot) {}

    public void onTopSlot(is1 slot) {}

    public void onBottomSlot(is1 slot) {}

    public SlotBinder(bz4 factory) {
        this.factory = factory;
    }

    public abstract bz4 createFactory();

    public abstract void bindPrimary(is1 p0);

    public abstract void bindSecondary(is1 p0);
}
