/*
 * Bridges platform window insets to an InsetsListener that works on InsetsCompat. Below API 30 it
 * also dispatches the raw insets through LegacyInsetsDispatcher and remembers the last insets in
 * lastInsets.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class WindowInsetsAdapter implements View.OnApplyWindowInsetsListener {
   public InsetsCompat lastInsets;
   public final InsetsListener listener;
   public final View view;

   public WindowInsetsAdapter(View view, InsetsListener listener) {
      this.view = view;
      this.listener = listener;
      this.lastInsets = null;
   }

   @Override
   public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
      InsetsCompat compatInsets = InsetsCompat.wrap(view, insets);
      int sdk = Build.VERSION.SDK_INT;
      InsetsListener listener = this.listener;
      if (sdk < 30) {
         // Dispatch uses this.view from construction, which can differ from the view argument.
         LegacyInsetsDispatcher.dispatch(insets, this.view);
         // Unchanged insets are passed on without being stored again
         if (compatInsets.equals(this.lastInsets)) {
            // This early return skips InsetsRequester.request, which below API 30 runs only for
            // changed insets.
            return listener.onApplyWindowInsets(view, compatInsets).unwrap();
         }
      }

      this.lastInsets = compatInsets;
      InsetsCompat result = listener.onApplyWindowInsets(view, compatInsets);
      // From API 30, lastInsets is still updated but never compared.
      if (sdk >= 30) {
         return result.unwrap();
      }

      WeakHashMap registry = ViewCompatState.registry;
      InsetsRequester.request(view);
      return result.unwrap();
   }
}
