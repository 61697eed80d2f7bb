/*
 * Keeps one shared TLS connection to an Android TV device for use as a remote control. connect
 * opens a client-authenticated TLS socket with key material from keyStoreProvider and retries some
 * failures. It then wraps the socket streams in an Anymote device adapter, starts a worker thread,
 * and notifies the device screen and Firebase analytics. Key presses are only queued in
 * pendingKeyEvents. disconnect cancels the keep-alive task, stops the threads and the adapter, and
 * clears the queue and the connection fields. host, port, keyStoreProvider and deviceCallbacks
 * must be set before connect, and activity is also needed once the socket opens.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.connectsdk.device.ConnectableDevice;
import com.google.anymote.RemoteProto;
import com.google.anymote.common.AnymoteFactory;
import com.google.anymote.common.RemoteConfig;
import com.google.anymote.device.DeviceAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import solmenia.app.tvremote.application.RemoteApplication;
import solmenia.app.tvremote.model.AndroidTVApp;
import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public final class AndroidTvRemoteConnection
{
    /**
     * Shared instance, created lazily by getInstance.
     */
    public static AndroidTvRemoteConnection instance;
    public ListDeviceActivity activity;
    public String host;
    public int port;
    public String eventPrefix;
    public HandlerThread handlerThread;
    public Handler handler;
    public KeyStoreProvider keyStoreProvider;
    public KeepAliveTask keepAliveTask;
    public AlertDialog dialog;
    public SSLSocket socket;
    public AdapterHolder sender;
    public Thread thread;
    public RemoteStateCallback deviceCallbacks;
    /**
     * Counts failed socket attempts. connect only ever increments it, and while it is above 3
     * connect returns at once without connecting or reporting a failure.
     */
    public int retryCount = 0;
    public int sequence = 0;
    /**
     * Queue of outgoing key messages. sendKeyDown and sendKeyUp add to it while holding the list's
     * own lock, and disconnect empties it.
     */
    public final List pendingKeyEvents = Collections.synchronizedList(new ArrayList<>());
    public boolean stopped = false;
    /**
     * Filled by the constructor from a bundled JSON array, and stays empty if reading fails.
     */
    public ArrayList knownApps = new ArrayList<>();

    public AndroidTvRemoteConnection() {
        Context applicationContext = RemoteApplication.instance.getApplicationContext();
        // raw JSON resource listing the known Android TV apps
        InputStream stream = applicationContext.getResources().openRawResource(2131886080);
        BufferedReader br = new BufferedReader(new InputStreamReader(stream));
        StringBuilder builder = new StringBuilder();
        String json = null;
        // try-with-resources closes the reader. Lines are joined without separators, which does
        // not change how the JSON parses.
        try (br) {
            String line;
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            json = builder.toString();
        } catch (IOException e) {
            // the app list stays empty when the resource cannot be read
        }
        // json is null only after an IOException, so in that case knownApps keeps its initial
        // empty list.
        if (json != null) {
            AndroidTVApp[] apps = new Gson().fromJson(json, AndroidTVApp[].class);
            this.knownApps = new ArrayList<>(Arrays.asList(apps));
        }
    }

    public static AndroidTvRemoteConnection getInstance() {
        AndroidTvRemoteConnection current = instance;
        if (current == null) {
            // The second check inside the class lock stops two threads that both saw null from
            // each building an instance.
            synchronized (AndroidTvRemoteConnection.class) {
                current = instance;
                if (current == null) {
                    current = new AndroidTvRemoteConnection();
                    instance = current;
                }
            }
        }
        return current;
    }

    public final void connect() {
        // With retryCount starting at 0, a handshake that keeps failing is tried at counts 0, 1, 2
        // and 3. The fourth failure raises the count to 4, skips the retry and reports
        // connect_failed once.
        if (this.retryCount <= 3) {
            // Success breaks out of this block and skips the failure reporting below. A level that
            // retries leaves the reporting to its retry, so a failed connection reports once.
            openSocket:
            {
                try {
                    this.socket = this.createSslSocket();
                    break openSocket;
                } catch (SSLException e) {
                    Log.e("AndroidTVPairing", "(SSL) Could not create socket to " + e);
                    this.retryCount++;
                    if (this.retryCount <= 3) {
                        this.connect();
                        return;
                    }
                } catch (GeneralSecurityException e) {
                    Log.e("AndroidTVPairing", "(GSE) Could not create socket to ", e);
                    this.retryCount++;
                    if (this.retryCount <= 3) {
                        this.connect();
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (e.getMessage() != null && e.getMessage().startsWith("SSL handshake")) {
                        this.retryCount++;
                        if (this.retryCount <= 3) {
                            this.connect();
                            return;
                        }
                    } else {
                        Log.e("AndroidTVPairing", "(IOE) Could not create socket to ", e);
                    }
                }
                this.deviceCallbacks.setConnected(false);
                String event = new StringBuilder().append(this.eventPrefix).append("connect_failed").toString();
                Bundle bundle = new Bundle();
                // The name is cut to Firebase's 40-character event name limit. For example, a
                // 30-character prefix plus connect_failed makes 44 characters, of which the first
                // 40 are kept.
                String eventName = event.substring(0, Math.min(40, event.length()));
                FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
                if (analytics == null) {
                    // Throws when the analytics property was never initialized, instead of
                    // skipping the event.
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                analytics.logEvent(eventName, bundle);
                return;
            }

            Log.e("AndroidTVPairing", "Connected to " + this.host);
            Socket connectedSocket = this.socket;
            String packageName = this.activity.getPackageName();
            String versionName;
            try {
                versionName = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Log.d("AndroidTVPairing", "cannot retrieve version number, package name not found");
                versionName = "1.0.0";
            }

            AdapterHolder holder = new AdapterHolder();
            AppBridge listener = new AppBridge(13);
            AppBridge errorListener = new AppBridge(14);
            // Describes this handset and app to the adapter: the build model, manufacturer and OS
            // release, plus the package name and version.
            RemoteConfig config = new RemoteConfig(Build.MODEL, Build.MANUFACTURER, 1, Build.VERSION.RELEASE, packageName, versionName);
            // Under the holder's lock, stops and drops any adapter the holder already has before a
            // new one is assigned.
            synchronized (holder) {
                DeviceAdapter adapter = holder.adapter;
                if (adapter != null) {
                    adapter.stop();
                    holder.adapter = null;
                }
            }

            try {
                // The adapter works over the TLS socket's streams, and listener and errorListener
                // receive its callbacks. If the streams cannot be obtained, the rest of connect
                // still runs with a null adapter.
                holder.adapter = AnymoteFactory.getDeviceAdapter(listener, connectedSocket.getInputStream(), connectedSocket.getOutputStream(), config, errorListener);
            } catch (IOException e) {
                Log.d("AnymoteSender", "Unable to create sender", e);
                holder.adapter = null;
            }

            this.sender = holder;
            // Reset before the worker starts, because disconnect leaves it true.
            this.stopped = false;
            this.thread = new Thread(new ConnectionTask(this, 1));
            this.thread.start();

            RemoteStateCallback callbacks = this.deviceCallbacks;
            ListDeviceActivity owner = (ListDeviceActivity) callbacks.activity;
            // The UI task is posted only while the owning activity is neither finishing nor
            // destroyed.
            if (!owner.isFinishing() && !owner.isDestroyed()) {
                ConnectableDevice device = (ConnectableDevice) callbacks.device;
                owner.runOnUiThread(new DeviceUiTask(owner, device, 3));
            }

            String event = new StringBuilder().append(this.eventPrefix).append("connected").toString();
            Bundle bundle = new Bundle();
            String eventName = event.substring(0, Math.min(40, event.length()));
            FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
            if (analytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                throw null;
            }
            analytics.logEvent(eventName, bundle);
        }
    }

    public final void disconnect() {
        // Runs ConnectionTask with mode 0 on its own thread. The steps below do not wait for it,
        // and their null checks let disconnect run before any connect or run twice.
        new Thread(new ConnectionTask(this, 0)).start();

        KeepAliveTask task = this.keepAliveTask;
        if (task != null) {
            // notify requires holding the task's monitor, so the cancel flag and the wake-up both
            // happen inside it.
            synchronized (task) {
                task.cancelled = true;
                task.notify();
            }
            this.keepAliveTask = null;
        }

        this.stopped = true;
        Thread current = this.thread;
        if (current != null) {
            current.interrupt();
            this.thread = null;
        }

        HandlerThread looperThread = this.handlerThread;
        if (looperThread != null) {
            looperThread.quit();
        }

        AdapterHolder holder = this.sender;
        if (holder != null) {
            holder.release();
        }

        this.pendingKeyEvents.clear();
        // host is cleared as well, so it must be set again before the next connect.
        this.handlerThread = null;
        this.sender = null;
        this.socket = null;
        this.handler = null;
        this.host = null;
    }

    public final SSLSocket createSslSocket() throws IOException, GeneralSecurityException {
        // The client certificate and key come from keyStoreProvider. The same provider's keyStore
        // is the only trust source, so the handshake succeeds only if the TV's certificate is in
        // it.
        KeyManager[] keyManagers = this.keyStoreProvider.getKeyManagers();
        KeyStoreProvider provider = this.keyStoreProvider;
        TrustManager[] trustManagers;
        synchronized (provider) {
            TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustFactory.init(provider.keyStore);
            trustManagers = trustFactory.getTrustManagers();
        }
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // No SecureRandom is passed, so the default source is used.
        sslContext.init(keyManagers, trustManagers, null);
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket();
        sslSocket.setNeedClientAuth(true);
        sslSocket.setUseClientMode(true);
        sslSocket.setKeepAlive(true);
        sslSocket.setTcpNoDelay(true);
        // One-second connect timeout. The explicit handshake below makes TLS failures appear here,
        // where connect's retry handling catches them, instead of on the first read or write.
        sslSocket.connect(new InetSocketAddress(this.host, this.port), 1000);
        sslSocket.startHandshake();
        return sslSocket;
    }

    public final void sendKeyDown(RemoteProto.RemoteKeyCode keyCode) {
        synchronized (this.pendingKeyEvents) {
            KeyEventMessage message = new KeyEventMessage();
            message.keyCode = keyCode;
            // Action 2 marks a press, and sendKeyUp queues the same key with action 3. This method
            // only queues the message and writes nothing to the socket.
            message.action = 2;
            this.pendingKeyEvents.add(message);
        }

        Bundle bundle = new Bundle();
        // The name is 16 characters, under the 40 limit, so the substring keeps it whole.
        String eventName = "zz_send_key_down".substring(0, Math.min(40, 16));
        FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        analytics.logEvent(eventName, bundle);
    }

    public final void sendKeyUp(RemoteProto.RemoteKeyCode keyCode) {
        synchronized (this.pendingKeyEvents) {
            KeyEventMessage message = new KeyEventMessage();
            message.keyCode = keyCode;
            message.action = 3;
            this.pendingKeyEvents.add(message);
        }

        Bundle bundle = new Bundle();
        String eventName = "zz_send_key_up".substring(0, Math.min(40, 14));
        FirebaseAnalytics analytics = RemoteApplication.instance.firebaseAnalytics;
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        analytics.logEvent(eventName, bundle);
    }
}
