/*
 * Static holder whose defaultProvider is a LazyValue built from the shared ProviderFactory
 * instance when the class initializes.
 */
package unnamed;

public final class ProviderHolder {
   public static final ProviderHolder INSTANCE = new ProviderHolder();
   public static final LazyValue defaultProvider;

   static {
      ProviderFactory factory = ProviderFactory.instance;
      defaultProvider = new LazyValue(factory);
   }
}
