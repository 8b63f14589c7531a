/*
 * Describes a layout either as inline content in data or as a source address in src with query
 * parameters in params. Equality compares all three fields, and hashCode uses the first non-null
 * of data, src and params, so equal layouts hash alike.
 */
package com.alibaba.ariver.commonability.map.app.data;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class Layout {
    public    String     src;
    //属性数据
    public    JSONObject params;
    //布局内容
    public    String     data;

    /*
     * 返回是否相等
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof Layout)) return false;
        Layout layout = (Layout) o;
        if (src != null ? !src.equals(layout.src) : layout.src != null) return false;
        if (params != null ? !params.equals(layout.params) : layout.params != null) return false;
        if (data != null ? !data.equals(layout.data) : layout.data != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        if (data != null) {
            return data.hashCode();
        } else if (src != null) {
            return src.hashCode();
        }
        // Falls back to the params hash when both data and src are null, so two such layouts
        // with equal params hash the same.
        return params != null ? params.hashCode() : 0;
    }

    /**
     * Returns null when inline data is set or src is missing. Otherwise it returns src with each
     * non-null param appended as key=value; for example, src "p" with params {a:1, b:null} gives
     * "p?a=1".
     */
    public String toURL() {
        if (data != null) {
            return null;
        }
        if (src == null) {
            return null;
        }
        if (params == null || params.isEmpty()) {
            return src;
        }
        StringBuilder sb = new StringBuilder(src);
        boolean isFirst = true;
        sb.append('?');
        for (Map.Entry<String, Object> entry : this.params.entrySet()) {
            Object value = entry.getValue();
            // Null values are skipped without adding a separator, so isFirst, rather than the loop
            // index, decides where the first '&' goes.
            if (value == null) {
                continue;
            }
            if (!isFirst) {
                sb.append('&');
            } else {
                isFirst = false;
            }
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(value.toString());
        }
        return sb.toString();
    }
}
