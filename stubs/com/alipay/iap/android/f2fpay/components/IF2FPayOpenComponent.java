// Stand-in for the face-to-face pay SDK (can't be had): whether pay code is open for the user, and opening / closing it.
package com.alipay.iap.android.f2fpay.components;

import com.alipay.iap.android.f2fpay.client.callback.IF2FPayOpenCallback;
import com.alipay.iap.android.f2fpay.client.callback.IF2FPaySwitchOnVerifier;
import com.alipay.iap.android.f2fpay.common.IF2FPayCallbackHolder;

public interface IF2FPayOpenComponent extends IF2FPayComponent {
    boolean isF2FOpen();

    void setF2FOpen(boolean open);

    void checkOpen();

    void switchOn();

    void switchOff();

    void setSwitchOnVerifier(IF2FPaySwitchOnVerifier verifier);

    IF2FPayCallbackHolder addOpenCallback(IF2FPayOpenCallback callback);
}
