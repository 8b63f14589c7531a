/*
 * Contract for an engine that turns a template and a JSON data string into a View, reporting its
 * own version string and letting failures surface as exceptions.
 */
package com.alipay.plus.android.render.renderengine;

import android.content.Context;
import android.view.View;

import com.alipay.plus.android.render.ActionHandler;
import com.alipay.plus.android.render.model.TemplateInfo;

public interface IRenderEngine {
    String getVersion();
    View render(Context context, TemplateInfo templateInfo, String dynamicData, ActionHandler actionHandler) throws Exception;
}
