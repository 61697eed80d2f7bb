package unnamed;

import solmenia.app.tvremote.ui.activity.InstallRokuChannelActivity;

public final class RokuChannelCallback implements ResultCallback {
   public final int mode;
   public final InstallRokuChannelActivity activity;

   public RokuChannelCallback(InstallRokuChannelActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      int mode = this.mode;
      VoidResult result = VoidResult.INSTANCE;
      InstallRokuChannelActivity activity = this.activity;
      switch (mode) {
         case 0:
            // The item itself is unused; this acts as a back action.
            ListItem item = (ListItem) value;
            RokuChannelBinding binding = activity.binding;
            if (binding == null) {
               Checks.throwUninitialized("binding");
               throw null;
            }
            // Navigate back inside the web view while it is shown and has history
            if (binding.webView.getVisibility() == 0 && binding.webView.canGoBack()) {
               binding.webView.goBack();
            } else {
               activity.finish();
            }
            return result;
         default:
            // Other modes expect a Boolean value, handed to the UI thread via UiRunnable.
            boolean flag = ((Boolean) value).booleanValue();
            activity.runOnUiThread(new UiRunnable(flag, activity, 7));
            return result;
      }
   }
}
