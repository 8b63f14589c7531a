// Stand-in for the UAP (verify-identity) SDK's device-risk service (not in the tree).
package com.alipay.uap.service.local.apsecurity;

import android.content.Context;

import com.alipay.alipaysecuritysdk.apdid.face.APSecuritySdk;

/** The device id (apdid) the device-risk SDK keeps for this device. */
public class ApSecurityService {
    private final Context context;

    public ApSecurityService(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public String getApdid() {
        APSecuritySdk.TokenResult token = APSecuritySdk.getInstance(context).getTokenResult();
        return token == null ? null : token.apdid;
    }
}
