package my.com.dorrevia.plugin_base.mvi.model

/**
 * Defaults enable every check except the full-screen error style.
 */
data class CallRequestInfo(
    val needCheckGeneralError: Boolean = true,// 检查网络错误
    val allowGenericError: Boolean = true,// Generic 错误
    val isFullScreenError: Boolean = false,// FullScreen错误
    val isHandleCancelError: Boolean = true,// Cancel 错误
)
