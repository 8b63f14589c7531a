/*
 * Fetches template records for a batch of render requests from a remote source, and may throw on
 * failure.
 */
package com.alipay.plus.android.render.component;

import com.alipay.plus.android.render.model.RenderData;
import com.alipay.plus.android.render.model.TemplateInfo;

import java.util.List;

public interface RemoteTemplateComponent {

    List<TemplateInfo> get(List<RenderData> requestData) throws Exception;

}
