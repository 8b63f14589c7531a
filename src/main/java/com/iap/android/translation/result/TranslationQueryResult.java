/*
 * RPC result holding a list of Language entries under langSettingList.
 */
package com.iap.android.translation.result;

import com.iap.ac.android.rpccommon.model.domain.result.BaseRpcResult;

import java.util.List;

public class TranslationQueryResult extends BaseRpcResult {
    public List<Language> langSettingList;
}
