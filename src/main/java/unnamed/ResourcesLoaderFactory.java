/*
 * Returns a new, separate ResourcesLoader on each call.
 */
package unnamed;

import android.content.res.loader.ResourcesLoader;

public abstract class ResourcesLoaderFactory {
   public static ResourcesLoader createLoader() {
      return new ResourcesLoader();
   }
}
