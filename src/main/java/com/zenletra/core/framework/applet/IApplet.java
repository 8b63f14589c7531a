/*
 * Declares key management over keys addressed by a keyName and keyAlias pair: generating,
 * checking, querying the status of and deleting key pairs, signing, verifying, encrypting and
 * decrypting, plus device identifiers and certificate or public key lookup. Results come back as
 * booleans, byte arrays, int codes or a ResultWrapper.
 */
package com.zenletra.core.framework.applet;

import androidx.annotation.NonNull;

import com.zenletra.core.protocol.model.AppletInfo;

public interface IApplet {
    String PROTOCOL_VERSION = "ProtocolVersion";
    String APPLET_TYPE = "AppletType";
    String APPLET_VERSION = "AppletVersion";
    String PROTOCOL_TYPE = "ProtocolType";

    boolean isSupport();

    int getProtocolType();

    int getAppletType();

    int getVersion();

    String[] aliases();

    AppletInfo getAppletInfo();

    String getExtInfo(String key);

    /**
     * The second overload adds an isValidityOnly flag; this one omits it.
     */
    boolean generateKeyPair(int keyType, @NonNull String keyName, @NonNull String keyAlias,
                            @NonNull byte[] params);

    boolean generateKeyPair(int keyType, @NonNull String keyName, @NonNull String keyAlias,
                            @NonNull byte[] params,
                            boolean isValidityOnly);

    ResultWrapper getSignature();

    /**
     * sign takes only the data, so initSignature is the one method here that names the key and key
     * type for signing; it returns an int result.
     */
    int initSignature(int keyType, @NonNull String keyName, @NonNull String keyAlias);

    byte[] sign(@NonNull byte[] params);

    boolean verify(int keyType, @NonNull byte[] params, @NonNull byte[] signature,
                   @NonNull String keyName, @NonNull String keyAlias);

    byte[] encrypt(int keyType, @NonNull String keyName, @NonNull String keyAlias,
                   @NonNull byte[] params);

    @NonNull
    String getDeviceUuid();

    @NonNull
    String getAaid();

    ResultWrapper getCertificateChain(@NonNull String keyName, @NonNull String keyAlias);

    ResultWrapper getPublicKey(@NonNull String keyName, @NonNull String keyAlias);

    byte[] decrypt(int keyType, @NonNull String keyName, @NonNull String keyAlias, @NonNull byte[] params);

    boolean isKeyContains(@NonNull String keyName, @NonNull String keyAlias);

    int getKeyStatus(@NonNull String keyName, @NonNull String keyAlias);

    boolean deleteKeyPair(@NonNull String keyName, @NonNull String keyAlias);
}
