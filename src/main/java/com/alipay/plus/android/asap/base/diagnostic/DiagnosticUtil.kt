/*
 * Sends a DiagnosticLogItem's params to the component logger under the log type's value with
 * behavior id "diagnostic", and swallows any error so the caller's flow goes on.
 */
package com.alipay.plus.android.asap.base.diagnostic

import com.alipay.plus.android.asap.base.IComponentManager
import com.alipay.plus.android.asap.base.logger.ComponentLoggableInternal
import com.alipay.plus.android.asap.base.logger.LogContentItem

object DiagnosticUtil {
  /**
   * 错误上报 放在try catch中，不影响主流程
   *
   * 组件级别的log上报
   *
   * @param manager
   * @param typeName 日志类型
   * @param log 要上报日志内容
   */
  fun exceptionReporter(
    manager: IComponentManager,
    typeName: DiagnosticLogType,
    log: DiagnosticLogItem
  ) {
    try {
      // Only an existing configuration with diagnostics off stops the report; a null configuration
      // lets it through.
      if (manager.configuration != null
          && manager.configuration?.isDiagnostic == false
      ) { // 关闭diagnostic功能，直接return
        return
      }
      // An empty item logs nothing.
      if (log.params.isNotEmpty()) {
        val builder: LogContentItem.Builder = LogContentItem.Builder().setExtras(log.params)
        (manager.componentLoggable as ComponentLoggableInternal)
            .log(typeName.value, "diagnostic", builder.build())
      }
    } catch (e: Throwable) {
      e.printStackTrace()
    }
  }
}
