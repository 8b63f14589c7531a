/*
 * Mutable widget record linking a position id and language to a template code and version;
 * requestDigest holds the parameter digest that WidgetDataManager stamps on server results and
 * builds cache keys from.
 */
package com.alipay.plus.tiny.dynamic.widget.api.data;

import com.alibaba.fastjson.JSONObject;

public class Widget {
    
    public String                id;
    public String                languageCode;
    public String                templateCode;
    public String                templateVersion;
    public String                requestDigest;
    
    public JSONObject            placeholderData;
    public JSONObject            spmInfo;
    public Template              template;
    public String                extInfo;
}
