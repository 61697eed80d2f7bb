package unnamed;

import android.os.Build;
import android.util.Log;

import solmenia.app.tvremote.ui.activity.device.ListDeviceActivity;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Connects the Android TV remote on the connection's network thread. A TV whose certificate is not
 * in the key store is paired first, on the pairing port: the TV shows a code, the code dialog takes
 * it, and the app sends the SHA-256 of its own certificate, the TV's certificate and the code. When
 * the TV accepts, its certificate is stored, and later connections need no code.
 */
public final class AndroidTvConnectTask implements Runnable, X509TrustManager {
    public static final int PAIRING_PORT = 6465;
    public final AndroidTvRemoteConnection remote;
    public ListDeviceActivity activity;

    public AndroidTvConnectTask(AndroidTvRemoteConnection remote) {
        this.remote = remote;
    }

    public final void execute(ListDeviceActivity activity) {
        this.activity = activity;
        this.remote.handler.post(this);
    }

    @Override
    public void run() {
        AndroidTvRemoteConnection remote = this.remote;
        try {
            if (remote.keyStoreProvider == null) {
                remote.keyStoreProvider = new KeyStoreProvider(this.activity);
            }
            if (!remote.keyStoreProvider.keyStore.containsAlias(remote.host) && !pair(remote.host)) {
                return;
            }
        } catch (IOException | GeneralSecurityException e) {
            Log.e("AndroidTVPairing", "Could not pair with " + remote.host, e);
            remote.deviceCallbacks.setConnected(false);
            return;
        }
        remote.retryCount = 0;
        remote.connect();
    }

    /**
     * Returns false when the dialog was cancelled or the TV refused the code; a refusal is reported
     * as a failed connection.
     */
    private boolean pair(String host) throws IOException, GeneralSecurityException {
        KeyStoreProvider provider = this.remote.keyStoreProvider;
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(provider.getKeyManagers(), new TrustManager[]{this}, null);
        try (SSLSocket socket = (SSLSocket) sslContext.getSocketFactory().createSocket()) {
            socket.connect(new InetSocketAddress(host, PAIRING_PORT), 1000);
            socket.startHandshake();
            Certificate tvCertificate = socket.getSession().getPeerCertificates()[0];
            DataOutputStream output = new DataOutputStream(socket.getOutputStream());
            // The request makes the TV show a code.
            output.writeUTF(Build.MODEL);
            output.flush();
            KeepAliveTask task = new KeepAliveTask();
            this.remote.keepAliveTask = task;
            this.activity.runOnUiThread(new TaskRunnable(0, this.remote, task));
            String code;
            synchronized (task) {
                while (task.code == null && !task.cancelled) {
                    task.wait();
                }
                code = task.cancelled ? null : task.code;
            }
            if (code == null) {
                return false;
            }
            this.remote.keepAliveTask = null;
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(provider.getCertificate().getEncoded());
            digest.update(tvCertificate.getEncoded());
            output.write(digest.digest(code.getBytes(StandardCharsets.UTF_8)));
            output.flush();
            if (socket.getInputStream().read() != 1) {
                Log.e("AndroidTVPairing", "The TV refused the code");
                this.remote.deviceCallbacks.setConnected(false);
                return false;
            }
            provider.storeCertificate(host, tvCertificate);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    // While pairing, the TV's certificate is not known yet: any is taken, and the code check binds it.
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("The app connects only as a client");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
