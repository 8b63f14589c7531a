// Stand-in for the material SDK's template RPC (can't be had): asks the gateway for the render
// templates matching the given code/version/language conditions.
package com.sellania.mobile.component.common.rpc.material;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.sellania.mobile.component.common.rpc.material.request.TemplateQueryRpcRequest;
import com.sellania.mobile.component.common.rpc.material.result.TemplateQueryRpcResult;

public interface TemplateQueryRpcFacade {
    @OperationType("sellania.mobileprod.material.queryTemplate")
    TemplateQueryRpcResult queryTemplate(TemplateQueryRpcRequest request);
}
