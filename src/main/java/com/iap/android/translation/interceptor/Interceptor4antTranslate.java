/*
 * Handles the bridge call that translates a JSON object of keyed strings into English and returns
 * the results under translatedTexts. handle reads texts from jsParameters and flattens it into
 * sourceTextMap. It drops values that already look like English, turns the remaining plain strings
 * into SourceText entries and removes keys already in cacheMap. The TranslateFacade RPC then runs
 * inside the Runnable given to IAPAsyncTask.asyncTask. Each successful translation goes into the
 * response and into cacheMap, so later calls on the same instance skip that key. Errors come back
 * only through the callback, as 6001, 60001 or 60003.
 */
package com.iap.android.translation.interceptor;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.iap.ac.android.acs.plugin.core.IAPConnectPluginCallback;
import com.iap.ac.android.acs.plugin.core.IAPConnectPluginContext;
import com.iap.ac.android.acs.plugin.interceptor.BaseInterceptor;
import com.iap.ac.android.common.container.interceptor.BridgeResponse;
import com.iap.ac.android.common.log.ACLog;
import com.iap.ac.android.common.rpc.RPCProxyHost;
import com.iap.ac.android.common.task.async.IAPAsyncTask;
import com.iap.android.translation.TranslateFacade;
import com.iap.android.translation.request.TranslateRequest;
import com.iap.android.translation.result.TranslateResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Interceptor4antTranslate extends BaseInterceptor {
    private static final String TAG = "IAPConnectPlugin";
    /**
     * Shared across calls: the Runnable writes to it and handle reads it, so it is wrapped by
     * Collections.synchronizedMap.
     */
    private Map<String, Object> cacheMap = Collections.synchronizedMap(new HashMap<String, Object>());

    public  static boolean containsSourceKey(Map map, TranslateRequest.SourceText sourceText) {
        return map.containsKey(sourceText.key);
    }

    /**
     * List.removeIf exists only from API 24 (N); on older devices the list is sent unfiltered and
     * cached keys are translated again.
     */
    private void filterSourceText(List<TranslateRequest.SourceText> list, Map<String, Object> map){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            list.removeIf(new ContainsKeyPredicate(map));
        }
    }

    /**
     * The first character must be an ASCII letter, followed by letters, digits, underscores,
     * whitespace, parentheses or hyphens. For example "Save (draft)" matches, while "1st" and
     * "Grüße" do not.
     */
    private static boolean isEnglish(String str) {
        // Check if all characters in the string are English letters or allowed symbols
        String regex = "^[a-zA-Z][a-zA-Z0-9_\\s\\(\\)\\-]*$";
        return str.matches(regex);
    }

    /**
     * Removes through the iterator so entries can be dropped while iterating. Values that are not
     * Strings, such as nested maps, are kept.
     */
    private static void removeEnglishValues(Map<String, Object> map) {
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            Object value = entry.getValue();
            if (value instanceof String && isEnglish((String) value)) {
                iterator.remove();
            }
        }
    }

    @Override
    public void handle(@NonNull IAPConnectPluginContext acPluginContext, @NonNull final IAPConnectPluginCallback callback) {

        ACLog.d(TAG, "Interceptor4antTranslate#handle, start to translate");

        JSONObject jsParams = acPluginContext.jsParameters;
        if (null == jsParams) {
            ACLog.e(TAG, "Interceptor4antTranslate#handle, jsParameters is null");
            callback.onResult(BridgeResponse.newError(6001, "入参必填参数缺失").get());
            return;
        }

        HashMap<String, Object> sourceTextMap = new HashMap<>();
        if ((jsParams.optJSONObject("texts") != null)) {


            JSONObject texts = jsParams.optJSONObject("texts");
            Iterator<String> keyIterator = texts.keys();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                Object value = null;
                if (texts.opt(key) instanceof String) {
                    value = texts.opt(key);
                } else if (texts.opt(key) instanceof JSONObject) {
                    Map<String, Object> inner = new HashMap<>();
                    value = inner;
                    JSONObject textsItem = texts.optJSONObject(key);
                    Iterator<String> innerkeyIterator = ((JSONObject) texts.opt(key)).keys();
                    while (innerkeyIterator.hasNext()) {
                        String innerkey = innerkeyIterator.next();
                        if (TextUtils.isEmpty(innerkey)) {
                            continue;
                        }
                        if (textsItem.opt(innerkey) instanceof String) {
                            inner.put(innerkey, textsItem.optString(innerkey));
                        }
                    }
                }

                // Numbers, booleans, arrays and JSON null leave value null, so those keys are
                // dropped.
                if (value == null) {
                    continue;
                }

                sourceTextMap.put(key, value);
            }

            removeEnglishValues(sourceTextMap);

            final List<TranslateRequest.SourceText> sourceTextList = new ArrayList<>();
            for (Map.Entry<String, Object> sourceTextEntry : sourceTextMap.entrySet()) {
                TranslateRequest.SourceText sourceText = null;
                // Only String values become SourceText entries. For example texts
                // {"a":"Grüße","b":"Hello","c":{"x":"y"}} leaves only key a: b was removed as
                // English and c holds a map.
                if (sourceTextEntry == null || !(sourceTextEntry.getValue() instanceof String)) {
                    continue;
                }
                sourceText = new TranslateRequest.SourceText();
                sourceText.key = sourceTextEntry.getKey();
                sourceText.formatType = "text";
                sourceText.text = (String) sourceTextEntry.getValue();
                sourceTextList.add(sourceText);
            }

            // Runs before the request is built so keys translated earlier are not sent again; the
            // response then holds only the keys returned by this call.
            filterSourceText(sourceTextList, cacheMap);
            String t = "" + System.currentTimeMillis();
            ACLog.d(TAG, "antTranslate:" + t);
            IAPAsyncTask.asyncTask(new Runnable() {
                @Override
                public void run() {
                    TranslateFacade translateFacade = RPCProxyHost.getInterfaceProxy(TranslateFacade.class, "ac_biz");
                    TranslateRequest translateRequest = new TranslateRequest();
                    translateRequest.appId = acPluginContext.miniProgramAppID;
                    // The target language is fixed to English, and sourceLang stays unset.
                    translateRequest.targetLang = "en";
                    translateRequest.sourceTexts = sourceTextList;
                    try {

                        TranslateResult translateResult = translateFacade.translate(translateRequest);
                        // A null result or a false overall success flag fails the whole call with
                        // 60003, even if some entries were translated.
                        if (null == translateResult || !translateResult.success) {
                            callback.onResult(BridgeResponse.newError(60003, "翻译失败").get());
                            return;
                        }

                        List<TranslateResult.TranslatedText> translatedTextList = translateResult.translatedTexts;
                        JSONObject resultList = new JSONObject();
                        if (translatedTextList != null) {
                            for (TranslateResult.TranslatedText translatedText : translatedTextList) {
                                // Entries are judged one by one: a failed or keyless entry is left
                                // out of both the response and the cache, while the rest still
                                // succeed.
                                if (translatedText == null || !translatedText.success || TextUtils.isEmpty(translatedText.key)) {
                                    continue;
                                }
                                resultList.put(translatedText.key, translatedText.text);
                                cacheMap.put(translatedText.key, translatedText.text);
                            }
                        }

                        callback.onResult(BridgeResponse.SUCCESS.get().put("translatedTexts", resultList));

                    } catch (Exception e) {
                        // Any exception from the proxy call or from JSONObject.put ends with the
                        // same 60003 error as an unsuccessful result.
                        callback.onResult(BridgeResponse.newError(60003, "翻译失败").get());
                        return;
                    }
                }
            });


        } else {
            callback.onResult(BridgeResponse.newError(60001, "必填参数texts缺失").get());
        }
    }
}
