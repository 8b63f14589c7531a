/*
 * Reports the WebView type, first from the runtime proxy and otherwise from a static method found
 * by reflection, and grades "SYSTEM_BUILD_IN" as LOW and every other answer as HIGH.
 */
package com.alibaba.ariver.app.api.performance.runtime.judgement;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.performance.DLog;
import com.alibaba.ariver.app.api.performance.RuntimeEnvironmentType;
import com.alibaba.ariver.app.api.performance.runtime.GradeStrategy;

import java.lang.reflect.Method;

public class WebViewTypeJudgement extends AbstractGradeJudgement {
    private final static String TAG = "WebViewTypeJudgement";

    /**
     * Cached per instance after the first successful lookup.
     */
    private Method getWebViewTypeMethod;

    @Override
    public String invoke() {
        try {
            String webViewType = getRuntimeEnvironmentProxy().getWebViewType();
            // The reflective fallback runs only when the proxy exists and answers null or empty;
            // if the proxy is null, the call throws and "" is returned.
            if (!TextUtils.isEmpty(webViewType)) {
                return webViewType;
            }

            if (getWebViewTypeMethod == null) {
                getWebViewTypeMethod =
                        Class.forName("com.alipay.mobile.nebula.util.H5Utils")
                                .getDeclaredMethod("getWebViewType");
            }
            return (String) getWebViewTypeMethod.invoke(null);
        } catch (Throwable e) {
            DLog.e(TAG, "invoke error", e);
        }
        return "";
    }


    @Override
    public RuntimeEnvironmentType getRuntimeEnvironmentType() {
        RuntimeEnvironmentType type = RuntimeEnvironmentType.HIGH;
        String invoke = invoke();
        // Any other string, including "" after a failure, grades HIGH; the raw string becomes the
        // type's value.
        if ("SYSTEM_BUILD_IN".equals(invoke)) {
            type = RuntimeEnvironmentType.LOW;
        }
        type.setValue(invoke);
        return type;
    }

    @Override
    public GradeStrategy gradeStrategy() {
        return GradeStrategy.WEB_VIEW_TYPE;
    }
}
