/*
 * Produces a device UUID that is computed once and then reused. The constructor makes sure the
 * applet holds an AES key under the device-id alias. getDeviceUuid returns the in-memory value if
 * set, or else the value saved in shared preferences. Failing both, it encrypts a fixed byte array
 * with the key from the Android keystore, hashes the result together with build properties into a
 * UUID, and saves it for later calls.
 */
package com.zenletra.kmfp.km;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.zenletra.core.env.enviorment.EnvironmentCompat;
import com.zenletra.core.env.logger.Logger;
import com.zenletra.core.env.utils.StringUtil;
import com.zenletra.core.framework.sp.SpManager;
import com.zenletra.core.framework.trace.FlowTracer;

import java.security.KeyStore;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

@RequiresApi(api = Build.VERSION_CODES.M)
class KmDeviceIdHelper {
    private static final String TAG = "KmDeviceIdHelper";

    private KeyMasterApplet applet;
    /**
     * In-memory copy of the UUID; once set, getDeviceUuid returns it without touching storage or
     * the keystore.
     */
    private String deviceUuid;
    private Context context;
    private static final String TOKEN_KEY = "token_id";
    private static final String SP_NAME = "com/zenletra/kmfp";
    private static final String GCM_IV = "123456654321";

    private static String DEVICE_ID_ALIAS = "device_id";

    public KmDeviceIdHelper(KeyMasterApplet applet) {
        this.applet = applet;
        ensureDeviceKey();
    }

    private String buildKeyAlias(@NonNull String bizName, @NonNull String tokenId) {
        return bizName + "_" + tokenId;
    }

    /**
     * Returns Base64 text of the AES-GCM ciphertext with a 128-bit tag, or null on any failure,
     * which is reported as error 412. A null key makes init throw, so that case also ends in the
     * catch. The mock flag throws after encryption to drive this same failure path.
     */
    private String encryptData(byte[] param, SecretKey key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            GCMParameterSpec ivSpec = new GCMParameterSpec(128, GCM_IV.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
            String ret = Base64.encodeToString(cipher.doFinal(param), Base64.DEFAULT);
            if (KmErrorTest.mockCipherTextError) {
                throw new TestRuntimeException("Mock Test");
            }
            return ret;
        } catch (Exception e) {
            FlowTracer.getInstance().error(AppletError.ERROR_CODE_412, "getCipherText", e);
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Also caches the application context. The key is generated only when absent, so constructing
     * the helper again keeps the same key.
     */
    private void ensureDeviceKey() {
        EnvironmentCompat.getInstance();
        context = EnvironmentCompat.getContext();
        if (!applet.isKeyContains(DEVICE_ID_ALIAS, SP_NAME)) {
            applet.generateKeyPair(KeyMasterInfo.TYPE_AES, DEVICE_ID_ALIAS, SP_NAME, "challenge".getBytes());
        }
    }

    private static byte[] KEY_BYTES = new byte[] {'I','F','A','A','K','E','Y','S','T','O','R','E',0,0,0,0};

    /**
     * Looks up the alias bizName_tokenId in the Android keystore. A missing key gives null, and a
     * load failure is reported as error 410 and also gives null.
     */
    private SecretKey loadAesKey(String bizName, @NonNull String tokenId) {
        try {
            String keyAlias = buildKeyAlias(bizName, tokenId);
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(keyAlias, null);
            if (key == null) {
                return null;
            } else {
                return key;
            }
        } catch (Exception e) {
            FlowTracer.getInstance().error(AppletError.ERROR_CODE_410, "loadAesKey", e);
            e.printStackTrace();
            return null;
        }
    }

    public String getDeviceUuid() {
        if (null != deviceUuid) {
            return deviceUuid;
        }
        String deviceId = SpManager.getStringData(SP_NAME,TOKEN_KEY);
        if (!StringUtil.isBlank(deviceId)) {
            deviceUuid = deviceId;
            return deviceUuid;
        }

        // Returns the stored id if present. Otherwise a null key or failed encryption leaves
        // cipherText null, and null is returned without storing an id.
        String cipherText = encryptData(KEY_BYTES, loadAesKey(DEVICE_ID_ALIAS, SP_NAME));
        Logger.d(TAG, "cipher_text : " + cipherText);
        if (cipherText == null) {
            return null;
        }
        String deviceInfo =
            Build.BOARD + '|' + Build.BRAND + '|' + Build.MODEL + '|' + Build.MANUFACTURER;
        // The ciphertext hash fills the high 64 bits and the build-info hash the low 64, each an
        // int widened with sign extension; for example, a hash of -1 becomes 0xFFFFFFFFFFFFFFFF.
        UUID uuid = new UUID((long) cipherText.hashCode(), (long) deviceInfo.hashCode());
        deviceUuid = uuid.toString();

        // Saving the id means later instances read it from preferences and never rebuild it.
        SpManager.putData(SP_NAME, TOKEN_KEY, deviceUuid);
        Logger.d(TAG, "deviceuuid : " + deviceUuid);

        return deviceUuid;
    }
}
