/*
 * Opens the key store file, or creates it on first use. Creating it means generating a 2048-bit
 * RSA pair and a self-signed certificate, storing them under "client" and writing the file at
 * once. getKeyManagers lets a TLS client present that key. getCertificate returns the public
 * certificate, and storeCertificate adds a TV's certificate and rewrites the file.
 */
package unnamed;

import android.content.Context;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Date;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;

/**
 * The app's own client key and certificate for Android TVs, and the certificates of the TVs it
 * has paired with, kept in a key store file in the app's files dir. The key is generated on first
 * use. Only certificates held here are trusted.
 */
public final class KeyStoreProvider {
    private static final String CLIENT_ALIAS = "client";
    private static final char[] PASSWORD = "androidtv".toCharArray();
    public final File file;
    public final KeyStore keyStore;

    public KeyStoreProvider(Context context) throws IOException, GeneralSecurityException {
        this.file = new File(context.getFilesDir(), "androidtv.keystore");
        this.keyStore = KeyStore.getInstance("PKCS12");
        // An existing file is loaded as it stands, and whether it contains the client entry is not
        // checked. A file that cannot be read or decrypted with PASSWORD throws.
        if (this.file.exists()) {
            try (InputStream input = new FileInputStream(this.file)) {
                this.keyStore.load(input, PASSWORD);
            }
            return;
        }
        // Loading with null initialises an empty store, which setKeyEntry needs first.
        this.keyStore.load(null, null);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // The same name serves as subject and issuer, so the certificate is self-signed.
        X500Name name = new X500Name("CN=" + context.getPackageName());
        Date start = new Date();
        // Valid for ten years.
        Date end = new Date(start.getTime() + 3650L * 24 * 60 * 60 * 1000);
        Certificate certificate;
        try {
            // The serial number is the creation time in milliseconds, and the certificate is
            // signed with its own private key.
            certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(start.getTime()), start, end, name, pair.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        } catch (OperatorCreationException e) {
            // This wraps the builder's exception so callers deal only with the declared types.
            throw new GeneralSecurityException(e);
        }
        // The key entry uses the store password. getKeyManagers relies on this, because
        // KeyManagerFactory.init needs the key's password.
        this.keyStore.setKeyEntry(CLIENT_ALIAS, pair.getPrivate(), PASSWORD, new Certificate[]{certificate});
        // Saving right away means later instances load the same key instead of generating a new
        // one.
        save();
    }

    public final KeyManager[] getKeyManagers() throws GeneralSecurityException {
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The factory reads the key entry under CLIENT_ALIAS with the same password used to
        // protect it.
        factory.init(this.keyStore, PASSWORD);
        return factory.getKeyManagers();
    }

    public final Certificate getCertificate() throws GeneralSecurityException {
        // Returns null if the store has no entry under CLIENT_ALIAS.
        return this.keyStore.getCertificate(CLIENT_ALIAS);
    }

    /**
     * Trusts the certificate from now on, kept under alias (the TV's host).
     */
    public final synchronized void storeCertificate(String alias, Certificate certificate) throws IOException, GeneralSecurityException {
        // An existing certificate entry under the same alias is replaced. Passing "client" throws
        // KeyStoreException because that alias holds the key entry.
        this.keyStore.setCertificateEntry(alias, certificate);
        save();
    }

    private void save() throws IOException, GeneralSecurityException {
        // FileOutputStream truncates the file, so every save writes the whole store.
        try (OutputStream output = new FileOutputStream(this.file)) {
            this.keyStore.store(output, PASSWORD);
        }
    }
}
