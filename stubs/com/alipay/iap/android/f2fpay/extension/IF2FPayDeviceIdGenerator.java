// Stand-in for the face-to-face pay SDK (can't be had): the id of this device, sent with OTP and switch requests.
package com.alipay.iap.android.f2fpay.extension;

import android.content.Context;

public interface IF2FPayDeviceIdGenerator {
    String generateDeviceId(Context context);
}
