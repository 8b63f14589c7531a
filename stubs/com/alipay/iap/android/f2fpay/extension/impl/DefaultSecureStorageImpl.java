// Stand-in for the face-to-face pay SDK (can't be had): keeps the OTP info in the app's private preferences.
package com.alipay.iap.android.f2fpay.extension.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.iap.android.f2fpay.extension.IF2FPaySecureStorage;

public class DefaultSecureStorageImpl implements IF2FPaySecureStorage {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("f2fpay_secure_storage", Context.MODE_PRIVATE);
    }

    @Override
    public void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    @Override
    public String get(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    @Override
    public void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
