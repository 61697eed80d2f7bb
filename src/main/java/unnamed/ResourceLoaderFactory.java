/*
 * Builds a ResourceIdLoader over the given Resources, with kind choosing the delegate. Kind 0 uses
 * a Uri to AssetFileDescriptor loader and kind 1 a Uri to InputStream loader, both from
 * multiFactory. Any other value uses PassthroughLoader.instance.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import java.io.InputStream;

public final class ResourceLoaderFactory implements LoaderFactory {
   public final int kind;
   public final Resources resources;

   public ResourceLoaderFactory(Resources resources, int kind) {
      this.kind = kind;
      this.resources = resources;
   }

   @Override
   public final ResourceLoader build(MultiLoaderFactory multiFactory) {
      ResourceLoader loader;
      // Each build call creates a new ResourceIdLoader, taking its delegate from multiFactory at
      // that time.
      switch(this.kind) {
         case 0:
            loader = new ResourceIdLoader(this.resources, multiFactory.build(Uri.class, AssetFileDescriptor.class));
            break;
         case 1:
            loader = new ResourceIdLoader(this.resources, multiFactory.build(Uri.class, InputStream.class));
            break;
         default:
            loader = new ResourceIdLoader(this.resources, PassthroughLoader.instance);
      }

      return loader;
   }
}
