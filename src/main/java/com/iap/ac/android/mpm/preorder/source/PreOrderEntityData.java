/*
 * Builds a PreOrderRequest from the method, app id and biz content, then sends it through
 * BaseNetwork's wrapper. The wrapper is given PreOrderFacade as the facade type by getFacadeClass.
 */
package com.iap.ac.android.mpm.preorder.source;

import androidx.annotation.NonNull;

import com.iap.ac.android.biz.common.base.BaseNetwork;
import com.iap.ac.android.mpm.base.model.preorder.request.PreOrderRequest;
import com.iap.ac.android.mpm.base.model.preorder.result.PreOrderResult;

public class PreOrderEntityData extends BaseNetwork<PreOrderFacade> {
    @Override
    protected Class<PreOrderFacade> getFacadeClass() {
        return PreOrderFacade.class;
    }

    public PreOrderResult preOrder(@NonNull String method, @NonNull String appId, @NonNull String bizContent, boolean needOcr) throws Exception {
        final PreOrderRequest request = new PreOrderRequest();
        request.appId = appId;
        request.method = method;
        request.bizContent = bizContent;
        // The request is final so the anonymous processor can capture it, and the wrapper invokes
        // processFacade with the facade instance.
        return wrapper(new FacadeProcessor<PreOrderFacade, PreOrderResult>() {
            @Override
            public PreOrderResult processFacade(PreOrderFacade facade) {
                return facade.preOrder(request);
            }
        });
    }
}
