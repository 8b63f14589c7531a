/*
 * Contract for a product: its identity (type, info, name, protocol type), a user token setter, and
 * processCommand, which takes a request and answers through the given callback.
 */
package com.zenletra.core.framework.product;

import com.zenletra.core.framework.entity.BaseRequest;
import com.zenletra.core.framework.entity.BaseResponse;
import com.zenletra.core.protocol.model.IFAAProductInfo;

public interface IProduct<Request extends BaseRequest, Response extends BaseResponse> {

    int getProductType();

    IFAAProductInfo getProductInfo();

    String getProductName();

    void processCommand(final Request request, final ICallback<Request, Response> callback);

    void setUserToken(String userToken);

    public int getProtocolType();
}
