package com.alipay.plus.android.asap.base.initialization

import android.app.Application

import com.alipay.plus.android.asap.base.IComponentManager

/** 组件初始化回调接口 */
interface ASAPWidgetComponentInitialization {

  /**
   * Asap‐Widget的初始化回调
   *
   * @param application app级的context
   * @param asap IComponentManager的实现类
   */
  fun init(application: Application, asap: IComponentManager)
}
