// Stand-in for the face-to-face pay SDK (can't be had): a part of the client, set up with it.
package com.alipay.iap.android.f2fpay.components;

import com.alipay.iap.android.f2fpay.client.IF2FPayClient;

public interface IF2FPayComponent {
    void initialize(IF2FPayClient client);
}
