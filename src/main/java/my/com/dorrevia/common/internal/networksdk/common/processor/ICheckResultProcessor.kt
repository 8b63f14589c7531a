package my.com.dorrevia.common.internal.networksdk.common.processor

import com.torlador.networksdk.common.model.NetworkChainInfo
import com.torlador.networksdk.common.model.exception.NetworkException

/**
 * 检测请求、响应、异常的处理器
 */
interface ICheckResultProcessor {
    /**
     * 对其基本的结果自行处理.
     * 如果无问题，正常返回，
     * 遇到需要提示用户的错误信息，抛出一个[NetworkException].
     */
    fun checkResult(packageData: NetworkChainInfo)

    /**
     * 将异常转换为对外抛出的[NetworkException].
     */
    fun checkResult(e: Throwable): NetworkException
}
