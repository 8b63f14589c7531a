/*
 * Caches the device tokens (apdidToken, apdid, umidToken) read from APSecuritySdk. It fills them
 * when the service is created and again, lazily, from any getter while apdidToken is still null.
 */
package com.alipay.uap.serviceimpl;

import android.content.Context;

import com.alipay.alipaysecuritysdk.apdid.face.APSecuritySdk;
import com.alipay.uap.service.BioServiceManager;
import com.alipay.uap.service.local.apsecurity.ApSecurityService;
import com.alipay.uap.utils.BioLog;

public class DfpServiceProxy extends ApSecurityService {

    private String apdidToken, apdid, umidToken;

    /**
     * Calls init again with the base class's mContext on every getter call until apdidToken is
     * set, so a null token result or a missing SDK class makes each later call try again.
     */
    private void preHandle() {
        if(apdidToken == null)
            init(mContext);
    }

    @Override
    public String getApDidToken() {
        preHandle();
        return this.apdidToken;
    }

    @Override
    public String getApdid() {
        preHandle();
        return this.apdid;
    }

    @Override
    public String getUMIDToken() {
        preHandle();
        return this.umidToken;
    }

    @Override
    public void init(Context context) {
        // The three fields are only overwritten together from one non-null TokenResult; on
        // ClassNotFoundException they keep their previous values.
        try {
            APSecuritySdk.TokenResult tokenResult = APSecuritySdk.getInstance(context).getTokenResult();
            if (tokenResult != null) {
                apdidToken = tokenResult.apdidToken;
                apdid = tokenResult.apdid;
                umidToken = tokenResult.umidToken;
            }
        }catch (ClassNotFoundException ex){
            BioLog.e(ex);
        }
    }

    @Override
    public void onCreate(BioServiceManager node) {
        super.onCreate(node);
        if (node != null && node.getBioApplicationContext() != null) {
            Context context = node.getBioApplicationContext();
            init(context);
        }
    }
}
