/*
 * RPC result of a translation call: keyed translated entries, each with its own success flag, plus
 * the overall success flag inherited from BaseRpcResult.
 */
package com.iap.android.translation.result;

import com.iap.ac.android.rpccommon.model.domain.result.BaseRpcResult;

import java.io.Serializable;
import java.util.List;

public class TranslateResult extends BaseRpcResult {

    public List<TranslatedText> translatedTexts;

    public static class TranslatedText implements Serializable {
        public String key;
        public String text;
        public String source;
        public boolean success;
    }
}
