/*
 * Wraps the platform AndroidKeyStore as an applet that creates EC, RSA or AES keys under aliases
 * built from a name plus suffix, then signs, verifies, encrypts and decrypts with them. The
 * constructor loads the key store and creates a test EC key if it is absent. That key's presence
 * decides isSupport, and its certificate chain and KeyInfo feed getKeyMasterInfo, which
 * getProtocolType turns into a protocol number. Signing is stateful: initSignature stores a
 * Signature in a field that sign later updates and finishes, so the two must be called in that
 * order. Most methods catch every exception, report it to FlowTracer with a numeric code, and
 * return false, null or a code instead of throwing; a set KmErrorTest flag forces that same path
 * with a TestRuntimeException.
 */
package com.zenletra.kmfp.km;

import android.annotation.TargetApi;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.zenletra.core.env.logger.Logger;
import com.zenletra.core.env.utils.CryptoUtil;
import com.zenletra.core.env.utils.StringUtil;
import com.zenletra.core.framework.applet.IApplet;
import com.zenletra.core.framework.applet.ResultWrapper;
import com.zenletra.core.framework.trace.FlowTracer;
import com.zenletra.core.protocol.model.AppletInfo;
import com.zenletra.core.protocol.model.AppletType;
import com.zenletra.kmfp.km.processor.JNIInterface;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

@TargetApi(Build.VERSION_CODES.M)
public class KeyMasterApplet implements IApplet, AppletError {
    private static final String logTag = KeyMasterApplet.class.getSimpleName();
    private static final String testKeyAlias = "km_test_key";
    private static final String defaultAliasSuffix = "default";
    private static final String keyStoreProvider = "AndroidKeyStore";
    /**
     * Default for whether new EC keys require user authentication. The five-argument
     * generateKeyPair overload reads it at call time, and since it is public and static it is
     * shared by every instance.
     */
    public static boolean userAuthRequired = true;

    private static final String forceAppletTag = "ForceKMasterApplet";
    /**
     * Holds the Signature most recently created by initSignature and is consumed by sign and
     * getSignature. It stays null until initSignature has assigned it.
     */
    private Signature signature;

    /**
     * Fixed 12-byte nonce passed to every AES/GCM encrypt and decrypt. Decryption must use the
     * same bytes as encryption, so changing it makes data already encrypted under these keys
     * unreadable.
     */
    private static final byte[] gcmIv = "0123456789AB".getBytes();
    /**
     * Filled by getAaid on the first non-null result and never cleared afterwards.
     */
    private String cachedAaid;
    /**
     * Filled by getAppletInfo only when isSupport is true and never cleared afterwards.
     */
    private AppletInfo cachedAppletInfo;
    /**
     * Computed once by getKeyMasterInfo and kept even when that computation failed partway.
     */
    private KeyMasterInfo cachedKeyMasterInfo;
    private KeyStore keyStore;
    /**
     * Created in initKeyStore after the test key check, and getDeviceUuid delegates to it. If
     * initKeyStore throws before this assignment, it stays null.
     */
    private KmDeviceIdHelper deviceIdHelper;

    /**
     * All setup happens in initKeyStore, so constructing an instance loads the key store and may
     * generate the test key.
     */
    public KeyMasterApplet() {
        initKeyStore();
    }

