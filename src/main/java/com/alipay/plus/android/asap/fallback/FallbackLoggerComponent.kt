/*
 * Answers every ComponentLoggable call with a failure instead of recording anything. Each of the
 * five methods logs a debug line tagged ASAP_SDK when the logger extension is registered. It then
 * passes COMPONENT_INIT_ERROR's code and message to the LogCallBack, if one was given. The page
 * object, item and value arguments are never read and nothing is stored, so pageStart and pageEnd
 * need no pairing.
 */
package com.alipay.plus.android.asap.fallback

import com.alipay.plus.android.asap.base.ComponentLoggable
import com.alipay.plus.android.asap.base.common.ComponentError
import com.alipay.plus.android.asap.base.common.callback.LogCallBack
import com.alipay.plus.android.asap.base.common.extension.AsapExtensionManager
import com.alipay.plus.android.asap.base.common.extension.AsapLoggerExtensionProxy
import com.alipay.plus.android.asap.base.logger.LogContentItem

/** Stand-in that logs and fails every log call with COMPONENT_INIT_ERROR. */
class FallbackLoggerComponent : ComponentLoggable {

    /**
     * Nothing about the page is remembered, so a later pageEnd for the same name also just fails.
     */
    override fun pageStart(name: String, page: Any, back: LogCallBack?) {
        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("ASAP_SDK", "Uninitialized or missing dependency libraries")
        // Returning on a null callback leaves the debug line as the only trace of the call.
        back ?: return
        back.onFailure(ComponentError.COMPONENT_INIT_ERROR.code, ComponentError.COMPONENT_INIT_ERROR.massage)
    }

    override fun pageEnd(name: String, page: Any, item: LogContentItem?, back: LogCallBack?) {
        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("ASAP_SDK", "Uninitialized or missing dependency libraries")
        back ?: return
        back.onFailure(ComponentError.COMPONENT_INIT_ERROR.code, ComponentError.COMPONENT_INIT_ERROR.massage)
    }

    /**
     * click, exposure and error share this same body; the item and value may be null and are not
     * read.
     */
    override fun click(name: String, item: LogContentItem?, value: String?, back: LogCallBack?) {
        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("ASAP_SDK", "Uninitialized or missing dependency libraries")
        back ?: return
        back.onFailure(ComponentError.COMPONENT_INIT_ERROR.code, ComponentError.COMPONENT_INIT_ERROR.massage)
    }

    override fun exposure(name: String, item: LogContentItem?, value: String?, back: LogCallBack?) {
        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("ASAP_SDK", "Uninitialized or missing dependency libraries")
        back ?: return
        back.onFailure(ComponentError.COMPONENT_INIT_ERROR.code, ComponentError.COMPONENT_INIT_ERROR.massage)
    }

    override fun error(name: String, item: LogContentItem?, value: String?, back: LogCallBack?) {
        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("ASAP_SDK", "Uninitialized or missing dependency libraries")
        back ?: return
        back.onFailure(ComponentError.COMPONENT_INIT_ERROR.code, ComponentError.COMPONENT_INIT_ERROR.massage)
    }

}
