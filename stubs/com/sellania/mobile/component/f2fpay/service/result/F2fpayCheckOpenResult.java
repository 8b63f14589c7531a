// Stand-in for the face-to-face pay SDK's check-open answer (the SDK can't be had): whether pay code is open for the user, and the key a switch-on encrypts its password with.
package com.sellania.mobile.component.f2fpay.service.result;

import com.sellania.mobile.component.common.facade.base.result.BaseServiceResult;

public class F2fpayCheckOpenResult extends BaseServiceResult {
    public boolean openFlag;
    public String publicKey;
}
