/*
 * Holds string keys for diagnostic log parameters; DiagnosticLogItem.Builder writes three of them.
 */
package com.alipay.plus.android.asap.base.diagnostic

object DiagnosticConstant {
  /** 事件名 */
  const val EVENT_NAME: String = "eventName"
  /** 异常堆栈 */
  const val STACKTRACE: String = "stackTrace"
  /** 错误码 */
  const val ERROR_CODE: String = "errorCode"
  /** 错误信息 */
  const val ERROR_MSG: String = "errorMsg"
}
