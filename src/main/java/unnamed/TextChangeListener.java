package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.afollestad.materialdialogs.color.view.ObservableEditText;
import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.ui.fragment.keyboard.KeyboardFragment;

/**
 * One watcher serves three targets chosen by kind: 0 a KeyboardFragment, 1 an ObservableEditText,
 * any other value a SearchBar. The target must match, or the cast fails.
 */
public final class TextChangeListener implements TextWatcher {
  public final int kind;
  public final Object target;

  public TextChangeListener(Object captor, int kind) {
    this.kind = kind;
    this.target = captor;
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
    int visibility = 0;
    switch (kind) {
      case 0: {
        KeyboardFragment keyboardFragment = (KeyboardFragment) target;
        String text = charSequence.toString();
        // A newline is handled in afterTextChanged.
        if (!StringUtils.contains(text, "\n")) {
          // Longer text counts as one typed character, its last one; equal or shorter text counts
          // as one backspace. With query "ab", text "abc" sends "c" and text "a" sends one
          // backspace.
          if (text.length() > keyboardFragment.query.length()) {
            String keypress = null;
            String substring = text.substring(text.length() - 1);
            if (ConnectionManager.isRoku()) {
              RokuSession session = ActionSender.session;
              // With a connected Roku session the character goes out at once as a "Lit_" keypress;
              // otherwise it is sent from a coroutine.
              if (session != null && session.connected) {
                keypress = "Lit_" + substring;
              }
              if (keypress != null) {
                session.send(keypress);
              } else {
                DispatcherBase dispatcher = CoroutineDispatchers.defaultDispatcher;
                CoroutineLauncher.launch(RemoteHelpers.scopeOf(DispatcherHolder.dispatcher), null, null, new SendTextBlock(substring, null, 1), 3);
              }
              Bundle bundle = new Bundle();
              String eventName = "zz_send_text";
              // Firebase Analytics accepts event names of at most 40 characters.
              eventName = eventName.substring(0, Math.min(40, eventName.length()));
              RemoteApplication application = RemoteApplication.instance;
              FirebaseAnalytics firebaseAnalytics = AppServices.get().firebaseAnalytics;
              if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(eventName, bundle);
              } else {
                // Analytics must be set up before text is typed on Roku, or this throws.
                Checks.throwUninitialized("firebaseAnalytics");
                throw null;
              }
            } else if (ConnectionManager.isFireTv()) {
              FireTvManager manager = FireTvManager.INSTANCE;
              manager.sendText(text);
            } else if (ConnectionManager.usesStreamingLinks()) {
              StreamingLinks.sendCharacter(substring);
            } else if (ConnectionManager.getVizioTv()) {
              VizioAppsCompanion companion = VizioApps.companion;
              VizioApps.sendCharacter(substring);
            }
          } else {
            boolean roku = ConnectionManager.isRoku();
            KeyAction2 action = KeyAction2.KEY_PRESS;
            if (roku) {
              ActionSenderCompanion companion = ActionSender.companion;
              BooleanCallback callback = new BooleanCallback(1);
              ActionSender.sendAction(InputKey.BACKSPACE, action, callback);
            } else if (ConnectionManager.isFireTv()) {
              FireTvManager manager = FireTvManager.INSTANCE;
              manager.sendKeyPress(InputCommand.BACKSPACE, action);
            } else if (ConnectionManager.usesStreamingLinks()) {
              StreamingLinks.sendBackspace();
            } else if (ConnectionManager.getVizioTv()) {
              VizioAppsCompanion companion = VizioApps.companion;
              VizioApps.sendKey(DialogRequest.BACKSPACE.code);
            }
          }
          // The query only follows newline-free text, so the next length comparison is against the
          // text last handled.
          keyboardFragment.query = text;
        }
        break;
      }
      case 1: {
        ObservableEditText editText = (ObservableEditText) target;
        // The callback is skipped while b is true; afterTextChanged resets b, so only the change
        // in progress is muted.
        if (!editText.b) {
          TextCallback callback = editText.a;
          if (callback != null) {
            callback.invoke(charSequence.toString());
          }
        }
        break;
      }
      default: {
        SearchBar searchBar = (SearchBar) target;
        CharSequence inputText = searchBar.input.getText();
        searchBar.currentText = inputText;
        boolean empty = TextUtils.isEmpty(inputText);
        searchBar.setHasText(!empty);
        // On an expanded, empty bar with swapping enabled, the primary button hides and the
        // secondary shows (0 is VISIBLE); otherwise the secondary is hidden (8 is GONE).
        if (searchBar.swapButtonsWhenEmpty && !searchBar.collapsed && empty) {
          searchBar.primaryButton.setVisibility(8);
        } else {
          visibility = 8;
        }
        searchBar.secondaryButton.setVisibility(visibility);
        searchBar.refreshButtons();
        searchBar.refreshLayout();
        // The listener only hears about text that differs from the last query.
        if (searchBar.queryListener != null && !TextUtils.equals(charSequence, searchBar.lastQuery)) {
          searchBar.queryListener.onQueryChanged(charSequence.toString());
        }
        searchBar.lastQuery = charSequence.toString();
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
          // A trailing newline submits: the keyboard hides, non-empty text goes to the active
          // sender, then navigation goes back.
          if (editable.charAt(editable.length() - 1) == '\n') {
            KeyboardUtils.hide(fragment);
            KeyboardBinding binding = fragment.binding;
            if (binding != null) {
              binding.textInput.clearFocus();
              KeyboardBinding binding2 = fragment.binding;
              if (binding2 != null) {
                String text = binding2.textInput.getText().toString();
                StringUtils.checkText(1, text);
                if (ConnectionManager.usesTextSender()) {
                  if (text.length() > 0) {
                    TextSender.send(text);
                  }
                } else if (ConnectionManager.usesStreamingLinks()) {
                  StreamingLinks.submit();
                } else if (ConnectionManager.usesTextService()) {
                  if (text.length() > 0) {
                    TextService.sendText(text);
                  }
                }
                NavHelper.controllerOf(fragment).goBack();
                return;
              }
              Checks.throwUninitialized("binding");
              throw null;
            }
            Checks.throwUninitialized("binding");
            throw null;
          }
        }
        break;
      }
      case 1: {
        ((ObservableEditText) target).b = false;
        break;
      }
    }
  }
}
