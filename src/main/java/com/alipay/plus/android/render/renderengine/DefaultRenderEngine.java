/*
 * Turns a template's configuration text into a view tree and fills it with runtime data: the
 * config is parsed into a model, a UI service builds views from its layout model, then the JSON
 * data is bound over the whole tree. Both services are created once per engine and reused by each
 * render call.
 */
package com.alipay.plus.android.render.renderengine;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.plus.android.render.ActionHandler;
import com.alipay.plus.android.render.model.TemplateInfo;
import com.alipay.plus.android.render.renderengine.databind.DataBindService;
import com.alipay.plus.android.render.renderengine.model.TemplateModelData;
import com.alipay.plus.android.render.renderengine.uicreate.UiCreateService;
import com.alipay.plus.android.render.renderengine.util.ModelUtil;

public class DefaultRenderEngine implements IRenderEngine {
    public static final String TAG = "DefaultRenderEngine";

    private UiCreateService mUiCreateService;
    private DataBindService mDataBindService;

    public DefaultRenderEngine(){
        mUiCreateService = new UiCreateService();
        mDataBindService = new DataBindService();
    }

    @Override
    public String getVersion() {
        return "1.0.0";
    }

    @Override
    public View render(Context context, TemplateInfo templateInfo, String dynamicData, ActionHandler actionHandler) throws Exception{
        // Parse errors and failures in either service propagate to the caller as exceptions;
        // binding walks the views built in the step before, so creation must come first, and if
        // the parsed data is null DataBindService binds nothing.
        TemplateModelData templateModelData = ModelUtil.parseTemplate(templateInfo.templateConfig);
        View view = mUiCreateService.create(context, templateModelData.layoutModel, actionHandler);
        JSONObject dynamicDataJson = JSON.parseObject(dynamicData);
        mDataBindService.bindData(context, view, dynamicDataJson);
        return view;
    }
}
