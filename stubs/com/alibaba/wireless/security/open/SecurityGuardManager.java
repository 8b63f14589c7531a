// Stand-in for the SecurityGuard SDK class (not in the tree): the device security component (here its store, start-up and request signing).
package com.alibaba.wireless.security.open;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;
import com.alibaba.wireless.security.open.initialize.IInitializeComponent;
import com.alibaba.wireless.security.open.securesignature.ISecureSignatureComponent;

import java.nio.charset.StandardCharsets;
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

    private final DynamicDataStore dataStore;

    private SecurityGuardManager(Context context) {
        this.dataStore = new DynamicDataStore(context.getSharedPreferences(STORE_FILE, Context.MODE_PRIVATE));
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
