/*
 * Handles touches on a remote control pad and turns them into pointer moves, taps and scrolls. All
 * gesture state lives in fields of the RemoteFragment: pressed and dragging for the press; lastX,
 * lastY and lastUpdateTime for the down point; startX and startY for the previous event; firstLoad
 * as a send gate; and multiTouch and scrollTask for two-finger scrolling. Mode 0 sends moves as
 * Move messages and taps as ENTER commands. Any other mode drives MouseControl on the connected
 * device. Before sending, each path checks the premium limit and, when locked, opens the premium
 * prompt instead.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MouseControl;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.activity.MainActivity;
import solmenia.app.tvremote.ui.fragment.remote.RemoteFragment;

import java.util.HashMap;
import java.util.TimerTask;

public final class RemoteTouchListener implements View.OnTouchListener {
   /**
    * 0 selects the message-based handler; every other value selects the MouseControl handler.
    */
   public final int mode;
   public final RemoteFragment fragment;

   public RemoteTouchListener(RemoteFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent motionEvent) {
      int mode = this.mode;
      SessionState.Companion stateHolder = SessionState.Companion;
      // Feature key passed to PolicyChecker.isAllowed in every premium check below.
      String feature = Constants.policy;
      RemoteFragment fragment = this.fragment;
      switch(mode) {
         case 0: {
            // Read before ACTION_UP clears dragging, so the release that ends a drag is not
            // mistaken for a tap.
            boolean wasDragging = fragment.dragging;
            // 0 is ACTION_DOWN and 1 is ACTION_UP; moves and other actions leave the press state
            // as it is.
            switch(motionEvent.getActionMasked()) {
               case 0:
                  fragment.pressed = true;
                  fragment.firstLoad = true;
                  // The down point and time are kept for the whole press, and the drag threshold
                  // is measured from here.
                  fragment.lastUpdateTime = motionEvent.getEventTime();
                  fragment.lastX = motionEvent.getX();
                  fragment.lastY = motionEvent.getY();
                  break;
               case 1:
                  fragment.pressed = false;
                  fragment.dragging = false;
                  // NaN marks that no previous point exists, so the first event of the next press
                  // gets zero deltas.
                  fragment.startX = Float.NaN;
                  fragment.startY = Float.NaN;
            }

            float deltaX;
            float deltaY;
            if (Float.isNaN(fragment.startX) && Float.isNaN(fragment.startY)) {
               deltaX = 0.0F;
               deltaY = 0.0F;
            } else {
               // Per-event step from the previous point, rounded to whole pixels. Example: start
               // 100.0 and now 103.6 gives 4.
               deltaX = MathKt.roundToInt(motionEvent.getX() - fragment.startX);
               deltaY = MathKt.roundToInt(motionEvent.getY() - fragment.startY);
            }

            // Updated on every event, so the next delta is measured from here and not from the
            // down point.
            fragment.startX = motionEvent.getX();
            fragment.startY = motionEvent.getY();
            // Distance from the down point, used only for the drag threshold.
            float distanceX = Math.abs(motionEvent.getX() - fragment.lastX);
            float distanceY = Math.abs(motionEvent.getY() - fragment.lastY);
            boolean pressed = fragment.pressed;
            // A drag starts once either axis moves more than 10 px from the down point. Moving
            // 30 px right and 5 px down is a drag, not a tap.
            if (pressed && !fragment.dragging && (distanceX > 10.0F || distanceY > 10.0F)) {
               fragment.dragging = true;
            }

            handled: {
               if (pressed && fragment.dragging) {
                  // Either delta may be zero, so a move along a single axis is sent too.
                  if ((deltaX != 0.0F || deltaY != 0.0F) && fragment.firstLoad) {
                     // Locked feature: ask for premium access instead of sending input
                     if (stateHolder.getInstance().limitEnabled && !stateHolder.getInstance().limitExempt && !PolicyChecker.isAllowed(feature)) {
                        // Clearing firstLoad blocks further sends and prompts for the rest of this
                        // press; the next ACTION_DOWN sets it again.
                        fragment.firstLoad = false;
                        ActivityHost host = fragment.listener;
                        if (host != null) {
                           ((MainActivity)host).checkPremiumAccess();
                        }
                        // Skips the message and the analytics for this event.
                        break handled;
                     }

                     // Accelerate the movement: sign(d) * round(|d|^1.1)
                     float moveX = (float)(deltaX >= 0.0F ? 1 : -1) * MathKt.roundToInt(Math.pow(Math.abs(deltaX), 1.1));
                     // Example: deltaX -8 gives -1 * round(8^1.1) = -1 * round(9.85) = -10. A zero
                     // delta takes sign +1 and stays 0.
                     float moveY = (float)(deltaY >= 0.0F ? 1 : -1) * MathKt.roundToInt(Math.pow(Math.abs(deltaY), 1.1));
                     HashMap position = new HashMap();
                     position.put("x", (int)moveX);
                     position.put("y", (int)moveY);
                     // Wall-clock time of sending, not the event time.
                     position.put("Time", System.currentTimeMillis());
                     HashMap message = new HashMap();
                     message.put("Cmd", "Move");
                     message.put("Position", position);
                     message.put("TypeOfRemote", "ProcessMouseDevice");
                     // Sends the Move message on the ms.remote.control channel.
                     SamsungLinks.sendMessage("ms.remote.control", message);
                     Bundle bundle = new Bundle();
                     // Event names are cut to at most 40 characters; this one is shorter and
                     // passes unchanged.
                     String eventName = "zz_send_mouse_move".substring(0, Math.min(40, "zz_send_mouse_move".length()));
                     RemoteApplication application = RemoteApplication.instance;
                     FirebaseAnalytics analytics = application.firebaseAnalytics;
                     if (analytics == null) {
                        // firebaseAnalytics must be set before any touch arrives; otherwise this
                        // throws.
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                     }

                     analytics.logEvent(eventName, bundle);
                  }
               } else if (!pressed && !wasDragging) {
                  tap: {
                     // In this mode firstLoad is true from ACTION_DOWN until a premium prompt is
                     // shown.
                     if (fragment.firstLoad) {
                        if (stateHolder.getInstance().limitEnabled && !stateHolder.getInstance().limitExempt && !PolicyChecker.isAllowed(feature)) {
                           fragment.firstLoad = false;
                           ActivityHost host = fragment.listener;
                           if (host != null) {
                              ((MainActivity)host).checkPremiumAccess();
                           }
                           break tap;
                        }

                        ActivityHost host = fragment.listener;
                        if (host != null) {
                           // ENTER is sent only when a host is attached.
                           RemoteUtils.sendRemoteCommand(host, RemoteCommand.ENTER, null, 6);
                        }
                     }
                  }

                  // The tap event is logged each time this branch runs, including when ENTER was
                  // not sent.
                  Bundle bundle = new Bundle();
                  String eventName = "zz_tap_enter".substring(0, Math.min(40, "zz_tap_enter".length()));
                  RemoteApplication application = RemoteApplication.instance;
                  FirebaseAnalytics analytics = application.firebaseAnalytics;
                  if (analytics == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                     throw null;
                  }

                  analytics.logEvent(eventName, bundle);
               }
            }

            // Keeps dragging false between presses, so a new press must cross the threshold again.
            if (!fragment.pressed) {
               fragment.dragging = false;
            }

            // Returning true consumes the event, so this view keeps receiving the rest of the
            // gesture.
            return true;
         }
         default: {
            // Same tracking as mode 0, plus multi-touch state and a repeating scroll task.
            boolean wasDragging = fragment.dragging;
            // multiTouch stays true for the rest of the press once any event has more than one
            // pointer; only ACTION_UP clears it.
            boolean wasMultiTouch = fragment.multiTouch;
            fragment.multiTouch = wasMultiTouch || motionEvent.getPointerCount() > 1;
            switch(motionEvent.getActionMasked()) {
               case 0:
                  fragment.pressed = true;
                  fragment.firstLoad = true;
                  fragment.lastUpdateTime = motionEvent.getEventTime();
                  fragment.lastX = motionEvent.getX();
                  fragment.lastY = motionEvent.getY();
                  break;
               case 1:
                  fragment.pressed = false;
                  fragment.dragging = false;
                  // ACTION_UP is the only place multiTouch is reset.
                  fragment.multiTouch = false;
                  fragment.startX = Float.NaN;
                  fragment.startY = Float.NaN;
            }

            float deltaX;
            float deltaY;
            if (Float.isNaN(fragment.startX) && Float.isNaN(fragment.startY)) {
               deltaX = 0.0F;
               deltaY = 0.0F;
            } else {
               deltaX = MathKt.roundToInt(motionEvent.getX() - fragment.startX);
               deltaY = MathKt.roundToInt(motionEvent.getY() - fragment.startY);
            }

            fragment.startX = motionEvent.getX();
            fragment.startY = motionEvent.getY();
            float distanceX = Math.abs(motionEvent.getX() - fragment.lastX);
            float distanceY = Math.abs(motionEvent.getY() - fragment.lastY);
            boolean pressed = fragment.pressed;
            // Same 10 px threshold from the down point as in mode 0.
            if (pressed && !fragment.dragging && (distanceX > 10.0F || distanceY > 10.0F)) {
               fragment.dragging = true;
            }

            handled: {
               if (pressed && fragment.dragging) {
                  if (deltaX != 0.0F || deltaY != 0.0F) {
                     float moveX = (float)(deltaX >= 0.0F ? 1 : -1) * MathKt.roundToInt(Math.pow(Math.abs(deltaX), 1.1));
                     float moveY = (float)(deltaY >= 0.0F ? 1 : -1) * MathKt.roundToInt(Math.pow(Math.abs(deltaY), 1.1));
                     // A one-finger drag moves the pointer; once a second finger has touched, the
                     // rest of the press only scrolls.
                     if (!fragment.multiTouch) {
                        if (fragment.firstLoad) {
                           if (stateHolder.getInstance().limitEnabled && !stateHolder.getInstance().limitExempt && !PolicyChecker.isAllowed(feature)) {
                              fragment.firstLoad = false;
                              ActivityHost host = fragment.listener;
                              if (host != null) {
                                 ((MainActivity)host).checkPremiumAccess();
                              }
                              break handled;
                           }

                           // MouseControl.move takes doubles; the values are already whole
                           // numbers.
                           double moveByX = moveX;
                           double moveByY = moveY;
                           // With no connected device or no MouseControl capability the move is
                           // skipped, but the event is still logged.
                           ConnectableDevice device = ConnectionManager.device;
                           if (device != null) {
                              MouseControl mouseControl = device.getCapability(MouseControl.class);
                              if (mouseControl != null) {
                                 mouseControl.move(moveByX, moveByY);
                              }
                           }

                           Bundle bundle = new Bundle();
                           String eventName = "zz_send_mouse_move".substring(0, Math.min(40, "zz_send_mouse_move".length()));
                           RemoteApplication application = RemoteApplication.instance;
                           FirebaseAnalytics analytics = application.firebaseAnalytics;
                           if (analytics == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                              throw null;
                           }

                           analytics.logEvent(eventName, bundle);
                           // Further moves in this press are sent only while
                           // ConnectionManager.isReady() returns true.
                           fragment.firstLoad = ConnectionManager.isReady();
                        }
                     } else {
                        // Multi-touch drag: start a repeating scroll task after a long enough hold
                        long now = SystemClock.uptimeMillis();
                        // Offsets are measured from the down point, not per event, and are stored
                        // on the fragment.
                        fragment.scrollOffsetX = (int)(motionEvent.getX() - fragment.lastX);
                        fragment.scrollOffsetY = (int)(motionEvent.getY() - fragment.lastY);
                        // Example: down at uptime 10,000 ms and now 11,200 ms gives 1,200 > 1,000,
                        // so with no task yet one is scheduled. It first runs after 100 ms, then
                        // every 750 ms. A non-null scrollTask stops a second one from being
                        // scheduled.
                        if (now - fragment.lastUpdateTime > 1000L && fragment.scrollTask == null) {
                           RemoteConnection task = new RemoteConnection(fragment, 2);
                           fragment.scrollTask = task;
                           fragment.timer.schedule(task, 100L, 750L);
                        }
                     }
                  }
               } else if (!pressed && !wasDragging) {
                  // Same premium gate as the mode 0 tap, but the click goes to MouseControl.
                  click: {
                     if (fragment.firstLoad) {
                        if (stateHolder.getInstance().limitEnabled && !stateHolder.getInstance().limitExempt && !PolicyChecker.isAllowed(feature)) {
                           fragment.firstLoad = false;
                           ActivityHost host = fragment.listener;
                           if (host != null) {
                              ((MainActivity)host).checkPremiumAccess();
                           }
                           break click;
                        }

                        ConnectableDevice device = ConnectionManager.device;
                        if (device != null) {
                           MouseControl mouseControl = device.getCapability(MouseControl.class);
                           if (mouseControl != null) {
                              mouseControl.click();
                           }
                        }

                        Bundle bundle = new Bundle();
                        String eventName = "zz_send_mouse_click".substring(0, Math.min(40, "zz_send_mouse_click".length()));
                        RemoteApplication application = RemoteApplication.instance;
                        FirebaseAnalytics analytics = application.firebaseAnalytics;
                        if (analytics == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                           throw null;
                        }

                        analytics.logEvent(eventName, bundle);
                        fragment.firstLoad = ConnectionManager.isReady();
                     }
                  }

                  // Reset after every release that was not a drag, whether or not the click was
                  // sent.
                  fragment.firstLoad = ConnectionManager.isReady();
               } else if (!pressed && wasDragging && wasMultiTouch && fragment.firstLoad) {
                  if (stateHolder.getInstance().limitEnabled && !stateHolder.getInstance().limitExempt && !PolicyChecker.isAllowed(feature)) {
                     fragment.firstLoad = false;
                     ActivityHost host = fragment.listener;
                     if (host != null) {
                        ((MainActivity)host).checkPremiumAccess();
                     }
                  } else {
                     StreamingLinks.scroll(motionEvent.getX() - fragment.lastX, motionEvent.getY() - fragment.lastY);
                     fragment.firstLoad = ConnectionManager.isReady();
                  }
               }
            }

            // On release the repeating scroll task is cancelled and cleared, so the next long hold
            // can schedule a new one.
            if (!fragment.pressed) {
               fragment.dragging = false;
               TimerTask pendingTask = fragment.scrollTask;
               if (pendingTask != null) {
                  pendingTask.cancel();
                  fragment.scrollTask = null;
               }
            }

            return true;
         }
      }
   }
}
