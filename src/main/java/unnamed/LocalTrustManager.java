package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trusts every certificate: the TVs serve self-signed ones. kind tells the users apart (0 Vizio,
 * 1 Fire TV, 2 Samsung); all of them trust alike.
 */
public final class LocalTrustManager implements X509TrustManager {
    public final int kind;

    public LocalTrustManager(int kind) {
        this.kind = kind;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
