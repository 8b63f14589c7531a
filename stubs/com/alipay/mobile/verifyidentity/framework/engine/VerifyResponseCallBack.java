// Stand-in for the verify-identity (VI) SDK interface (not in the tree).
package com.alipay.mobile.verifyidentity.framework.engine;

import com.alipay.mobileiclib.common.service.facade.solution.dto.MICRpcResponse;

/**
 * The answer to one verifyRequest: passed, failed for good, or failed with the step still open
 * (the user may try again).
 */
public interface VerifyResponseCallBack {
    void verifyRequestSuccess(MICRpcResponse response);

    void verifyRequestFail(MICRpcResponse response);

    void verifyRequestRetry(MICRpcResponse response);
}
