// Stand-in for the SecurityGuard SDK class (not in the tree): the device security component (here its store, start-up and request signing).
package com.alibaba.wireless.security.open;

import android.content.Context;
import android.content.SharedPreferences;

import android.util.Base64;

import com.alibaba.wireless.security.open.dynamicdataencrypt.IDynamicDataEncryptComponent;
import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;
import com.alibaba.wireless.security.open.initialize.IInitializeComponent;
import com.alibaba.wireless.security.open.securesignature.ISecureSignatureComponent;
import com.alibaba.wireless.security.open.staticdatastore.IStaticDataStoreComponent;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One per process. The dynamic data store keeps its values in a private preferences file of the
 * app; a key it does not hold is reported as SecException (code 1), as callers fall back on that.
 */
public class SecurityGuardManager {

    public static final int ERROR_KEY_NOT_FOUND = 1;

    private static final String STORE_FILE = "sg_dynamic_data_store";

    private static volatile SecurityGuardManager instance;
    private static final Initializer INITIALIZER = new Initializer();

    public static final int ERROR_CRYPTO = 3;

    private final DynamicDataStore dataStore;
    private final DynamicDataEncrypt dataEncrypt;

    private SecurityGuardManager(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(STORE_FILE, Context.MODE_PRIVATE);
        this.dataStore = new DynamicDataStore(prefs);
        this.dataEncrypt = new DynamicDataEncrypt(prefs);
    }

    public static SecurityGuardManager getInstance(Context context) throws SecException {
        if (context == null) {
            throw new SecException("context is null", 2);
        }
        if (instance == null) {
            synchronized (SecurityGuardManager.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    instance = new SecurityGuardManager(app);
                }
            }
        }
        return instance;
    }

    public static IInitializeComponent getInitializer() {
        return INITIALIZER;
    }

    public IDynamicDataStoreComponent getDynamicDataStoreComp() {
        return dataStore;
    }

    public IDynamicDataEncryptComponent getDynamicDataEncryptComp() {
        return dataEncrypt;
    }

    /** The secure image (the app's baked-in tokens) can't be had: it holds no entry, so every read is null. */
    public IStaticDataStoreComponent getStaticDataStoreComp() {
        return (key, name) -> null;
    }

    /** AES-GCM with a random 256-bit key made on first use and kept in the store file; output is Base64 of IV + ciphertext. */
    private static final class DynamicDataEncrypt implements IDynamicDataEncryptComponent {
        private static final String KEY = "__sg_ddp_key";
        private final SharedPreferences prefs;

        DynamicDataEncrypt(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        private synchronized javax.crypto.spec.SecretKeySpec key() {
            String stored = prefs.getString(KEY, null);
            byte[] raw;
            if (stored == null) {
                raw = new byte[32];
                new SecureRandom().nextBytes(raw);
                prefs.edit().putString(KEY, Base64.encodeToString(raw, Base64.NO_WRAP)).commit();
            } else {
                raw = Base64.decode(stored, Base64.NO_WRAP);
            }
            return new javax.crypto.spec.SecretKeySpec(raw, "AES");
        }

        @Override
        public String dynamicEncryptDDp(String value) throws SecException {
            if (value == null) throw new SecException("value is null", ERROR_CRYPTO);
            try {
                byte[] iv = new byte[12];
                new SecureRandom().nextBytes(iv);
                javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, key(), new javax.crypto.spec.GCMParameterSpec(128, iv));
                byte[] out = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
                return Base64.encodeToString(ByteBuffer.allocate(iv.length + out.length).put(iv).put(out).array(), Base64.NO_WRAP);
            } catch (Exception e) {
                throw new SecException(e.toString(), ERROR_CRYPTO);
            }
        }

        @Override
        public String dynamicDecryptDDp(String value) throws SecException {
            if (value == null) throw new SecException("value is null", ERROR_CRYPTO);
            try {
                byte[] all = Base64.decode(value, Base64.NO_WRAP);
                javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key(), new javax.crypto.spec.GCMParameterSpec(128, all, 0, 12));
                return new String(cipher.doFinal(all, 12, all.length - 12), StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new SecException(e.toString(), ERROR_CRYPTO);
            }
        }
    }
    /**
     * Signs with HMAC-SHA256 keyed by the request's key name and app key (the SDK's keys live in
     * its secure image, which can't be had): the hex digest of the parameters in key order.
     */
    public ISecureSignatureComponent getSecureSignatureComp() {
        return SIGNATURE;
    }

    private static final ISecureSignatureComponent SIGNATURE = (context, authCode) -> {
        if (context == null || context.paramMap == null) {
            throw new SecException("no parameters to sign", 3);
        }
        StringBuilder input = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(context.paramMap).entrySet()) {
            input.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            String key = String.valueOf(authCode) + ":" + context.appKey;
            mac.init(new javax.crypto.spec.SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(input.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new SecException(e.toString(), 4);
        }
    };

    private static final class Initializer implements IInitializeComponent {
        private final List<IInitFinishListener> listeners = new CopyOnWriteArrayList<>();

        @Override
        public void registerInitFinishListener(IInitFinishListener listener) {
            if (listener != null) {
                listeners.add(listener);
            }
        }

        @Override
        public int initializeAsync(Context context) throws SecException {
            // In this stub initializeAsync does its work synchronously. Each listener registered
            // before the call gets onSuccess on the calling thread before the method returns. The
            // SecurityGuard SDK instead finishes initializing in the background and reports to its
            // listeners later.
            getInstance(context);
            for (IInitFinishListener listener : listeners) {
                listener.onSuccess();
            }
            return 0;
        }
    }

    private static final class DynamicDataStore implements IDynamicDataStoreComponent {
        private final SharedPreferences prefs;

        DynamicDataStore(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        private void require(String key) throws SecException {
            if (key == null || !prefs.contains(key)) {
                throw new SecException("key not found: " + key, ERROR_KEY_NOT_FOUND);
            }
        }

        @Override
        public String getStringDDpEx(String key, int flag) throws SecException {
            require(key);
            return prefs.getString(key, null);
        }

        @Override
        public boolean putStringDDpEx(String key, String value, int flag) {
            return prefs.edit().putString(key, value).commit();
        }

        @Override
        public void removeStringDDpEx(String key, int flag) {
            prefs.edit().remove(key).commit();
        }

        @Override
        public int getInt(String key) throws SecException {
            require(key);
            return prefs.getInt(key, 0);
        }

        @Override
        public boolean putInt(String key, int value) {
            return prefs.edit().putInt(key, value).commit();
        }

        @Override
        public boolean getBoolean(String key) throws SecException {
            require(key);
            return prefs.getBoolean(key, false);
        }

        @Override
        public boolean putBoolean(String key, boolean value) {
            return prefs.edit().putBoolean(key, value).commit();
        }

        @Override
        public float getFloat(String key) throws SecException {
            require(key);
            return prefs.getFloat(key, 0f);
        }

        @Override
        public boolean putFloat(String key, float value) {
            return prefs.edit().putFloat(key, value).commit();
        }

        @Override
        public long getLong(String key) throws SecException {
            require(key);
            return prefs.getLong(key, 0L);
        }

        @Override
        public boolean putLong(String key, long value) {
            return prefs.edit().putLong(key, value).commit();
        }
    }
}
