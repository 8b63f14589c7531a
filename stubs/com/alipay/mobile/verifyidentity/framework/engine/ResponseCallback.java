// Stand-in for the verify-identity (VI) SDK interface (not in the tree).
package com.alipay.mobile.verifyidentity.framework.engine;

import com.alipay.mobileiclib.common.service.facade.solution.dto.MICRpcResponse;

/** The answer to a request that only needs the server's reply (e.g. resending an OTP). */
public interface ResponseCallback {
    void verifyRequestSuccess(MICRpcResponse response);

    void verifyRequestFail();
}
