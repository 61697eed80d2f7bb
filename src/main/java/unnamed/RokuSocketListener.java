/*
 * Handles events from a websocket session with a TV device and keeps a RokuSession up to date when
 * kind is 0. onOpen stores the socket on the session. When the device sends an "authenticate"
 * notify with a challenge, onMessage replies with a SHA-1 digest of the challenge joined with a
 * transformed native secret. A successful "authenticate" response marks the session connected and
 * requests the installed and active app lists, whose replies fill channels and activeApps; a
 * failed one clears the session and closes the socket. Other responses update channel icons and
 * launch state, invoke the session's install and icon callbacks, and log several outcomes to
 * Firebase Analytics; onClosing and onFailure mark the session disconnected.
 */
package unnamed;

import android.os.Bundle;
import android.util.Base64;

import com.google.firebase.analytics.FirebaseAnalytics;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.helper.NDKNativeKeyHelper;
import solmenia.app.tvremote.model.RokuChannel;

import java.security.MessageDigest;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import org.json.JSONObject;

/**
 * Listens to the Roku ECP-2 websocket. Kind 0 updates the RokuSession held in owner on the
 * calling thread; no other kind is used.
 */
public final class RokuSocketListener extends WebSocketListener {
    /**
     * Selects the behaviour of every callback: with 0 the handlers update the session, and with
     * any other value each handler returns at once.
     */
    public final int kind;
    /**
     * Cast to RokuSession on each kind-0 callback rather than at construction, so a wrong type
     * only fails when an event arrives.
     */
    public final Object owner;

