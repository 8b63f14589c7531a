package my.com.dorrevia.common.internal.rpccore

import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.opmpaasexpress.processor.UapVerifyResult

/**
 * Decides and applies human-verification steps for one request/response type.
 */
interface VerifyProcessor<T : RpcRequest, R : RpcResult> {
  /**
   * 根据具体响应数据判断是否需要人机交互。
   *
   * @param result 响应数据。
   * @return 需要返回true，否则返回false。
   */
  fun needVerify(result: R): Boolean

  /**
   * 获取人机交互所需securityId。
   *
   * @param result 响应数据。
   * @return 人机交互所需securityId。
   */
  fun getSecurityId(result: R): String

  /**
   * 处理人机动作。
   *
   * @param uapResult 人机动作交过结果集合。
   */
  fun handleActionResult(uapResult: UapVerifyResult): Unit

  /**
   * 处理人机结果。
   *
   * @param verify 人机验证的结果。
   * @param result 人机动作交过结果集合。
   */
  fun handleVerifyResult(verify: VerifyResult, result: UapVerifyResult)

  /**
   * 若需要更新请求数据。
   *
   * @param request 原始请求数据。
   * @param result  人机验证的结果。
   * @return 若更新成功返回true，否则false。
   */
  fun processRequest(request: T, result: VerifyResult): Boolean

  /**
   * 是否需要二次数据。
   *
   * @param value true执行二次校验。
   */
  fun needDoubleVerify(value: Boolean)

  /**
   * 返回是否需要二此校验。
   *
   * @return true-需要。
   */
  fun isNeedDoubleVerify(): Boolean
}
