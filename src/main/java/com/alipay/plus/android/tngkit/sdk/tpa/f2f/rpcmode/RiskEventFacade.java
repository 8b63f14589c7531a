/*
 * RPC interface for risk events. F2FSendComponent gets a proxy of it from RPCProxyHost and calls
 * send with a RiskEventRequest, receiving an RPCBaseResult.
 */
package com.alipay.plus.android.tngkit.sdk.tpa.f2f.rpcmode;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.plus.android.tngkit.sdk.tpa.f2f.rpcmode.request.RiskEventRequest;

public interface RiskEventFacade {

    /**
     * 风控上报
     *
     * @param request 风控事件请求.
     */
    @OperationType("sellania.mobileprod.f2fpay.riskevent")
    @SignCheck
    public RPCBaseResult send(RiskEventRequest request);
}
