/*
 * Lazy supplier for a LazyScope with two modes. Kind 0 computes members using the default kind
 * filter and a match-all name filter. Any other kind returns the supertype items of the scope's
 * source.
 */
package unnamed;

import java.util.Collection;

public final class SwitchSupplier implements ResultSupplier {
   public final int kind;
   public final LazyScope owner;

   public SwitchSupplier(LazyScope owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            KindFilter kindFilter = KindFilter.defaultFilter;
            NameFilter.instance.getClass();
            return this.owner.computeMembers(kindFilter, MatchAll.instance);
         default:
            TypeFilter filter = this.owner.filter;
            TypeSource source = this.owner.source;
            // These getClass calls throw NullPointerException if filter, source or the item list
            // is null.
            filter.getClass();
            source.getClass();
            Collection supertypes = ((SupertypeList)source.getSupertypes()).getItems();
            supertypes.getClass();
            return supertypes;
      }
   }
}
