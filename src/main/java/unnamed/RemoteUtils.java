/*
 * Collects unrelated static helpers: int-to-name lookups for stage, alignment and cache-type
 * codes, small arithmetic and string-building utilities, Thrift protocol writes, and
 * remote-control dispatch that casts an ActivityHost to MainActivity. The three key-sending
 * methods share a flag convention: mask 2 replaces the given key action with KEY_PRESS, and mask 4
 * suppresses the toast. dispatchInputAction also reads mask 8, checks usage-limit state in
 * AppPreferences and SessionState, and then opens voice or keyboard input, sends the key through
 * RokuManager, or opens the device list when there is no connection.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.anymote.RemoteProto;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

import solmenia.app.tvremote.ui.activity.MainActivity;

import java.util.Date;

public abstract class RemoteUtils {
    /**
     * Maps codes 1 through 6 to stage names. Any other value, including 0, yields the four-letter
     * string "null" rather than a null reference.
     */
    public static String nameOfStage(final int value) {
        switch (value) {
            default:
                return "null";
            case 1:
                return "INITIALIZE";
            case 2:
                return "RESOURCE_CACHE";
            case 3:
                return "DATA_CACHE";
            case 4:
                return "SOURCE";
            case 5:
                return "ENCODE";
            case 6:
                return "FINISHED";
        }
    }

    /**
     * Subtracts start, multiplies by scale, adds offset; e.g. (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleAndOffset(float n, float start, float scale, float offset) {
        return (n - start) * scale + offset;
    }

    public static long combineLongs(final long n, final long n2, final long n3, final long n4, final long n5) {
        // Uses long arithmetic that wraps silently on overflow. For example, n=2, n2=3, n3=1,
        // n4=10 and n5=4 give (6 + 1) * 10 + 4 = 74.
        return (n * n2 + n3) * n4 + n5;
    }

	public static Bundle newBundleWith(String name, String value) {
		Bundle bundle = new Bundle();
		bundle.putString(name, value);
		return bundle;
	}

    /**
     * The caller's builder keeps the appended text after return, and the result is the whole
     * builder's contents, not only n and s.
     */
    public static String appendIntAndString(int n, String s, StringBuilder sb) {
        sb.append(n);
        sb.append(s);
        return sb.toString();
    }

    public static String concatWithChar(String prefix, char c, String suffix) {
        return prefix + c + suffix;
    }

    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

	public static String concatTwo(String first, String second) {
		return new StringBuilder(first).append(second).toString();
	}

    public static String concatWithTrailingChar(String first, String second, char c) {
        return new StringBuilder(first).append(second).append(c).toString();
    }

    public static String concatFour(String first, String second, String third, String fourth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }

    public static void appendLongPair(long n, String str, String str2, StringBuilder sb) {
        // Builds str + n + str2 first and then appends it, so the long sits between the two
        // strings. For example, 5, "a" and "b" append "a5b".
        sb.append(new StringBuilder(str).append(n).append(str2).toString());
    }

    public static void beginEmptyStruct(TProtocol protocol) throws TException {
        // Writes only the struct header; fields, a field stop and writeStructEnd must follow for a
        // complete struct.
        protocol.writeStructBegin(new TStruct());
    }

    public static void writeMessage(TProtocol protocol, TMessage message, TBase body, TProtocol target) throws TException {
        // The header, the end and the flush go through protocol, while the body goes through
        // target. Both must write to the same transport for the message bytes to be contiguous.
        protocol.writeMessageBegin(message);
        body.write(target);
        protocol.writeMessageEnd();
        protocol.getTransport().flush();
    }

	public static void logIfNotNull(Object object) {
		if (object == null) return;
        DebugLog.log();
	}

	public static void appendLongAndStrings(StringBuffer sb, long n, String first, String second) {
		sb.append(n);
		sb.append(first);
		sb.append(second);
	}

	public static void appendFourStrings(StringBuilder sb, String first, String second, String third, String fourth) {
		sb.append(first);
		sb.append(second);
		sb.append(third);
		sb.append(fourth);
	}

	public static String concatStrings(String first, String second) {
		return first + second;
	}

	/**
	 * Emits a complete struct with zero fields: header, stop marker, then end, in the order a
	 * Thrift reader consumes them.
	 */
	public static void writeEmptyStructWithStop(TProtocol protocol) throws TException {
		protocol.writeStructBegin(new TStruct());
		protocol.writeFieldStop();
		protocol.writeStructEnd();
	}

    /**
     * Maps codes 1 through 9 to alignment names. Unlike the other lookups, any other value throws
     * a NullPointerException through throw null.
     */
    public static String alignmentName(final int n) {
        switch (n) {
            default:
                throw null;
            case 9:
                return "CENTER_Y";
            case 8:
                return "CENTER_X";
            case 7:
                return "CENTER";
            case 6:
                return "BASELINE";
            case 5:
                return "BOTTOM";
            case 4:
                return "RIGHT";
            case 3:
                return "TOP";
            case 2:
                return "LEFT";
            case 1:
                return "NONE";
        }
    }

	/**
	 * Mask 2 forces KEY_PRESS whatever keyAction was passed, and the toast shows unless mask 4 is
	 * set. For example, flags 6 sends KEY_PRESS with no toast.
	 */
	public static void sendRemoteKey(final ActivityHost activityHost, RemoteProto.RemoteKeyCode keyCode, KeyActionType keyAction, int flags) {
		if ((flags & 2) != 0)
			keyAction = KeyActionType.KEY_PRESS;
		final boolean showToast = (flags & 4) == 0;
		// The cast throws ClassCastException when activityHost is not a MainActivity; the other
		// dispatch methods use the same cast.
		MainActivity mainActivity = (MainActivity) activityHost;
		mainActivity.sendKeyCode(keyCode, keyAction, showToast);
	}

	public static void dispatchInputAction(final ActivityHost activityHost, InputKey inputKey, KeyActionType keyAction, int flags) {
		// Flag bits mark defaulted arguments: 2 the key action, 4 the toast, 8 the limit check
		if ((flags & 2) != 0)
			keyAction = KeyActionType.KEY_PRESS;
		boolean showToast = (flags & 4) == 0;
		// This is true when mask 8 is clear, so the timestamp comparison below runs only when
		// flags includes 8.
		boolean skipLimitCheck = (flags & 8) == 0;
		MainActivity mainActivity = (MainActivity) activityHost;
		// Stays true unless the checked upgrade-discount timestamp is older than the session
		// threshold. When false, the usage-limit gate below is skipped.
		boolean sentLimitCheck = true;
		// Each getClass() call throws NullPointerException on a null receiver, so null arguments
		// fail here before any side effect.
		mainActivity.getClass();
		inputKey.getClass();
		keyAction.getClass();
		if (keyAction != KeyActionType.KEY_UP) {
			mainActivity.vibrate();
		}
		SessionState.Companion sessionStateHolder = SessionState.Companion;
		if (!skipLimitCheck) {
			// Creates the shared AppPreferences instance on first use.
			if (AppPreferences.instance == null) AppPreferences.instance = new AppPreferences(21);
			long lastUpgradeDiscountTimestamp = AppPreferences.instance.getUpgradeDiscount().timestamp;
			SessionState sessionState = sessionStateHolder.getInstance();
			sessionState.getClass();
			// For example, timestamp 100 against threshold 200 sets sentLimitCheck to false and
			// bypasses the limit gate.
			if (lastUpgradeDiscountTimestamp < sessionState.threshold)
				sentLimitCheck = false;
		}
		// The gate acts only when the policy check for Constants.remote fails, sentLimitCheck is
		// true, limits are enabled and the session is not exempt. In that case any action other
		// than KEY_UP opens the upgrade screen and nothing is sent.
		if (!PolicyChecker.isAllowed(Constants.remote) && sentLimitCheck) {
			SessionState sessionState = sessionStateHolder.getInstance();
			sessionState.getClass();
			if (sessionState.limitEnabled) {
				SessionState sessionState1 = sessionStateHolder.getInstance();
				sessionState1.getClass();
				if (!sessionState1.limitExempt && keyAction != KeyActionType.KEY_UP) {
					MainActivity.showUpgradeScreen(mainActivity, false, null);
					return;
				}
			}
		}
		if (ConnectionManager.isConnected()) {
			// Dispatch uses the enum ordinal, so reordering the InputKey constants changes which
			// keys open voice input (30) or keyboard input (29).
			switch (inputKey.ordinal()) {
				case 30:
					mainActivity.openVoiceInput();
					return;
				case 29:
					mainActivity.openKeyboardInput();
					return;
				default:
					RokuManager.send(inputKey, keyAction, new CredentialResultHandler(8, keyAction, mainActivity));
					if (showToast) {
						// The toast text is the key's label with every "Input" substring removed.
						Toast.makeText(mainActivity, inputKey.label.replace("Input", ""), Toast.LENGTH_SHORT).show();
					}
					// Any action except KEY_DOWN counts as one use, so a down/up pair is counted
					// once.
					if (keyAction != KeyActionType.KEY_DOWN) {
						mainActivity.showAdAfterAction();
						UsageTracker usageTracker = UsageTracker.REMOTE;
						UsageStats usageStats = usageTracker.getStats();
						int count = usageStats.count + 1;
						Date date = usageStats.date;
						// A new UsageStats is stored with the same date and the count plus one,
						// for example 4 becoming 5, while the fetched object is left unchanged.
						UsageStats updated = new UsageStats();
						updated.date = date;
						updated.count = count;
						usageTracker.setStats(updated);
					}
			}
		} else if (keyAction != KeyActionType.KEY_UP) {
			// Because KEY_UP is excluded, a down/up pair opens the device list only once.
			mainActivity.openDeviceList();
        }
	}

	public static void sendRemoteCommand(final ActivityHost activityHost, RemoteCommand remoteCommand, KeyActionType keyAction, int flags) {
		// Uses the same mask 2 and mask 4 convention as sendRemoteKey, but forwards to
		// mainActivity.sendRemoteKey.
		if ((flags & 2) != 0)
			keyAction = KeyActionType.KEY_PRESS;
		final boolean showToast = (flags & 4) == 0;
		MainActivity mainActivity = (MainActivity) activityHost;
		mainActivity.sendRemoteKey(remoteCommand, keyAction, showToast);
	}

	public static void openDialog(final ActivityHost activityHost, DialogRequest request) {
		MainActivity mainActivity = (MainActivity) activityHost;
		// Forwards the request with false as the second argument, after the same unchecked cast.
		mainActivity.sendAppCommand(request, false);
	}

    public static void attachFocusWatchers(EditText... fields) {
        // Returning here on an empty array also keeps the fields[0] access below in range.
        if (fields.length == 0) {
            return;
        }
        // One FocusWatcher, built from the whole array, is shared as the focus listener of every
        // field.
        final FocusWatcher focusWatcher = new FocusWatcher(fields);
        for (EditText editText : fields)
            editText.setOnFocusChangeListener(focusWatcher);
        final View view = fields[0];
        // Posts a DelayedRunnable built with code 1 and the first field onto that field's queue,
        // to run after 100 ms.
        view.postDelayed(new DelayedRunnable(1, view), 100L);
    }

    public static String cacheTypeName(final int value) {
        // Maps codes 1 through 5 to data-source names. Any other value returns the string "null".
        switch (value) {
            default:
                return "null";
            case 5:
                return "MEMORY_CACHE";
            case 4:
                return "RESOURCE_DISK_CACHE";
            case 3:
                return "DATA_DISK_CACHE";
            case 2:
                return "REMOTE";
            case 1:
                return "LOCAL";
        }
    }
}
