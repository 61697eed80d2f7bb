// Stand-in for an Android TV ("AndroidTV" service): TLS pairing with a shown code, and the remote speaking the anymote stand-in's messages
package standin.tv;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Makes its own key and certificate at start. Pairing port 6465: the app sends its name, the TV prints a six-digit
 * code (also in {@link #code}) and reads 32 bytes, the SHA-256 of the app's certificate, the TV's certificate and
 * the code; a match pairs the app's certificate (answer 1), anything else is refused (answer 0). Remote port 6466:
 * TLS that only paired certificates pass, then the anymote stand-in's frames; each message is answered with a
 * data message ("ack", event).
 * A test may have it drop the next remote connections before their handshake ({@link #dropHandshakes}).
 * Events recorded: "pairing MODEL", "paired", "pairing refused", "handshake dropped", "device MODEL VENDOR PACKAGE", "key 3 down",
 * "key 3 up" (Android key codes), "launch 1 LINK" (sequence and link).
 */
public class AndroidTv extends StandInTv {
    public static final int PAIRING_PORT = 6465;
    public static final int REMOTE_PORT = 6466;
    private static final char[] PASSWORD = "tv".toCharArray();

    /** The code the TV shows while an app pairs. */
    public volatile String code;
    /** How many of the next remote connections are closed before their handshake. */
    public volatile int dropHandshakes;
    private final Set<Certificate> paired = ConcurrentHashMap.newKeySet();
    private final List<ServerSocket> listeners = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private X509Certificate certificate;

    public AndroidTv(String address) {
        super(address, "Android TV", "Google", "Android TV", "urn:schemas-upnp-org:device:tvdevice:1");
    }

    @Override
    public void start() throws IOException {
        super.start();
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            X500Name name = new X500Name("CN=" + friendlyName);
            Date start = new Date();
            certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name,
                    BigInteger.valueOf(start.getTime()), start, new Date(start.getTime() + 86_400_000L), name,
                    pair.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setKeyEntry("tv", pair.getPrivate(), PASSWORD, new Certificate[]{certificate});
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, PASSWORD);
            listen(keys, PAIRING_PORT, false);
            listen(keys, REMOTE_PORT, true);
        } catch (GeneralSecurityException | OperatorCreationException e) {
            throw new IOException(e);
        }
        service("AndroidTV", REMOTE_PORT);
    }

    @Override
    public void stop() {
        super.stop();
        for (ServerSocket listener : listeners) {
            try {
                listener.close();
            } catch (IOException e) {
                // already closed
            }
        }
        listeners.clear();
    }

    private void listen(KeyManagerFactory keys, int port, boolean pairedOnly) throws IOException, GeneralSecurityException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), new TrustManager[]{new ClientTrust(pairedOnly)}, null);
        SSLServerSocket server = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getByName(address));
        server.setNeedClientAuth(true);
        listeners.add(server);
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    SSLSocket socket = (SSLSocket) server.accept();
                    Thread session = new Thread(() -> serve(socket, pairedOnly), "Android TV " + address + ":" + port);
                    session.setDaemon(true);
                    session.start();
                } catch (IOException closed) {
                    // stop() closed the listener
                }
            }
        }, "Android TV " + address + ":" + port);
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void serve(SSLSocket socket, boolean remote) {
        try (socket) {
            if (remote && dropHandshakes > 0) {
                dropHandshakes--;
                record("handshake dropped");
                return;
            }
            socket.startHandshake();
            Certificate client = socket.getSession().getPeerCertificates()[0];
            DataInputStream input = new DataInputStream(socket.getInputStream());
            DataOutputStream output = new DataOutputStream(socket.getOutputStream());
            if (remote) {
                remote(input, output);
            } else {
                pair(client, input, output);
            }
        } catch (IOException | GeneralSecurityException e) {
            // the app went away or was refused
        }
    }

    private void pair(Certificate client, DataInputStream input, DataOutputStream output) throws IOException, GeneralSecurityException {
        record("pairing " + input.readUTF());
        String shown = String.format("%06d", random.nextInt(1_000_000));
        code = shown;
        System.out.println("Android TV " + address + " shows pairing code " + shown);
        byte[] secret = new byte[32];
        try {
            input.readFully(secret);
        } finally {
            code = null;
        }
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(client.getEncoded());
        digest.update(certificate.getEncoded());
        boolean match = MessageDigest.isEqual(secret, digest.digest(shown.getBytes(StandardCharsets.UTF_8)));
        if (match) {
            paired.add(client);
        }
        record(match ? "paired" : "pairing refused");
        output.write(match ? 1 : 0);
        output.flush();
    }

    private void remote(DataInputStream input, DataOutputStream output) throws IOException {
        while (true) {
            byte[] body = new byte[input.readInt()];
            input.readFully(body);
            DataInputStream fields = new DataInputStream(new ByteArrayInputStream(body));
            String event;
            switch (fields.readByte()) {
                case 1:
                    String model = fields.readUTF();
                    String vendor = fields.readUTF();
                    fields.readInt();
                    fields.readUTF();
                    event = "device " + model + " " + vendor + " " + fields.readUTF();
                    break;
                case 2:
                    int key = fields.readInt();
                    event = "key " + key + (fields.readInt() == 2 ? " down" : " up");
                    break;
                case 3:
                    int sequence = fields.readInt();
                    event = "launch " + sequence + " " + fields.readUTF();
                    break;
                default:
                    continue;
            }
            record(event);
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            DataOutputStream answerFields = new DataOutputStream(answer);
            answerFields.writeByte(4);
            answerFields.writeUTF("ack");
            answerFields.writeUTF(event);
            output.writeInt(answer.size());
            output.write(answer.toByteArray());
            output.flush();
        }
    }

    /** The pairing port takes any app certificate; the remote port only paired ones. */
    private final class ClientTrust implements X509TrustManager {
        private final boolean pairedOnly;

        ClientTrust(boolean pairedOnly) {
            this.pairedOnly = pairedOnly;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (pairedOnly && !paired.contains(chain[0])) throw new CertificateException("not paired");
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            throw new CertificateException("the TV is no client");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
