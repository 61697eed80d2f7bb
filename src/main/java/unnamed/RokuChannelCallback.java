/*
 * Single-method callback whose mode picks the job. Mode 0 handles a back press for the activity.
 * Any other mode takes a Boolean install result and hands it to the UI thread. Both paths return
 * Unit.
 */
package unnamed;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import solmenia.app.tvremote.ui.activity.InstallRokuChannelActivity;

public final class RokuChannelCallback implements Function1<Object, Unit> {
   public final int mode;
   public final InstallRokuChannelActivity activity;

   public RokuChannelCallback(InstallRokuChannelActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final Unit invoke(Object value) {
      int mode = this.mode;
      Unit result = Unit.INSTANCE;
      InstallRokuChannelActivity activity = this.activity;
      switch (mode) {
         case 0:
            OnBackPressedCallback item = (OnBackPressedCallback) value;
            RokuChannelBinding binding = activity.binding;
            // binding must be set before a back press; otherwise
            // UninitializedPropertyAccessException is thrown.
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            // Navigate back inside the web view while it is shown and has history
            if (binding.webView.getVisibility() == View.VISIBLE && binding.webView.canGoBack()) {
               binding.webView.goBack();
            } else {
               activity.finish();
            }
            return result;
         default:
            // Throws ClassCastException if value is not a Boolean, and NullPointerException if it
            // is null.
            boolean installed = ((Boolean) value).booleanValue();
            // Posting through runOnUiThread lets this run from a background thread; UiRunnable
            // receives the flag, the activity and code 7.
            activity.runOnUiThread(new UiRunnable(installed, activity, 7));
            return result;
      }
   }
}
