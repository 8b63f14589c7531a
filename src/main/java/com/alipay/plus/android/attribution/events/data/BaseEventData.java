/*
 * Serializable root of the event data types; it carries the required content_id and a helper that
 * turns success flags into status strings.
 */
package com.alipay.plus.android.attribution.events.data;

import androidx.annotation.NonNull;

import com.alipay.plus.android.attribution.events.annotations.Required;

import java.io.Serializable;

/**
 * 基础数据，请使用子类
 */
public abstract class BaseEventData implements Serializable {
    /**
     * 内容唯一ID
     */
    @Required
    public String content_id;

    /**
     * Maps true to "1" and false to "0", the format subclasses store in their status fields.
     */
    @NonNull
    protected static String successString(boolean success) {
        if (success) {
            return "1";
        } else {
            return "0";
        }
    }

    public static class MockedData extends BaseEventData {

    }
}
