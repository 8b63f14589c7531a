package my.com.dorrevia.common.model

import java.io.Serializable

/**
 * 异常信息配置项
 */
class ExceptionInfo(
    val cause: String?,
    val msg: String?
) : Serializable
