package com.alipay.plus.android.asap.base.logger

import com.alipay.plus.android.asap.base.common.callback.LogCallBack

/**
 * Internal logging hook; bizType and logCallback default to null so callers may pass only name,
 * behaviorId and parameter.
 */
internal interface ComponentLoggableInternal {
  /**
   * 打点行为日志内容
   *
   * @param name 日志类型
   * @param behaviorId 日志行为id
   * @param parameter 日志内容
   * @param bizType 业务类型
   * @param logCallback 日志回调接口
   */
  fun log(
    name: String,
    behaviorId: String,
    parameter: LogContentItem?,
    bizType: String? = null,
    logCallback: LogCallBack? = null
  )
}