    /**
     * When kind is 0, owner must be a RokuSession, or every handler fails its cast.
     */
    public RokuSocketListener(Object owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClosing(WebSocket webSocket, int code, String reason) {
        // The getClass calls throw NullPointerException on a null socket or reason before the
        // session is touched. Only the connected flag changes; the stored socket reference stays
        // set.
        switch (this.kind) {
            case 0:
                webSocket.getClass();
                reason.getClass();
                ((RokuSession) this.owner).connected = false;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onFailure(WebSocket webSocket, Throwable exc, Response response) {
        // The session is marked disconnected. The throwable's message is read but not used, and
        // the response argument is not read at all.
        switch (this.kind) {
            case 0:
                webSocket.getClass();
                ((RokuSession) this.owner).connected = false;
                exc.getMessage();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onMessage(WebSocket webSocket, ByteString payload) {
        // Binary frames are decoded as UTF-8 and discarded, so they change no session state.
        switch (this.kind) {
            case 0:
                webSocket.getClass();
                payload.utf8();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onMessage(WebSocket webSocket, String text) {
        // Checked exceptions from the body, such as JSONException from parsing or
        // NoSuchAlgorithmException from MessageDigest, reach the catch below and are rethrown
        // unchanged.
        try {
            switch (this.kind) {
                case 0: {
                    webSocket.getClass();
                    RokuSession rokuSession = (RokuSession) this.owner;
                    // Throws JSONException when the frame is not a JSON object, which ends the
                    // handler before any state changes.
                    JSONObject message = new JSONObject(text);
                    // A frame whose notify value is "authenticate" is never read for a response
                    // key; a frame with any other notify value can still reach the response branch
                    // if it has one.
                    if (message.has("notify") && Intrinsics.areEqual(message.optString("notify"), "authenticate")) {
                        String challenge = message.optString("param-challenge");
                        challenge.getClass();
                        // optString returns "" for a missing key, so an absent or empty challenge
                        // sends no reply and logs nothing.
                        if (challenge.length() > 0) {
                            NDKNativeKeyHelper helper = NDKNativeKeyHelper.Companion.getInstance();
                            helper.getClass();
                            String socketSecret = helper.getSocketSecret();
                            ArrayList transformed = new ArrayList<>(socketSecret.length());
                            for (int i = 0; i < socketSecret.length(); i++) {
                                int ch = socketSecret.charAt(i);
                                // Each hex digit d of the stored secret becomes (24 - d) & 0xF; other characters pass through
                                int digit = -1;
                                // ':' follows '9' and 'G' follows 'F', so only '0'-'9' and 'A'-'F'
                                // match; lowercase hex letters pass through unchanged.
                                if ('0' <= ch && ch < ':') {
                                    digit = ch - 48;
                                } else if ('A' <= ch && ch < 'G') {
                                    digit = ch - 55;
                                }
                                if (digit >= 0) {
                                    // Subtraction binds tighter than &, so this is (24 - digit) &
                                    // 0xF, written back as an uppercase hex digit. Example: '3'
                                    // gives 21 & 15 = 5, written '5'; 'A' gives 14, written 'E';
                                    // '0' gives 24 & 15 = 8, written '8'.
                                    int decoded = 24 - digit & 0xf;
                                    ch = decoded < 10 ? decoded + 48 : decoded + 55;
                                }
                                transformed.add(Character.valueOf((char) ch));
                            }
                            // joinToString with empty separator, prefix and postfix and limit -1
                            // joins every character with nothing between them. The challenge comes
                            // first, then the transformed secret, and the whole string is hashed
                            // as UTF-8.
                            byte[] bytes = challenge.concat(CollectionsKt.joinToString(transformed, "", "", "", -1, "...", null)).getBytes(Charsets.UTF_8);
                            bytes.getClass();
                            // With Base64.NO_WRAP the 20-byte SHA-1 digest becomes a
                            // single 28-character line with no newline inside the JSON string.
                            String encodedDigest = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(bytes), Base64.NO_WRAP);
                            encodedDigest.getClass();
                            // trimIndent drops the leading and trailing blank lines and the common
                            // indentation, leaving a four-line JSON object. request-id is fixed at
                            // "48", and param-response holds the digest.
                            String request = StringsKt.trimIndent("\n            {\n                \"request\": \"authenticate\",\n                \"request-id\": \"48\",\n                \"param-response\": \""
                                    + encodedDigest + "\"\n            }\n        ");
                            // The socket is set in onOpen. If it is still null, the reply is
                            // dropped but both analytics events below are still logged.
                            WebSocket socket = rokuSession.socket;
                            if (socket != null) {
                                socket.send(request);
                            }
                            Bundle bundle = new Bundle();
                            // The literal is 34 characters long, so min(40, 34) = 34 and substring
                            // returns the whole name; every event name below follows the same
                            // pattern with its own length, keeping at most 40 characters.
                            String eventName = "zz_roku_socket_send_authentication".substring(0, Math.min(40, 34));
                            RemoteApplication application = RemoteApplication.instance;
                            FirebaseAnalytics firebaseAnalytics = application.firebaseAnalytics;
                            // An uninitialized analytics field throws
                            // UninitializedPropertyAccessException, which ends the handler after
                            // the reply has already been sent.
                            if (firebaseAnalytics == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                                throw null;
                            }
                            firebaseAnalytics.logEvent(eventName, bundle);
                            Bundle challengeBundle = new Bundle();
                            String challengeEventName = "zz_roku_socket_receive_challenge".substring(0, Math.min(40, 32));
                            FirebaseAnalytics challengeAnalytics = RemoteApplication.instance.firebaseAnalytics;
                            if (challengeAnalytics == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                                throw null;
                            }
                            challengeAnalytics.logEvent(challengeEventName, challengeBundle);
                        }
                    } else if (message.has("response")) {
                        String response = message.optString("response");
                        if (response != null) {
                            // Each case label is the hashCode of the string checked by equals
                            // inside it. A different string with the same hash breaks out without
                            // effect, and an unmatched value falls to default.
                            switch (response.hashCode()) {
                                case -1109843021: {
                                    // Only a launch response with response-id "734963" is handled;
                                    // launches with any other id are ignored.
                                    if (!response.equals("launch")
                                            || !Intrinsics.areEqual(message.optString("response-id"), "734963")) {
                                        break;
                                    }
                                    // Only status "200" counts as success. Success replaces
                                    // activeApps with a one-element list holding the mirroring
                                    // channel; any other status, or none, logs the failure event
                                    // instead.
                                    if (Intrinsics.areEqual(message.optString("status"), "200")) {
                                        rokuSession.activeApps = CollectionsKt.arrayListOf(new RokuChannel[]{new RokuChannel("734963",
                                                "Screen Mirroring", null, false)});
                                        Bundle bundle = new Bundle();
                                        String eventName = "zz_mirror_for_roku_succeeded".substring(0, Math.min(40, 28));
                                        RemoteApplication application = RemoteApplication.instance;
                                        FirebaseAnalytics firebaseAnalytics = application.firebaseAnalytics;
                                        if (firebaseAnalytics == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                                            throw null;
                                        }
                                        firebaseAnalytics.logEvent(eventName, bundle);
                                        break;
                                    }
                                    Bundle bundle = new Bundle();
                                    String eventName = "zz_mirror_for_roku_failed".substring(0, Math.min(40, 25));
                                    RemoteApplication application = RemoteApplication.instance;
                                    FirebaseAnalytics firebaseAnalytics = application.firebaseAnalytics;
                                    if (firebaseAnalytics == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                                        throw null;
                                    }
                                    firebaseAnalytics.logEvent(eventName, bundle);
                                    break;
                                }
                                case -214888361: {
                                    if (!response.equals("query-apps")) {
                                        break;
                                    }
                                    // Base64.DEFAULT accepts padded, line-wrapped
                                    // input.
                                    byte[] bytes = Base64.decode(message.optString("content-data"), Base64.DEFAULT);
                                    // Base64.decode throws IllegalArgumentException on malformed
                                    // input, which leaves channels unchanged.
                                    bytes.getClass();
                                    // The decoded text is parsed into channels, a copy is stored
                                    // so the session holds its own list, and listeners are
                                    // notified after the store.
                                    ArrayList channels = RokuSession.parseChannels(new String(bytes, Charsets.UTF_8));
                                    rokuSession.channels = new ArrayList<>(channels);
                                    rokuSession.notifyChannelsChanged();
                                    Bundle bundle = new Bundle();
                                    String eventName = "zz_roku_socket_fetch_channel_succeeded".substring(0, Math.min(40, 38));
                                    RemoteApplication application = RemoteApplication.instance;
                                    FirebaseAnalytics firebaseAnalytics = application.firebaseAnalytics;
                                    if (firebaseAnalytics == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                                        throw null;
                                    }
                                    firebaseAnalytics.logEvent(eventName, bundle);
                                    break;
                                }
                                case -214662562: {
                                    if (!response.equals("query-icon")) {
                                        break;
                                    }
                                    // Both values are "" when their key is absent.
                                    String contentData = message.optString("content-data");
                                    String responseId = message.optString("response-id");
                                    Object match = null;
                                    // The first channel whose id equals response-id is updated,
                                    // and later duplicates are not.
                                    for (Object item : rokuSession.channels) {
                                        if (Intrinsics.areEqual(((RokuChannel) item).getId(), responseId)) {
                                            match = item;
                                            break;
                                        }
                                    }
                                    RokuChannel rokuChannel = (RokuChannel) match;
                                    // With no matching channel nothing is stored, but listeners
                                    // are still notified. A response without content-data stores
                                    // "" as the image.
                                    if (rokuChannel != null) {
                                        rokuChannel.setImageBase64(contentData);
                                    }
                                    rokuSession.notifyChannelsChanged();
                                    // For id "734963" the callback gets whether the content-data
                                    // key exists at all. has() checks the key, not its value, so
                                    // an empty string still gives true.
                                    if (Intrinsics.areEqual(responseId, "734963")) {
                                        boolean hasContent = message.has("content-data");
                                        Function1 iconCallback = rokuSession.iconCallback;
                                        if (iconCallback != null) {
                                            iconCallback.invoke(hasContent);
                                        }
                                    }
                                    break;
                                }
                                case 47070671: {
                                    // query-media-player responses are matched but change no
                                    // state.
                                    response.equals("query-media-player");
                                    break;
                                }
                                case 1047593215: {
                                    if (!response.equals("query-active-app")) {
                                        break;
                                    }
                                    // Decoded the same way as query-apps. activeApps is replaced
                                    // by a copy, and no change notification is sent here.
                                    byte[] bytes = Base64.decode(message.optString("content-data"), Base64.DEFAULT);
                                    bytes.getClass();
                                    ArrayList activeApps = RokuSession.parseChannels(new String(bytes, Charsets.UTF_8));
                                    rokuSession.activeApps = new ArrayList<>(activeApps);
                                    break;
                                }
                                case 1721116373: {
                                    if (!response.equals("authenticate")) {
                                        break;
                                    }
                                    // Authentication succeeds only on status "200".
                                    if (Intrinsics.areEqual(message.optString("status"), "200")) {
                                        rokuSession.connected = true;
                                        // Both queries share request-id "101", so their replies
                                        // are told apart by the response value, not the id. Each
                                        // send is skipped while the socket is null.
                                        WebSocket appsSocket = rokuSession.socket;
                                        if (appsSocket != null) {
                                            appsSocket.send("{\n    \"request\": \"query-apps\",\n    \"request-id\": \"101\",\n    \"param-key\": \"\"\n}");
                                        }
                                        WebSocket activeAppSocket = rokuSession.socket;
                                        if (activeAppSocket != null) {
                                            activeAppSocket.send("{\n    \"request\": \"query-active-app\",\n    \"request-id\": \"101\",\n    \"param-key\": \"\"\n}");
                                        }
                                        Bundle bundle = new Bundle();
                                        String eventName = "zz_roku_socket_connected".substring(0, Math.min(40, 24));
                                        RemoteApplication application = RemoteApplication.instance;
                                        FirebaseAnalytics firebaseAnalytics = application.firebaseAnalytics;
                                        if (firebaseAnalytics == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                                            throw null;
                                        }
                                        firebaseAnalytics.logEvent(eventName, bundle);
                                        break;
                                    }
                                    // Any other status resets the session. Both lists are emptied
                                    // in place, so existing holders see them empty. The socket is
                                    // closed with code 1000, a normal closure, and the reference
                                    // is cleared, so later challenge replies are dropped until
                                    // onOpen stores a socket again.
                                    rokuSession.connected = false;
                                    rokuSession.channels.clear();
                                    rokuSession.activeApps.clear();
                                    WebSocket socket = rokuSession.socket;
                                    if (socket != null) {
                                        socket.close(1000, "Closing connection");
                                    }
                                    rokuSession.socket = null;
                                    Bundle bundle = new Bundle();
                                    String eventName = "zz_roku_socket_connect_failed".substring(0, Math.min(40, 29));
                                    RemoteApplication application = RemoteApplication.instance;
                                    FirebaseAnalytics firebaseAnalytics = application.firebaseAnalytics;
                                    if (firebaseAnalytics == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                                        throw null;
                                    }
                                    firebaseAnalytics.logEvent(eventName, bundle);
                                    break;
                                }
                                case 1957569947: {
                                    if (!response.equals("install")) {
                                        break;
                                    }
                                    // A missing status reads as "" and counts as failure.
                                    boolean succeeded = Intrinsics.areEqual(message.optString("status"), "200");
                                    Function1 installCallback = rokuSession.installCallback;
                                    if (installCallback != null) {
                                        installCallback.invoke(succeeded);
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                    return;
                }
                default:
                    return;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void onOpen(WebSocket webSocket, Response response) {
        // The socket is stored first, because the challenge reply and the app queries read it from
        // the session.
        switch (this.kind) {
            case 0:
                ((RokuSession) this.owner).socket = webSocket;
                return;
            default:
                return;
        }
    }

    // Rethrows checked exceptions unchanged without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is and no
        // RuntimeException is ever created. The return type only lets callers write throw
        // sneakyThrow(th), so the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
