/*
 * Combines plain debug text logging with seed-keyed tracking events carrying parameters.
 */
package my.com.dorrevia.webView.extension

/**
 * 定义了打日志的一些扩展
 */
interface ILoggerProver {
    fun debugLog(message: String)

    fun spmLog(seed: String, params: Map<String, Any>)
}
