package com.alipay.plus.android.asap.base.initialization

import android.app.Application

import com.alipay.plus.android.asap.base.IComponentManager
import com.alipay.plus.android.asap.base.common.config.AssetsConfiguration

/** 组件初始化回调接口 */
interface ComponentLoggableInitialization {
  /**
   * Asap‐base的初始化回调
   *
   * @param application app级的context
   * @param assetConfig asap-base配置文件
   * @param iComponentManager IComponentManager的实现类
   */
  fun init(
    application: Application,
    assetConfig: AssetsConfiguration,
    iComponentManager: IComponentManager
  )
}
