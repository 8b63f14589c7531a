// Stand-in for the face-to-face pay SDK (can't be had): storage of the OTP seed.
package com.alipay.iap.android.f2fpay.extension;

import android.content.Context;

public interface IF2FPaySecureStorage {
    void put(Context context, String key, String value);

    String get(Context context, String key);

    void remove(Context context, String key);
}
