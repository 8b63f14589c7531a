// Stand-in for the face-to-face pay SDK (can't be had): where the SDK's behaviour events go.
package com.alipay.iap.android.f2fpay.extension;

import java.util.Map;

public interface IF2FPayLogger {
    void event(String eventId, Map<String, String> parameters);
}
