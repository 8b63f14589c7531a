/*
 * Holds one rendering template as a database row, keyed by code, version and language together,
 * with its configuration text and the render engine it targets; isLegal checks that the fields a
 * renderer needs are non-empty before the template is used.
 */
package com.alipay.plus.android.render.model;

import android.text.TextUtils;

import com.alipay.plus.android.database.annotation.IAPDatabaseField;
import com.alipay.plus.android.database.annotation.IAPDatabaseTable;

@IAPDatabaseTable
public class TemplateInfo {
    /**
     * templateCode, templateVersion and languageCode are each marked uniqueCombo, so the three
     * together identify a row, not any one of them alone.
     */
    @IAPDatabaseField(canBeNull = false, uniqueCombo = true)
    public String templateCode;
    @IAPDatabaseField(canBeNull = false, uniqueCombo = true)
    public String templateVersion;
    @IAPDatabaseField(canBeNull = false, uniqueCombo = true)
    public String languageCode;
    //模板实际配置内容
    @IAPDatabaseField(canBeNull = false)
    public String templateConfig;
    //模板选用的渲染引擎名称
    @IAPDatabaseField
    public String renderEngineName;
    //模板选用的渲染引擎版本号
    @IAPDatabaseField
    public String renderEngineVersion;

    @IAPDatabaseField(generatedId = true, canBeNull = false)
    public int id;//唯一键


    /**
     * languageCode is not checked here, so a template with an empty or null language still counts
     * as legal.
     */
    public boolean isLegal() {
        return !TextUtils.isEmpty(templateCode) && !TextUtils.isEmpty(templateVersion)
                && !TextUtils.isEmpty(templateConfig) && !TextUtils.isEmpty(renderEngineName) && !TextUtils.isEmpty(renderEngineVersion);
    }

    @Override
    public String toString() {
        // templateConfig and id are left out of this text.
        return "TemplateInfo{" +
                "templateCode='" + templateCode + '\'' +
                ", templateVersion='" + templateVersion + '\'' +
                ", languageCode='" + languageCode + '\'' +
                ", renderEngineName='" + renderEngineName + '\'' +
                ", renderEngineVersion='" + renderEngineVersion + '\'' +
                '}';
    }
}
