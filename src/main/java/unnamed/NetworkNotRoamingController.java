/*
 * Work constraint for a not-roaming network. hasConstraint picks work specs whose required network
 * type is 4. isConstrained reports whether a NetworkStatus fails the requirement.
 */
package unnamed;

import android.os.Build;

public final class NetworkNotRoamingController extends ConstraintCheck {
   public static final String TAG = WorkLogger.tagWithPrefix("NetworkNotRoamingCtrlr");
   public final int constraintId = 7;

   public NetworkNotRoamingController(StateTracker tracker) {
      super(tracker);
   }

   @Override
   public final boolean hasConstraint(JobSpec workSpec) {
      int matches;
      if (workSpec.constraints.requiredNetworkType == 4) {
         matches = 1;
      } else {
         matches = 0;
      }

      boolean result;
      if (matches != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int getReason() {
      // The reason code is the fixed value 7 held in constraintId.
      return this.constraintId;
   }

   @Override
   public final boolean isConstrained(Object value) {
      NetworkStatus status = (NetworkStatus)value;
      boolean connected = status.connected;
      // Below API 24 the roaming flag is not used, so only the connection is checked, and the
      // warning is logged on every call.
      if (Build.VERSION.SDK_INT < 24) {
         WorkLogger.get().warning(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
         if (!connected) {
            return true;
         }
      } else if (!connected || !status.notRoaming) {
         return true;
      }

      return false;
   }
}
