/*
 * Mirrors edits in the keyboard screen's text field to whichever TV connection ConnectionManager
 * reports. onTextChanged compares the new text with the fragment's stored query. A longer text
 * sends its last character, and a shorter or equal-length one sends a backspace; query is then
 * updated so the next change is measured against it. afterTextChanged handles a trailing newline
 * by hiding the keyboard, sending or submitting the whole text and navigating back. Both callbacks
 * act only when kind is 0.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.fragment.keyboard.KeyboardFragment;

/**
 * Watches the keyboard screen's field (kind 0, a KeyboardFragment). The target must match, or the
 * cast fails.
 */
public final class TextChangeListener implements TextWatcher {
  /**
   * Chooses the behavior in each callback; only 0 is handled, and any other value makes every
   * callback do nothing.
   */
  public final int kind;
  public final Object target;

  public TextChangeListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  // Unused no-op handlers.
  private final void ignoreAfterTextChanged(Editable editable) {}

  private final void ignoreBeforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

  private final void ignoreOnTextChanged(CharSequence charSequence, int start, int before, int count) {}

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    switch (kind) {
      case 0: {
        KeyboardFragment keyboardFragment = (KeyboardFragment) target;
        String text = charSequence.toString();
        // A newline is handled in afterTextChanged.
        if (!text.contains("\n")) {
          // Only the last character is sent: with query "ab" and text "abc" the key is "c", while
          // text "a" takes the backspace branch.
          if (text.length() > keyboardFragment.query.length()) {
            String keypress = null;
            String typedChar = text.substring(text.length() - 1);
            // On Roku, a connected session gets the character as a "Lit_" keypress; otherwise a
            // BackgroundBlock carrying the character is launched on the IO dispatcher.
            if (ConnectionManager.isRoku()) {
              RokuSession session = RokuManager.session;
              if (session != null && session.connected) {
                keypress = "Lit_" + typedChar;
              }
              if (keypress != null) {
                session.send(keypress);
              } else {
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackgroundBlock(typedChar, null, 1));
              }
              // An analytics event is logged for every Roku character, whichever path sent it; the
              // name is cut to 40 characters, which leaves this one unchanged.
              Bundle bundle = new Bundle();
              String eventName = "zz_send_text";
              eventName = eventName.substring(0, Math.min(40, eventName.length()));
              RemoteApplication application = RemoteApplication.instance;
              FirebaseAnalytics firebaseAnalytics = application.firebaseAnalytics;
              // A null firebaseAnalytics throws the uninitialized-property exception instead of
              // skipping the log.
              if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(eventName, bundle);
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
              }
            } else if (ConnectionManager.isFireTv()) {
              // Fire TV receives the whole current text, not just the new character.
              FireTvManager manager = FireTvManager.INSTANCE;
              manager.sendText(text);
            } else if (ConnectionManager.usesStreamingLinks()) {
              StreamingLinks.sendCharacter(typedChar);
            } else if (ConnectionManager.getVizioTv()) {
              VizioManager.sendCharacter(typedChar);
            }
          } else {
            // Each change that does not lengthen the text sends exactly one backspace key.
            boolean roku = ConnectionManager.isRoku();
            KeyActionType action = KeyActionType.KEY_PRESS;
            if (roku) {
              BooleanCallback callback = new BooleanCallback(1);
              RokuManager.send(InputKey.BACKSPACE, action, callback);
            } else if (ConnectionManager.isFireTv()) {
              FireTvManager manager = FireTvManager.INSTANCE;
              manager.sendKeyPress(InputCommand.BACKSPACE, action);
            } else if (ConnectionManager.usesStreamingLinks()) {
              StreamingLinks.sendBackspace();
            } else if (ConnectionManager.getVizioTv()) {
              VizioManager.sendKey(DialogRequest.BACKSPACE.code);
            }
          }
          // Stored after every change without a newline, so the next comparison uses the latest
          // text.
          keyboardFragment.query = text;
        }
        break;
      }
    }
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    switch (kind) {
      case 0: {
        KeyboardFragment fragment = (KeyboardFragment) target;
        boolean notEmpty = editable.length() > 0;
        if (notEmpty) {
          // Submission happens only when the last character is a newline.
          if (editable.charAt(editable.length() - 1) == '\n') {
            KeyboardUtils.hide(fragment);
            FragmentKeyboardBinding binding = fragment.binding;
            // binding is read again after clearFocus; a null binding at either read throws the
            // uninitialized-property exception.
            if (binding != null) {
              binding.editText.clearFocus();
              binding = fragment.binding;
              if (binding != null) {
                String text = binding.editText.getText().toString();
                Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
                // The text sender and text service skip empty text, while StreamingLinks submits
                // in every case.
                if (ConnectionManager.usesTextSender()) {
                  if (text.length() > 0) {
                    SonyManager.INSTANCE.sendText(text);
                  }
                } else if (ConnectionManager.usesStreamingLinks()) {
                  StreamingLinks.submit();
                } else if (ConnectionManager.usesTextService()) {
                  if (text.length() > 0) {
                    TextService.sendText(text);
                  }
                }
                // Navigates back after every branch, including when no connection type matched.
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
              }
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
        }
        break;
      }
    }
  }
}
