/*
 * Callback that gets status codes through onStatus and the final request and response pair through
 * onResult.
 */
package com.zenletra.core.framework.product;

import com.zenletra.core.framework.entity.BaseRequest;
import com.zenletra.core.framework.entity.BaseResponse;

public interface ICallback<Request extends BaseRequest, Response extends BaseResponse> {

    void onStatus(final int sub);

    void onResult(Request request, Response response);

}
