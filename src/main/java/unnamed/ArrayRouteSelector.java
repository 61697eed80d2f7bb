/*
 * Resolves a type to a stored argument by position. If the type's constructor is declared by a
 * type parameter, that parameter's index is looked up in childRoutes, and the matching slot of
 * childResults is returned. Index i of one array pairs with index i of the other.
 */
package unnamed;

public final class ArrayRouteSelector extends SubstitutionModel {
   public final TypeParameterModel[] childRoutes;
   public final TypeArgumentModel[] childResults;
   public final boolean exhaustive;

   public ArrayRouteSelector(TypeParameterModel[] childRoutes, TypeArgumentModel[] childResults, boolean exhaustive) {
      super();
      this.childRoutes = childRoutes;
      this.childResults = childResults;
      this.exhaustive = exhaustive;
   }

   @Override
   public final boolean isExhaustive() {
      return this.exhaustive;
   }

   @Override
   public final TypeArgumentModel select(TypeModel type) {
      ClassifierModel declaration = type.getConstructor().getDeclaration();
      TypeParameterModel parameter;
      if (declaration instanceof TypeParameterModel) {
         parameter = (TypeParameterModel)declaration;
      } else {
         parameter = null;
      }

      TypeArgumentModel result;
      // Both the index bound and the constructor match must pass. Example: parameter index 2 with
      // three routes whose route 2 has an equal type constructor yields childResults[2]. Index 3
      // yields null.
      if (parameter != null && parameter.getIndex() < this.childRoutes.length && Checks.areEqual(this.childRoutes[parameter.getIndex()].getTypeConstructor(), parameter.getTypeConstructor())) {
         result = this.childResults[parameter.getIndex()];
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public final boolean isEmpty() {
      boolean empty;
      // Emptiness depends only on childResults, not on childRoutes.
      if (this.childResults.length == 0) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }
}
