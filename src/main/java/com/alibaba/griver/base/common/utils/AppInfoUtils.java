package com.alibaba.griver.base.common.utils;

import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;

/**
 * Reads a mini app's published info, written from its caller (LanguageUtils' localized name,
 * description and icon): the app's per-language texts, keyed by language tag, from its extendInfos.
 */
public class AppInfoUtils {
    public static JSONObject getLanguages(AppModel appModel) {
        return appModel == null ? null : JSONUtils.getJSONObject(appModel.getExtendInfos(), "languages", null);
    }
}