    /**
     * Builds a P-256 signing key under the combined alias with no attestation challenge, which is
     * why it can run on API 23. The challenge argument is only written to the log. Success means
     * generateKeyPair returned a pair; exceptions go to FlowTracer with code 404 and yield false.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean generateEcKeyPairWithoutChallenge(String alias, @NonNull String aliasSuffix, byte[] challenge, boolean authRequired) {
        KeyPair keyPair = null;
        try {
            alias = buildAlias(alias, aliasSuffix);
            Logger.d(logTag, "generateKey alias:" + alias + ":challenge" + Base64.encode(challenge, 8));
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, keyStoreProvider);
            // The key may sign and verify with SHA-256 or SHA-512 digests. Authentication is
            // required only when authRequired is true.
            keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                    .setDigests(
                            KeyProperties.DIGEST_SHA256,
                            KeyProperties.DIGEST_SHA512)
                    .setAlgorithmParameterSpec(new ECGenParameterSpec("prime256v1"))
                    .setUserAuthenticationRequired(authRequired)
                    .build());
            keyPair = keyPairGenerator.generateKeyPair();
            // The hash code is computed only so it can be logged.
            int publicKeyHashCode = keyPair.getPublic().hashCode();

            Logger.d(logTag, "getPublicKey of " + alias + " hashCode:" + publicKeyHashCode);
            if (KmErrorTest.mockGenerateKeyError) {
                throw new TestRuntimeException("Mock Test");
            }
        } catch (Exception e) {
            FlowTracer.getInstance().error(404, "_generateKeyPairV_M", e);
            e.printStackTrace();
        }
        return keyPair != null;
    }

    /**
     * Same EC key as the variant without a challenge, but it also sets an attestation challenge,
     * which needs API 24. The keystore then issues an attestation certificate chain whose leaf
     * carries the challenge bytes, and getCertificateChain later returns that chain.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private boolean generateEcKeyPairWithChallenge(String alias, @NonNull String aliasSuffix, byte[] challenge, boolean authRequired) {
        KeyPair keyPair = null;
        try {
            alias = buildAlias(alias, aliasSuffix);
            Logger.d(logTag, "_generateKeyPairV_N:alias:" + alias + ":challenge: " + Base64.encodeToString(challenge,
                    8));
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC,
                    keyStoreProvider);
            keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                    .setDigests(
                            KeyProperties.DIGEST_SHA256,
                            KeyProperties.DIGEST_SHA512)
                    .setAlgorithmParameterSpec(new ECGenParameterSpec("prime256v1"))
                    .setAttestationChallenge(challenge)
                    .setUserAuthenticationRequired(authRequired)
                    .build());
            keyPair = keyPairGenerator.generateKeyPair();
            // The cast to ECPublicKey holds because the generator was requested for EC. The
            // resulting digest string is used only for logging.
            String publicKey = CryptoUtil.serverPublicKeyHash((ECPublicKey) keyPair.getPublic());
            Logger.e(logTag, "getPublicKey of " + alias + " hashCode:" + publicKey);
            if (KmErrorTest.mockGenerateKeyError) {
                throw new TestRuntimeException("Mock Test");
            }
        } catch (Exception e) {
            FlowTracer.getInstance().error(404, "_generateKeyPairV_N", e);
            e.printStackTrace();
        }
        return keyPair != null;
    }

    /**
     * Creates a 2048-bit RSA key with public exponent F4 (65537) that may sign, verify, encrypt
     * and decrypt, using PKCS#1 v1.5 padding for both signatures and encryption and SHA-256 as the
     * digest. The challenge parameter is not used here, and no user authentication is requested.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean generateRsaKeyPairWithoutChallenge(String alias, @NonNull String aliasSuffix, byte[] challenge) {
        boolean result = false;
        try {
            alias = buildAlias(alias, aliasSuffix);
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA,
                    keyStoreProvider);
            keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY | KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
                    .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setKeySize(2048)
                    .build());
            result = keyPairGenerator.generateKeyPair() != null;
        } catch (Exception e) {
            FlowTracer.getInstance().error(404, "_generateRsaKeyPairV_M", e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * RSA counterpart of the EC challenge variant, with the same key parameters as the API 23
     * version plus an attestation challenge. It needs API 24.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private boolean generateRsaKeyPairWithChallenge(String alias, @NonNull String aliasSuffix, byte[] challenge) {
        boolean result = false;
        try {
            alias = buildAlias(alias, aliasSuffix);
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA,
                    keyStoreProvider);
            keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY | KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
                    .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setAttestationChallenge(challenge)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setKeySize(2048)
                    .build());
            result = keyPairGenerator.generateKeyPair() != null;
        } catch (Exception e) {
            FlowTracer.getInstance().error(404, "_generateRsaKeyPairV_N", e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Creates an AES key for GCM without padding. Randomized encryption is turned off because
     * encrypt and decrypt pass their own IV (gcmIv); with the keystore default, supplying an IV on
     * encryption would be rejected. Returns false on any exception, including the mock one.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean generateAesKey(String alias, @NonNull String aliasSuffix) {
        try {
            alias = buildAlias(alias, aliasSuffix);
            KeyGenerator keyGenerator = KeyGenerator
                    .getInstance(KeyProperties.KEY_ALGORITHM_AES, keyStoreProvider);
            // Reloads the key store before generating, as the other key-store methods do.
            keyStore.load(null);

            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias,
                    (KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT));
            builder.setBlockModes(KeyProperties.BLOCK_MODE_GCM);
            builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE);
            builder.setRandomizedEncryptionRequired(false);
            keyGenerator.init(builder.build());
            keyGenerator.generateKey();
            if(KmErrorTest.mockGenerateKeyError){
                throw new TestRuntimeException("Mock Test");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Creates the test key without user authentication, choosing the method by API level. On API
     * 23 it uses the variant without a challenge; on levels below 23 it returns false. On 24 and
     * above it tries the attested variant first, and the short-circuit OR runs the plain variant
     * only when the attested one returns false.
     */
    private boolean generateEcKeyPairForSdk(@NonNull String alias, @NonNull String aliasSuffix, @NonNull byte[] challenge) {
        boolean result = false;

        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.M){
            result = generateEcKeyPairWithoutChallenge(alias, aliasSuffix, challenge, false);
        } else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
            result = false;
        } else {
            result = generateEcKeyPairWithChallenge(alias, aliasSuffix, challenge, false) ||
                    generateEcKeyPairWithoutChallenge(alias, aliasSuffix, challenge, false);
        }

        return result;
    }

    /**
     * A blank suffix leaves the alias unchanged; otherwise the two are joined with an underscore,
     * so ("km_test_key", "default") becomes "km_test_key_default". Every public key operation
     * passes its alias through here, so callers must use the same suffix for generation and later
     * use.
     */
    private String buildAlias(@NonNull String alias, @NonNull String aliasSuffix) {
        return StringUtil.isBlank(aliasSuffix) ? alias : alias + "_" + aliasSuffix;
    }

    /**
     * Classifies the test key and caches the result. keyLevel comes from the certificate chain: 3
     * when there is no chain, 1 when the chain's last certificate matches the embedded root, and 2
     * otherwise. keyType is 1 when KeyInfo reports secure hardware and 2 otherwise. Fields not
     * reached before an exception keep the values of a new KeyMasterInfo, and the object is cached
     * anyway, so a failure is not retried.
     */
    private KeyMasterInfo getKeyMasterInfo() {
        if (cachedKeyMasterInfo != null) {
            return cachedKeyMasterInfo;
        }
        KeyMasterInfo keyMasterInfo = new KeyMasterInfo();
        try {
            // getCertificateChain puts null in its wrapper when the alias has no chain.
            Certificate[] certificateChain = (Certificate[]) getCertificateChain(testKeyAlias, defaultAliasSuffix).value;
            if (certificateChain == null) {
                keyMasterInfo.keyLevel = 3;
            } else {
                // Verification walks from the last certificate toward the first. For a chain
                // [leaf, intermediate, root], it checks the root against its own key, then the
                // intermediate against the root's key, then the leaf against the intermediate's
                // key. An expired certificate or a bad signature throws and skips the rest of the
                // classification.
                Certificate last = certificateChain[certificateChain.length - 1];
                // Check that last certificate in the chain is self-signed.
                // Iterate over certificates to check and verify signature.
                for (int i = certificateChain.length - 1; i >= 0; i--) {
                    X509Certificate cert = (X509Certificate) certificateChain[i];
                    cert.checkValidity();
                    cert.verify(last.getPublicKey());
                    last = cert;
                }
                // read the root
                X509Certificate checkRootCerts = (X509Certificate) CertificateFactory.getInstance("X.509")
                        .generateCertificate(new ByteArrayInputStream("-----BEGIN CERTIFICATE-----\nMIIFYDCCA0igAwIBAgIJAOj6GWMU0voYMA0GCSqGSIb3DQEBCwUAMBsxGTAXBgNVBAUTEGY5MjAwOWU4NTNiNmIwNDUwHhcNMTYwNTI2MTYyODUyWhcNMjYwNTI0MTYyODUyWjAbMRkwFwYDVQQFExBmOTIwMDllODUzYjZiMDQ1MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAr7bHgiuxpwHsK7Qui8xUFmOr75gvMsd/dTEDDJdSSxtf6An7xyqpRR90PL2abxM1dEqlXnf2tqw1Ne4Xwl5jlRfdnJLmN0pTy/4lj4/7tv0Sk3iiKkypnEUtR6WfMgH0QZfKHM1+di+y9TFRtv6y//0rb+T+W8a9nsNL/ggjnar86461qO0rOs2cXjp3kOG1FEJ5MVmFmBGtnrKpa73XpXyTqRxB/M0n1n/W9nGqC4FSYa04T6N5RIZGBN2z2MT5IKGbFlbC8UrW0DxW7AYImQQcHtGl/m00QLVWutHQoVJYnFPlXTcHYvASLu+RhhsbDmxMgJJ0mcDpvsC4PjvB+TxywElgS70vE0XmLD+OJtvsBslHZvPBKCOdT0MS+tgSOIfga+z1Z1g7+DVagf7quvmag8jfPioyKvxnK/EgsTUVi2ghzq8wm27ud/mIM7AY2qEORR8Go3TVB4HzWQgpZrt3i5MIlCaY504LzSRiigHCzAPlHws+W0rB5N+er5/2pJKnfBSDiCiFAVtCLOZ7gLiMm0jhO2B6tUXHI/+MRPjy02i59lINMRRev56GKtcd9qO/0kUJWdZTdA2XoS82ixPvZtXQpUpuL12ab+9EaDK8Z4RHJYYfCT3Q5vNAXaiWQ+8PTWm2QgBR/bkwSWc+NpUFgNPN9PvQi8WEg5UmAGMCAwEAAaOBpjCBozAdBgNVHQ4EFgQUNmHhAHyIBQlRi0RsR/8aTMnqTxIwHwYDVR0jBBgwFoAUNmHhAHyIBQlRi0RsR/8aTMnqTxIwDwYDVR0TAQH/BAUwAwEB/zAOBgNVHQ8BAf8EBAMCAYYwQAYDVR0fBDkwNzA1oDOgMYYvaHR0cHM6Ly9hbmRyb2lkLmdvb2dsZWFwaXMuY29tL2F0dGVzdGF0aW9uL2NybC8wDQYJKoZIhvcNAQELBQADggIBACDIw41L3KlXG0aMiS//cqrG+EShHUGo8HNsw30W1kJtjn6UBwRM6jnmiwfBPb8VA91chb2vssAtX2zbTvqBJ9+LBPGCdw/E53Rbf86qhxKaiAHOjpvAy5Y3m00mqC0w/Zwvju1twb4vhLaJ5NkUJYsUS7rmJKHHBnETLi8GFqiEsqTWpG/6ibYCv7rYDBJDcR9W62BW9jfIoBQcxUCUJouMPH25lLNcDc1ssqvC2v7iUgI9LeoM1sNovqPmQUiG9rHli1vXxzCyaMTjwftkJLkf6724DFhuKug2jITV0QkXvaJWF4nUaHOTNA4uJU9WDvZLI1j83A+/xnAJUucIv/zGJ1AMH2boHqF8CY16LpsYgBt6tKxxWH00XcyDCdW2KlBCeqbQPcsFmWyWugxdcekhYsAWyoSf818NUsZdBWBaR/OukXrNLfkQ79IyZohZbvabO/X+MVT3rriAoKc8oE2Uws6DF+60PV7/WIPjNvXySdqspImSN78mflxDqwLqRBYkA3I75qppLGG9rp7UCdRjxMl8ZDBld+7yvHVgt1cVzJx9xnyGCC23UaicMDSXYrB4I4WHXPGjxhZuCuPBLTdOLU8YRvMYdEvYebWHMpvwGCF6bAx3JBpIeOQ1wDB5y0USicV3YgYGmi+NZfhA4URSh77Yd6uuJOJENRaNVTzk\n-----END CERTIFICATE-----"
                                .getBytes(Charset.forName("UTF-8"))));
                // Only the to-be-signed bodies are compared, so the match depends on the
                // certificate content itself.
                if (Arrays.equals(checkRootCerts.getTBSCertificate(),
                        ((X509Certificate) certificateChain[certificateChain.length - 1])
                                .getTBSCertificate())) {
                    keyMasterInfo.keyLevel = 1;
                } else {
                    keyMasterInfo.keyLevel = 2;
                }
            }

            // The cast assumes the test alias holds a key pair, which generateEcKeyPairForSdk
            // creates. KeyInfo can only be produced by a KeyFactory from the same keystore
            // provider, which is why the provider name is passed.
            KeyStore.Entry entry = keyStore.getEntry(buildAlias(testKeyAlias, defaultAliasSuffix), null);
            PrivateKey privateKey = ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
            KeyFactory factory = KeyFactory.getInstance(privateKey.getAlgorithm(), keyStoreProvider);
            KeyInfo keyInfo = factory.getKeySpec(privateKey, KeyInfo.class);
            // check the security level by KeyInfo
            keyMasterInfo.keyType = (keyInfo != null && keyInfo.isInsideSecureHardware()) ? 1 : 2;
        } catch (Exception e) {
            FlowTracer.getInstance().error(411, "getKeyMasterInfo", e);
            e.printStackTrace();
        }
        cachedKeyMasterInfo = keyMasterInfo;
        return keyMasterInfo;
    }

    /**
     * Loads the provider and creates the test key only when it is missing, so it persists across
     * instances and launches. The device ID helper is built after that step and receives this
     * applet. Failures are reported with code 401, and any fields assigned before the exception
     * keep their values.
     */
    private void initKeyStore() {
        try {
            keyStore = KeyStore.getInstance(keyStoreProvider);
            keyStore.load(null);
            // 初始化时检测设备是否支持KeyMaster
            if (!isKeyContains(testKeyAlias, defaultAliasSuffix)) {
                generateEcKeyPairForSdk(testKeyAlias, defaultAliasSuffix, "challenge".getBytes());
            }
            deviceIdHelper = new KmDeviceIdHelper(this);

            if(KmErrorTest.mockInitError){
                throw new TestRuntimeException("Mock Test");
            }
        } catch (Exception e) {
            FlowTracer.getInstance().error(401, "KeyMasterApplet", e);
            e.printStackTrace();
        }
    }

    public static boolean _isForceKMasterApplet() {
        return false;
    }

    public static void _setForceKMasterApplet(boolean b) {

    }

    /**
     * Reloads the store and copies every alias into an array. It returns null when the store has
     * no entries or an exception occurs, not an empty array.
     */
    @Override
    public String[] aliases() {
        try {
            keyStore.load(null);
            Enumeration<String> strings = keyStore.aliases();
            if (strings != null && strings.hasMoreElements()) {
                List<String> arrayList = Collections.list(strings);
                return arrayList.toArray(new String[0]);
            }
        } catch (Exception e) {
            FlowTracer.getInstance().error(407, "isKeyContains", e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * keyType 3 decrypts AES/GCM with a 128-bit tag and the shared nonce, and the input must be
     * the ciphertext followed by its 16-byte tag. keyType 2 decrypts RSA PKCS#1 v1.5 with the
     * entry's private key. If the entry is not the kind the type needs, it returns null, and any
     * exception also yields null.
     */
    @Override
    public byte[] decrypt(int keyType, @NonNull String alias, @NonNull String aliasSuffix, byte[] encryptedData) {
        try {
            alias = buildAlias(alias, aliasSuffix);
            keyStore.load(null);
            Cipher cipher = null;
            KeyStore.Entry entry = keyStore.getEntry(alias, null);
            if (keyType == 3) {
                if (!(entry instanceof KeyStore.SecretKeyEntry)) {
                    return null;
                }
                SecretKey secretKey = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
                cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, gcmIv));
            }
            if (keyType == 2) {
                if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
                    return null;
                }
                PrivateKey privateKey = ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
                cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, privateKey);
            }
            return cipher.doFinal(encryptedData);
        } catch (Exception e) {
            FlowTracer.getInstance().error(406, "verify", e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reloads the store and removes the combined alias. It returns true unless deleteEntry or the
     * mock check throws.
     */
    @Override
    public boolean deleteKeyPair(String alias, @NonNull String aliasSuffix) {
        try {
            alias = buildAlias(alias, aliasSuffix);
            Logger.d(logTag, "deleteKey alias:" + alias);
            keyStore.load(null);
            keyStore.deleteEntry(alias);
            if(KmErrorTest.mockDeleteKeyError){
                throw new TestRuntimeException("Mock Test");
            }
            return true;
        } catch (Exception e) {
            FlowTracer.getInstance().error(408, "deleteKeyPair", e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Mirrors decrypt. AES/GCM output is the input plus a 16-byte tag, so 32 bytes become 48. The
     * RSA path encrypts with the public key from the entry's certificate; with a 2048-bit key,
     * each output is 256 bytes and input may be at most 245 bytes (256 minus 11 bytes of padding).
     * It returns null on a wrong entry kind or any exception.
     */
    @Override
    public byte[] encrypt(int keyType, @NonNull String alias, @NonNull String aliasSuffix, byte[] originalData) {
        try {
            alias = buildAlias(alias, aliasSuffix);
            keyStore.load(null);
            Cipher cipher = null;
            KeyStore.Entry entry = keyStore.getEntry(alias, null);
            if (keyType == 3) {
                if (!(entry instanceof KeyStore.SecretKeyEntry)) {
                    return null;
                }
                SecretKey secretKey = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
                cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(128, gcmIv));
            }
            if (keyType == 2) {
                if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
                    return null;
                }
                PublicKey publicKey = ((KeyStore.PrivateKeyEntry) entry).getCertificate().getPublicKey();
                cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            }
            return cipher.doFinal(originalData);
        } catch (Exception e) {
            FlowTracer.getInstance().error(406, "verify", e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the static userAuthRequired value as it stands at the time of the call.
     */
    @Override
    public boolean generateKeyPair(int algorithmType, @NonNull String alias, @NonNull String aliasSuffix, @NonNull byte[] challenge) {
        return generateKeyPair(algorithmType, alias, aliasSuffix, challenge, userAuthRequired);
    }

    /**
     * A null from the native call is not cached, so the next call asks again.
     */
    @Override
    public String getAaid() {
        if (cachedAaid != null) {
            return cachedAaid;
        }
        return cachedAaid = JNIInterface.getAaid();
    }

    /**
     * When isSupport is false, nothing is cached and null is returned, so a later call checks
     * support again.
     */
    @Override
    public AppletInfo getAppletInfo() {
        if (cachedAppletInfo != null) {
            return cachedAppletInfo;
        }
        if (isSupport()) {
            AppletInfo info = new AppletInfo();
            info.appletVersion = getVersion();
            info.deviceId = getDeviceUuid();
            info.aaid = getAaid();
            info.appletType = getAppletType();
            cachedAppletInfo = info;
        }
        return cachedAppletInfo;
    }

    @Override
    public int getAppletType() {
        return AppletType.IFAA_KM;
    }

    /**
     * Unlike most methods, this one reads the chain without reloading the store. For a missing
     * alias the store returns null, and reading its length throws; the exception is caught and the
     * wrapper carries null. The copy loop only checks that each entry is X.509. Because
     * certificates is assigned before that loop, a failed cast or the mock error still returns the
     * chain.
     */
    @Override
    public ResultWrapper getCertificateChain(String alias, @NonNull String aliasSuffix) {
        if (_isForceKMasterApplet()) {
            return new ResultWrapper(null);
        }
        Certificate[] certificates = null;
        try {
            alias = buildAlias(alias, aliasSuffix);
            certificates = keyStore.getCertificateChain(alias);
            X509Certificate[] x509Certs = new X509Certificate[certificates.length];
            for (int i = 0; i < certificates.length; i++) {
                X509Certificate typeCert = (X509Certificate) certificates[i];
                x509Certs[i] = typeCert;
            }
            if(KmErrorTest.mockCertificateChainError){
                throw new TestRuntimeException("Mock Test");
            }
        } catch (Exception e) {
            FlowTracer.getInstance().error(411, "getCertificateChain", e);
            e.printStackTrace();
        }
        return new ResultWrapper(certificates);
    }

    @NonNull
    @Override
    public String getDeviceUuid() {
        return deviceIdHelper.getDeviceUuid();
    }

    /**
     * Answers a fixed set of keys; any other key, including null, yields null. ProtocolType is
     * computed through getProtocolType and so triggers the cached classification.
     */
    @Override
    public String getExtInfo(String key) {
        String ret = null;
        if ("AppletType".equals(key)) {
            ret = getAppletType() + "";
        } else if ("ProtocolVersion".equals(key)) {
            ret = "30";
        } else if ("AppletVersion".equals(key)) {
            ret = "1";
        } else if ("ProtocolType".equals(key)) {
            ret = getProtocolType() + "";
        }
        return ret;
    }

    /**
     * A blank alias is tested before the suffix is joined and returns 2. An alias that is absent,
     * or whose lookup fails, returns 0, and a present alias returns 2.
     */
    @Override
    public int getKeyStatus(@NonNull String alias, @NonNull String aliasSuffix) {
        if (StringUtil.isBlank(alias)) {
            return 2;
        }
        if (!isKeyContains(alias, aliasSuffix)) {
            return 0;
        }
        return 2;
    }

    /**
     * keyLevel 1 together with keyType 1 gives 6, and keyType 2 gives 7 whatever the level.
     * Everything else gives 5. For example, a hardware-backed key (type 1) whose chain top does
     * not match the embedded root (level 2) gives 5.
     */
    @Override
    public int getProtocolType() {
        if (_isForceKMasterApplet()) {
            return 5;
        }
        KeyMasterInfo keyMasterInfo = getKeyMasterInfo();
        if (keyMasterInfo.keyLevel == 1 && keyMasterInfo.keyType == 1) {
            return 6;
        }
        if (keyMasterInfo.keyType == 2) {
            return 7;
        }

        return 5;
    }

    /**
     * Returns a bare null, not a wrapper, when the combined alias is blank or the entry is
     * missing. It returns a wrapper holding null when an exception occurs, including when an AES
     * entry fails the cast to PrivateKeyEntry. The key is taken from the entry's certificate.
     */
    @Override
    public ResultWrapper getPublicKey(@NonNull String alias, @NonNull String aliasSuffix) {
        try {
            alias = buildAlias(alias, aliasSuffix);
            keyStore.load(null);
            if (StringUtil.isBlank(alias)) {
                return null;
            }
            KeyStore.Entry entry = keyStore.getEntry(alias, null);
            if(KmErrorTest.mockGetPublicKeyError){
                throw new TestRuntimeException("Mock Test");
            }
            if (entry == null) {
                return null;
            } else {
                PublicKey publicKey = ((KeyStore.PrivateKeyEntry) entry).getCertificate().getPublicKey();
                publicKey.hashCode();
                return new ResultWrapper(publicKey);
            }
        } catch (Exception e) {
            FlowTracer.getInstance().error(410, "getPublicKey", e);
            e.printStackTrace();
        }
        return new ResultWrapper(null);
    }

    @Override
    public ResultWrapper getSignature() {
        return new ResultWrapper(signature);
    }

    /**
     * Must run before sign. Type 1 selects SHA256withECDSA and type 2 selects SHA256withRSA, and
     * the new Signature is initialized with the private key. It returns 413 on success and 409
     * when the alias holds no private key, including a missing alias. A
     * KeyPermanentlyInvalidatedException returns 405 without a FlowTracer report, and any other
     * failure returns 491.
     */
    @Override
    public int initSignature(int algorithmType, @NonNull String alias, @NonNull String aliasSuffix) {
        try {
            alias = buildAlias(alias, aliasSuffix);
            Key key = keyStore.getKey(alias, null);
            if (key instanceof PrivateKey) {
                if (algorithmType == 1) {
                    signature = Signature.getInstance("SHA256withECDSA");
                } else if (algorithmType == 2) {
                    signature = Signature.getInstance("SHA256withRSA");
                }
                signature.initSign((PrivateKey) key);
                if (KmErrorTest.mockInitSignatureError) {
                    throw new TestRuntimeException("Mock Test");
                }
                return 413;

            } else {
                return 409;
            }
        } catch (KeyPermanentlyInvalidatedException e) {
            e.printStackTrace();
            return 405;
        } catch (Exception e) {
            FlowTracer.getInstance().error(403, "initSignature", e);
            e.printStackTrace();
            return 491;
        }
    }

    /**
     * Reloads the store so entries added or removed elsewhere are seen. Any exception, including
     * the mock one, yields false.
     */
    @Override
    public boolean isKeyContains(String alias, @NonNull String aliasSuffix) {
        try {
            alias = buildAlias(alias, aliasSuffix);
            keyStore.load(null);
            if(KmErrorTest.mockKeyContainsError){
                throw new TestRuntimeException("Mock Test");
            }
            return keyStore.containsAlias(alias);
        } catch (Exception e) {
            FlowTracer.getInstance().error(407, "isKeyContains", e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Requires API 23 or higher and the test key created in the constructor. If that generation
     * failed, every call here returns false.
     */
    @Override
    public boolean isSupport() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        return isKeyContains(testKeyAlias, defaultAliasSuffix);
    }

    /**
     * Feeds the whole input to the Signature set up by initSignature and signs it. After sign(),
     * the JCA Signature returns to its just-initialized state, so repeated calls sign with the
     * same key without re-initializing. Any failure returns null, including a call made before
     * initSignature has set the field.
     */
    @Override
    public byte[] sign(byte[] data) {
        try {
            signature.update(data);
            byte[] signatureData = signature.sign();
            if(KmErrorTest.mockSignError){
                throw new TestRuntimeException("Mock Test");
            }
            return signatureData;
        } catch (Exception e) {
            FlowTracer.getInstance().error(402, "sign", e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a fresh verifier instead of using the shared signing field, so verification does not
     * disturb a pending signature. The alias must hold a key pair, whose certificate supplies the
     * public key, and type 1 or 2 picks the same algorithms as initSignature. Any exception yields
     * false rather than an error.
     */
    @Override
    public boolean verify(int algorithmType, byte[] originalData, byte[] signData, @NonNull String alias, @NonNull String aliasSuffix) {
        try {
            alias = buildAlias(alias, aliasSuffix);
            KeyStore.Entry entry = keyStore.getEntry(alias, null);
            if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
                Logger.e(logTag, "Not an instance of a PrivateKeyEntry");
                return false;
            }
            Signature verifier = null;
            if (algorithmType == 1) {
                verifier = Signature.getInstance("SHA256withECDSA");
            } else if (algorithmType == 2) {
                verifier = Signature.getInstance("SHA256withRSA");
            }
            PublicKey publicKey = ((KeyStore.PrivateKeyEntry) entry).getCertificate().getPublicKey();
            verifier.initVerify(publicKey);
            verifier.update(originalData);
            if(KmErrorTest.mockVerifyError){
                throw new TestRuntimeException("Mock Test");
            }
            return verifier.verify(signData);
        } catch (Exception e) {
            FlowTracer.getInstance().error(406, "verify", e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Dispatches on algorithmType: 1 creates EC with the same API-level choice as
     * generateEcKeyPairForSdk, 2 creates RSA, and 3 creates AES. Any other type returns false. RSA
     * keys ignore isAuthRequired, and AES keys ignore both the challenge and isAuthRequired.
     */
    @Override
    public boolean generateKeyPair(int algorithmType, @NonNull String alias, @NonNull String aliasSuffix, @NonNull byte[] challenge, boolean isAuthRequired) {
        boolean result = false;
        if (algorithmType == 1) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                result = generateEcKeyPairWithoutChallenge(alias, aliasSuffix, challenge, isAuthRequired);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                result = false;
            } else {
                result = generateEcKeyPairWithChallenge(alias, aliasSuffix, challenge, isAuthRequired) ||
                        generateEcKeyPairWithoutChallenge(alias, aliasSuffix, challenge, isAuthRequired);
            }
        } else if (algorithmType == 2) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                result = generateRsaKeyPairWithoutChallenge(alias, aliasSuffix, challenge);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                result = false;
            } else {
                result = generateRsaKeyPairWithChallenge(alias, aliasSuffix, challenge) ||
                        generateRsaKeyPairWithoutChallenge(alias, aliasSuffix, challenge);
            }

        } else if (algorithmType == 3) {
            return generateAesKey(alias, aliasSuffix);
        }
        return result;
    }

    /**
     * This value also fills appletVersion in getAppletInfo.
     */
    @Override
    public int getVersion() {
        return 1;
    }
}
