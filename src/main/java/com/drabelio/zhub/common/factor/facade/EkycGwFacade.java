/*
 * Gateway interface whose one method forwards a factor request and returns the next-step response.
 */
package com.drabelio.zhub.common.factor.facade;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.drabelio.zhub.common.factor.model.FactorNextRequest;
import com.drabelio.zhub.common.factor.model.FactorNextResponse;

/**
 * ekyc 网关facade说明
 */
public interface EkycGwFacade extends BaseGWFacade{

    /**
     * Names the gateway operation this call is bound to.
     */
    @OperationType("com.drabelio.zhub.factor.next")
    FactorNextResponse forward(FactorNextRequest request);

}
