/*
 * Runs fingerprint sign-in on API 23 and later and forwards each outcome to an optional listener.
 * checkFingerPrintAuthentication checks the permission, an enrolled finger and a secured lock
 * screen. authenticateFingerPrint then creates the keystore AES key, binds an AES/CBC/PKCS7 cipher
 * to it and hands that cipher as a CryptoObject to FingerprintManager.authenticate, with this
 * object as the callback. The services looked up in the constructor and the cancellation signal
 * from the latest start are shared by these methods, and cancelAuthenticateFingerPrint stops that
 * session. On Samsung devices the Samsung Pass SDK gives a second check for enrollment and
 * hardware support, and two static methods keep an on/off preference.
 */
package com.ixnonix.dmca.Helpers;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.ixnonix.dmca.R;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.SsdkVendorCheck;
import com.samsung.android.sdk.pass.Spass;
import com.samsung.android.sdk.pass.SpassFingerprint;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

@RequiresApi(api = Build.VERSION_CODES.M)
@SuppressWarnings("unused")
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback    {
    /**
     * Provider name for the Android keystore, used both to generate the key and to load it back in
     * initCipher.
     */
    private static final String ANDROID_KEYSTORE = "AndroidKeyStore";

    private Context context;
    private KeyStore keyStore;
    private Cipher cipher;
    private CancellationSignal cancellationSignal;
    private static final String AES_ALGORITHM = "AES";

    private FingerprintManager.CryptoObject cryptoObject;
    private KeyguardManager keyguardManager;
    private FingerprintManager fingerprintManager;
    private OnFingerPrintAuthenticationListener fingerPrintAuthenticationListener;

    public FingerprintHandler(Context context, OnFingerPrintAuthenticationListener fingerPrintAuthenticationListener)    {
        // Keeps the context and the optional listener, then looks up the keyguard and fingerprint services

        this.context = context;
        // Without a listener the field stays null; every callback below checks for null before
        // reporting.
        if (fingerPrintAuthenticationListener != null)
        this.fingerPrintAuthenticationListener = fingerPrintAuthenticationListener;
        // Must run here because the check and authenticate methods read keyguardManager and
        // fingerprintManager without looking them up again.
        initFingerPrintManagers();
    }
    /**
     * Writes the flag that isFingerPrintEnabled reads; both use the same preference key.
     */
    public static void enableFingerPrint(Context context, boolean isChecked){
        SharedPreferenceHelper.addBoolean(context, "fingerprint_enabled", isChecked);
    }
    private void generateKey()  {
        //  Generates the AES key in the Android keystore that backs the fingerprint cipher; called from authenticateFingerPrint()
        try {

            KeyGenerator mKeyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE);

            // The alias key1 must match the one initCipher reads, and requiring user
            // authentication makes the key usable only after a successful fingerprint match.
            mKeyGenerator.init((new KeyGenParameterSpec.Builder("key1", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setKeySize(256)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)

                    .setRandomizedEncryptionRequired(true)
                    .setUserAuthenticationValidityDurationSeconds(-1)
                    .build()));

            // Randomized encryption lets the keystore pick the IV, which is why initCipher can
            // init in ENCRYPT_MODE without supplying one; a validity of -1 demands authentication
            // for every use of the key.
            mKeyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | NoSuchProviderException ignore) {
            // Generation failures are only printed, so initCipher then looks up key1 in whatever
            // the keystore already holds.
            ignore.printStackTrace();
        }
    }



    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean initCipher() {
        // Initializing the Cipher

        try {
            // The transformation is AES/CBC/PKCS7Padding, matching the block mode and padding the
            // key was generated with; a mismatch would make cipher.init reject the key.
            cipher = Cipher.getInstance("AES"
                    + "/" + KeyProperties.BLOCK_MODE_CBC
                    + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException |
                NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get Cipher", e);
        }

        try {
            keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
            keyStore.load(null);
            SecretKey key = null;
            try {
                key = ((KeyStore.SecretKeyEntry) keyStore.getEntry("key1", null)).getSecretKey();
                // Encrypt mode with no IV relies on the key's randomized-encryption setting; a key
                // invalidated since generation makes init throw
                // KeyPermanentlyInvalidatedException, caught below.
                cipher.init(Cipher.ENCRYPT_MODE, key);
            } catch (UnrecoverableEntryException e) {
                // An unrecoverable entry is only printed, and the method still returns true.
                e.printStackTrace();
            }
            return true;
        } catch (
                KeyPermanentlyInvalidatedException e) {
            // False makes authenticateFingerPrint skip the scan; the framework raises this when
            // the enrolled fingerprints or the secure lock screen changed after the key was made.
            return false;
        } catch (KeyStoreException | CertificateException
                | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            // Any other keystore or key failure is rethrown unchecked and propagates out of
            // authenticateFingerPrint.
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    private void initFingerPrintManagers() {

        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }
    public static boolean isFingerPrintEnabled(Context context) {

          // Defaults to true, so fingerprint counts as enabled until enableFingerPrint stores
          // false.
          return SharedPreferenceHelper.getBoolean(context, "fingerprint_enabled",true);

    }
    private void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {
        // This is the function that have to be called by authenticateFingerPrint()
        cancellationSignal = new CancellationSignal();

        // Without the permission the method returns quietly: no scan starts and the listener hears
        // nothing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        FingerprintManager.AuthenticationCallback authenticationCallback = this;
        // Results come back through the onAuthentication overrides of this class; flags are 0 and
        // no handler is given.
        manager.authenticate(cryptoObject, cancellationSignal, 0, authenticationCallback, null);


    }

    public void authenticateFingerPrint()    {
        // Call checkFingerPrintAuthentication() first to make sure the device is ready.
        // This generates the key, initializes the cipher and, if that succeeds, wraps it in a crypto object
        // and starts listening for a fingerprint

        generateKey();
        // When initCipher returns false the call ends with no listener callback.
        if (initCipher()) {
            // Each if here has no braces, so it guards only the one statement that follows it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            cryptoObject = new FingerprintManager.CryptoObject(cipher);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            startAuth(fingerprintManager, cryptoObject);
        }
    }

    public void cancelAuthenticateFingerPrint() {
        // Does nothing before the first authenticateFingerPrint or once the session is already
        // canceled, so repeated calls have no further effect.
        if (cancellationSignal != null && !cancellationSignal.isCanceled())
        cancellationSignal.cancel();
    }

    public Boolean checkFingerPrintAuthentication() {
        // Checks the fingerprint permission, that a fingerprint is enrolled and that the lock screen is secured,
        // reporting each missing requirement to the listener

        Boolean checkFingerPrint = true;
        // The checks do not stop at the first failure, so one call can send the listener up to
        // three failure messages, one per unmet requirement.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            checkFingerPrint = false;
            if (fingerPrintAuthenticationListener != null)
                fingerPrintAuthenticationListener.onFingerPrintAuthenticationFailed(context.getString(R.string.fingerprint_permission));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (!hasEnrolledFingerPrint()) {
                checkFingerPrint = false;
                if (fingerPrintAuthenticationListener != null)
                    fingerPrintAuthenticationListener.onFingerPrintAuthenticationFailed(context.getString(R.string.fingerprint_configured));
            }

        // A secure keyguard means a PIN, pattern or password is set, which the keystore needs
        // before it can create a key bound to user authentication.
        if (!keyguardManager.isKeyguardSecure()) {
            checkFingerPrint = false;
            if (fingerPrintAuthenticationListener != null)
                fingerPrintAuthenticationListener.onFingerPrintAuthenticationFailed(context.getString(R.string.fingerprint_lockscreen));
        }

        return checkFingerPrint;
    }
    public boolean hasEnrolledFingerPrint() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        boolean hasFingerprint = false;
        // getSystemService gives null where the fingerprint service is absent; then only the
        // Samsung path can report a finger.
        if (fingerprintManager != null) {
            hasFingerprint = fingerprintManager.hasEnrolledFingerprints();
        }

        // The Samsung SDK is consulted only when the platform reports no enrolled finger; any
        // exception there falls through to return false.
        if (!hasFingerprint && SsdkVendorCheck.isSamsungDevice() == true) {
            try {
                SpassFingerprint spassFingerprint = new SpassFingerprint(context);
                return spassFingerprint.hasRegisteredFinger();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return hasFingerprint;
    }
    public boolean isFingerprintSupported() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        boolean isSupported = false;
        if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
            isSupported = true;
        }

        // On Samsung devices the SDK result replaces the hardware check; if the SDK fails to
        // initialize, the earlier true is kept.
        if (isSupported && SsdkVendorCheck.isSamsungDevice() == true) {
            Spass mSpass = new Spass();
            try {
                mSpass.initialize(context);
                isSupported = mSpass.isFeatureEnabled(Spass.DEVICE_FINGERPRINT);

            } catch (SsdkUnsupportedException e) {
                e.printStackTrace();
            } catch (UnsupportedOperationException e) {
                e.printStackTrace();
            }
        }

        return isSupported;
    }

    @Override   //This method will need when error occurred in authentication
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // An error ends the current session with no more callbacks, so authenticateFingerPrint
        // must be called again to retry.
        if (fingerPrintAuthenticationListener != null)
        this.fingerPrintAuthenticationListener.onFingerPrintAuthenticationFailed(String.valueOf(errString));
    }


    @Override   //This method will work when fingerprint not recognized
    public void onAuthenticationFailed() {
        // The sensor keeps listening after this, so the listener may receive several of these in
        // one session.
        if (fingerPrintAuthenticationListener != null)
        this.fingerPrintAuthenticationListener.onFingerPrintAuthenticationFailed(context.getString(R.string.fingerprint_not_recognized));
    }

    @Override   //Reports recoverable help messages from the sensor as failures
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        if (fingerPrintAuthenticationListener != null)
        this.fingerPrintAuthenticationListener.onFingerPrintAuthenticationFailed(String.valueOf(helpString));
    }

    @Override   //This method will work when the authentication succeeded
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // The AuthenticationResult and its crypto object are not passed on; the listener only
        // learns that a match happened.
        if (fingerPrintAuthenticationListener != null)
        this.fingerPrintAuthenticationListener.onFingerPrintAuthenticationSucceeded();
    }

    /**
     * Failure messages come either from the app's string resources or from the framework's error
     * and help text.
     */
    public interface OnFingerPrintAuthenticationListener{
        void onFingerPrintAuthenticationSucceeded();
        void onFingerPrintAuthenticationFailed(String error);
    }
}
