/*
 * Abstract TypeModel with three builder-style with-methods that return ConfigBuilderBase values;
 * unwrap returns the object itself.
 */
package unnamed;

public abstract class ConfigBuilderBase extends TypeModel {
   public abstract ConfigBuilderBase withEnabled(boolean enabled);

   public abstract ConfigBuilderBase withFilter(TypeFilter filter);

   public abstract ConfigBuilderBase withOptions(TypeOptions options);

   @Override
   public final ConfigBuilderBase unwrap() {
      return this;
   }
}
