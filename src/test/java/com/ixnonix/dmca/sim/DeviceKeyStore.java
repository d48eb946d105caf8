/*
 * Registers a security provider under the name "AndroidKeyStore" whose AES key generator and key
 * store both read and write the one static KEYS map, so a key made by the generator is found by
 * the store without any file behind it. install must run before KeyGenerator or KeyStore asks for
 * that provider by name. The generator stores a key only after it is initialised with a
 * KeyGenParameterSpec that names an alias.
 */
package com.ixnonix.dmca.sim;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the device's key store: the "AndroidKeyStore" security provider, which Robolectric
 * does not have. Its KeyGenerator (AES) keeps each key in memory under the alias of the
 * KeyGenParameterSpec it was given, and its KeyStore hands the key back by that alias. The
 * fingerprint screen (FingerprintHandler) makes and reads its key this way.
 */
public final class DeviceKeyStore extends Provider {
    /**
     * Static and shared by every Generator and Store instance, so a key outlives the objects that
     * made it and stays until an entry is deleted.
     */
    static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    public static void install() {
        // once per sandbox: the key classes it reads are the sandbox's own
        if (Security.getProvider("AndroidKeyStore") instanceof DeviceKeyStore) return;
        // Security.addProvider does nothing when a provider of that name is already installed, so
        // any other provider of that name has to go first.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new DeviceKeyStore());
    }

    private DeviceKeyStore() {
        super("AndroidKeyStore", "1.0", "stand-in for the device key store");
        // The security framework builds these classes by reflection from their names, so they must
        // stay public with a no-argument constructor.
        put("KeyGenerator.AES", Generator.class.getName());
        put("KeyStore.AndroidKeyStore", Store.class.getName());
    }

    public static final class Generator extends KeyGeneratorSpi {
        private String alias;
        /**
         * Used when no size is given: 256 bits gives a 32-byte key.
         */
        private int size = 256;

        @Override protected void engineInit(SecureRandom random) { }
        @Override protected void engineInit(int keySize, SecureRandom random) { size = keySize; }
        @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            // Any spec other than a KeyGenParameterSpec fails here with a ClassCastException.
            alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
            // A size of zero or less in the spec keeps the size already set.
            if (((KeyGenParameterSpec) spec).getKeySize() > 0) size = ((KeyGenParameterSpec) spec).getKeySize();
        }
        @Override protected SecretKey engineGenerateKey() {
            // The size is read in bits: 128 gives 16 random bytes.
            byte[] bytes = new byte[size / 8];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // A second key under the same alias replaces the first.
            if (alias != null) KEYS.put(alias, key);
            return key;
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter p) {
            Key key = KEYS.get(alias);
            // Only secret keys come back as an entry; anything else reads as absent.
            return key instanceof SecretKey ? new KeyStore.SecretKeyEntry((SecretKey) key) : null;
        }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        /**
         * The date is the moment of the query, not of the key's creation.
         */
        @Override public Date engineGetCreationDate(String alias) { return KEYS.containsKey(alias) ? new Date() : null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * KeyStore.load must still be called before use; it only marks the store ready, as the
         * keys live in KEYS.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }
}
