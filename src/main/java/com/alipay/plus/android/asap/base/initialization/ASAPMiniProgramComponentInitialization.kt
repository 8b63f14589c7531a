package com.alipay.plus.android.asap.base.initialization

import com.alipay.plus.android.asap.base.IComponentManager

/** 组件初始化回调接口 */
interface ASAPMiniProgramComponentInitialization {
  /**
   * Asap‐miniProgram的初始化回调
   *
   * @param manager IComponentManager的实现
   */
  fun init(manager: IComponentManager)
}
