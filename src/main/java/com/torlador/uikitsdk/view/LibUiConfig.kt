/*
 * Library-wide logging, input-state and font setup.
 */
package com.torlador.uikitsdk.view

import kotlin.LazyThreadSafetyMode

private var externalLogger: ILibUiLogger? = null
var isInputViewSaveStateDisable = false

/**
 * Resolved once, on first access. Calling initLibUiConfig after that no longer changes the logger.
 */
val logger: ILibUiLogger by lazy(LazyThreadSafetyMode.NONE) {
    externalLogger ?: DefaultLogger()
}

// 初始化函数（公共API）
fun initLibUiConfig(log: ILibUiLogger, converter: FontSupport.Converter) {
    externalLogger = log
    FontSupport.init(converter)
}
