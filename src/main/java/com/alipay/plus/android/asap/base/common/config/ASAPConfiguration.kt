package com.alipay.plus.android.asap.base.common.config

/**
 * Every field is optional, and null means the setting was not given.
 */
class ASAPConfiguration() {

    var logUploadURL: String? = null

    var rpcURL: String? = null

    var presetWidgetTemplateFilePath: String? = null // Path of the preset widget template file

    var rpcTimeout: Int? = null

    var fontType: Map<String, String>? = null // Used to configure font-style to font name map

    var resourcePlaceholder: Int? = null // Used to configure an image resource for placeholder

    /**
     * Sets the three URL and path settings. The timeout, fonts and placeholder stay null.
     */
    constructor(
        logUploadURL: String?,
        rpcURL: String?,
        presetWidgetTemplateFilePath: String? = null
    ) : this() {
        this.logUploadURL = logUploadURL
        this.rpcURL = rpcURL
        this.presetWidgetTemplateFilePath = presetWidgetTemplateFilePath
    }
}
