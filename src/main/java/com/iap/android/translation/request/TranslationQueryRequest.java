/*
 * RPC request model carrying an app id, a target language and the source texts as one String.
 */
package com.iap.android.translation.request;

import com.iap.ac.android.rpccommon.model.domain.request.BaseRpcRequest;

public class TranslationQueryRequest extends BaseRpcRequest {
    public String appId;
    public String targetLang;
    public String sourceTexts;

}
