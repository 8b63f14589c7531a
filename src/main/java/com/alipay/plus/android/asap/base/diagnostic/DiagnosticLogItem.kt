/*
 * Collects diagnostic strings in a chained Builder whose map becomes the item's params, which
 * DiagnosticUtil forwards to the logger; a repeated key keeps the last value.
 */
package com.alipay.plus.android.asap.base.diagnostic

import android.util.Log

class DiagnosticLogItem {
  val params: Map<String, String>

  private constructor(params: Map<String, String>) {
    this.params = params
  }

  class Builder {
    private val params: HashMap<String, String> = HashMap()

    /** 添加异常信息日志内容 */
    fun setStackTrace(stackTrace: Throwable): Builder {
      var ss: String? = Log.getStackTraceString(stackTrace)
      // Traces over 10240 characters are replaced by the exception message alone.
      if (ss != null && ss!!.length > 1024 * 10) {
        ss = stackTrace.message.toString()
      } else {
        // Example: "a\nb,c" becomes "a###b c".
        ss = ss!!.replace("\n".toRegex(), "###").replace(",".toRegex(), " ")
      }
      params[DiagnosticConstant.STACKTRACE] = ss!!
      return this
    }

    /** 添加错误码日志内容 */
    fun setErrorCode(errorCode: Int): Builder {
      params[DiagnosticConstant.ERROR_CODE] = errorCode.toString()
      return this
    }

    /** 添加错误msg日志内容 */
    fun setErrorMsg(errorMsg: String): Builder {
      params[DiagnosticConstant.ERROR_MSG] = errorMsg.toString()
      return this
    }

    /** 扩展内容 */
    fun setExtras(extras: Map<String, String>): Builder {
      for ((key, value) in extras) {
        params[key] = value
      }
      return this
    }

    fun build(): DiagnosticLogItem {
      // The item keeps the builder's map itself rather than a copy.
      return DiagnosticLogItem(params)
    }
  }
}
