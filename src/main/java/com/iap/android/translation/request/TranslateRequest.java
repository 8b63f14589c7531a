/*
 * RPC request body for TranslateFacade.translate. Interceptor4antTranslate fills in appId,
 * targetLang and sourceTexts.
 */
package com.iap.android.translation.request;

import com.iap.ac.android.rpccommon.model.domain.request.BaseRpcRequest;

import java.io.Serializable;
import java.util.List;

public class TranslateRequest extends BaseRpcRequest {

    public String appId;
    public String sourceLang;
    public String targetLang;
    public List<SourceText> sourceTexts;

    /**
     * One keyed text to translate; the key pairs it with its TranslatedText in the result.
     */
    public static class SourceText implements Serializable {
        public String key;
        public String formatType = "text";
        public String text;
    }

}
