/*
 * Declares the gateway RPC operations used when the gateway switch is on. Calls go through a
 * dynamic proxy whose handler sends the OperationType value as the request's operationType field
 * and Operation-Type header. Both methods carry the same operation type.
 */
package com.alipay.uap.serviceimpl.connectv2;

import com.alipay.fc.riskcloud.biz.mic.rpc.ICRpcService;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.mobileiclib.common.service.facade.solution.dto.Connect20GwRequest;
import com.alipay.mobileiclib.common.service.facade.solution.dto.Connect20GwResponse;
import com.alipay.mobileiclib.common.service.facade.solution.dto.MICRpcRequest;
import com.alipay.mobileiclib.common.service.facade.solution.dto.MICRpcResponse;

public interface ConnectDispatchGwFacade extends ICRpcService {

    @Override
    @OperationType("com.drabelio.connectv2.register.json")
    @SignCheck
    public Connect20GwResponse register(Connect20GwRequest req);

    @Override
    @OperationType("com.drabelio.connectv2.register.json")
    @SignCheck
    public MICRpcResponse dispatch(MICRpcRequest req);
}
