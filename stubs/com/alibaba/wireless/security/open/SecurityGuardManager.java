// Stand-in for the SecurityGuard SDK class (not in the tree): the device security component (here its store and start-up).
package com.alibaba.wireless.security.open;

import android.content.Context;
import android.content.SharedPreferences;

import android.util.Base64;

import com.alibaba.wireless.security.open.dynamicdataencrypt.IDynamicDataEncryptComponent;
import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;
import com.alibaba.wireless.security.open.initialize.IInitializeComponent;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One per process. The dynamic data store keeps its values in a private preferences file of the
 * app; a key it does not hold is reported as SecException (code 1), as callers fall back on that.
 */
public class SecurityGuardManager {

    public static final int ERROR_KEY_NOT_FOUND = 1;

    private static final String STORE_FILE = "sg_dynamic_data_store";

    private static volatile SecurityGuardManager instance;
    private static final Initializer INITIALIZER = new Initializer();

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

    /**
     * AES-GCM with a key made on first use and kept in the component's file; the text is
     * Base64(iv + ciphertext). A value this key did not encrypt fails with SecException.
     */
    private static final class DynamicDataEncrypt implements IDynamicDataEncryptComponent {
        private static final String KEY_NAME = "__ddp_key";
        private static final int IV_LENGTH = 12;
        private final SharedPreferences prefs;
        private SecretKeySpec key;

        DynamicDataEncrypt(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        private synchronized SecretKeySpec key() {
            if (key == null) {
                String stored = prefs.getString(KEY_NAME, null);
                byte[] raw;
                if (stored == null) {
                    raw = new byte[16];
                    new SecureRandom().nextBytes(raw);
                    prefs.edit().putString(KEY_NAME, Base64.encodeToString(raw, Base64.NO_WRAP)).commit();
                } else {
                    raw = Base64.decode(stored, Base64.NO_WRAP);
                }
                key = new SecretKeySpec(raw, "AES");
            }
            return key;
        }

        @Override
        public String dynamicEncryptDDp(String value) throws SecException {
            if (value == null) {
                throw new SecException("value is null", 2);
            }
            try {
                byte[] iv = new byte[IV_LENGTH];
                new SecureRandom().nextBytes(iv);
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
                byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
                byte[] out = new byte[iv.length + sealed.length];
                System.arraycopy(iv, 0, out, 0, iv.length);
                System.arraycopy(sealed, 0, out, iv.length, sealed.length);
                return Base64.encodeToString(out, Base64.NO_WRAP);
            } catch (Exception e) {
                throw new SecException(String.valueOf(e.getMessage()), 3);
            }
        }

        @Override
        public String dynamicDecryptDDp(String value) throws SecException {
            if (value == null) {
                throw new SecException("value is null", 2);
            }
            try {
                byte[] in = Base64.decode(value, Base64.NO_WRAP);
                if (in.length <= IV_LENGTH) {
                    throw new SecException("not an encrypted value", 3);
                }
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, in, 0, IV_LENGTH));
                return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
            } catch (SecException e) {
                throw e;
            } catch (Exception e) {
                throw new SecException(String.valueOf(e.getMessage()), 3);
            }
        }
    }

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
