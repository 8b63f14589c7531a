package my.com.dorrevia.common.internal.networksdk.common.processor

import com.torlador.networksdk.common.model.NetworkChainInfo

/**
 * 日志处理器
 */
interface ILoggingProcessor {
    /**
     * 保存请求信息日志.
     */
    fun saveLog(chainInfo: NetworkChainInfo)

    /**
     * 保存异常信息日志.
     */
    fun saveLog(chainInfo: NetworkChainInfo, e: Throwable)
}
