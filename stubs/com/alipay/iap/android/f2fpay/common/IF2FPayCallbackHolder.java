// Stand-in for the face-to-face pay SDK (can't be had): a registered callback; removeSelf unregisters it.
package com.alipay.iap.android.f2fpay.common;

public interface IF2FPayCallbackHolder {
    void removeSelf();
}
