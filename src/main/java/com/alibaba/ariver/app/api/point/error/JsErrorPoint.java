/*
 * Extension point that receives a JavaScript error message and the page it came from; either
 * argument may be null.
 */
package com.alibaba.ariver.app.api.point.error;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface JsErrorPoint extends Extension {
    /**
     * 输出H5接收JS错误消息
     * @param errorMessage
     * @param page
     */
    void onJsErrorMessage(@Nullable String errorMessage, @Nullable Page page);
}
