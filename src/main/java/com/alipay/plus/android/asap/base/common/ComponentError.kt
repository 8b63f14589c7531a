/*
 * Enumerates SDK error kinds, each pairing a numeric code with an English message; 1001 to 1003
 * cover the local configuration file, 1020 component setup, 1200 to 1203 RPC calls, and 1300 to
 * 1500 mini program and widget errors.
 */
package com.alipay.plus.android.asap.base.common

import com.alipay.plus.android.asap.base.common.config.Business

/**
 * 钱包商户小程序 业务异常code定义 10XX：SDK组件异常 10XX：ASAP业务组件异常 1001：ASAPLocalConfiguration.json文件没有读取成功
 * 1002：ASAPLocalConfiguration.json文件解析失败 1003：ASAPLocalConfiguration.json文件配置中没有ASAP组件配置信息
 * 1020：ASAP组件初始化失败 1200：ASAP业务RPC调用失败 1201：ASAP RPC 调用失败Server失败
 * 1202：ASAP业务RPC调用失败,请求参数异常 1203: ASAP业务RPC调用失败,失败返回 1300：未找到开通小程序业务对应的id
 */
enum class ComponentError(val code: Int, var massage: String, var throwable: Throwable? = null) {

  /**
   * massage and throwable are var on singleton constants, so a value written to one constant is
   * seen by every later user of it.
   */
  INIT_CONFIG_FILE_ERROR(
    1001,
    "Initialization failed，Failed to read configuration file, check if ASAPLocalConfiguration.json exists"
  ),

  INIT_CONFIG_PARSING_ERROR(
    1002,
    "Initialization failed，Configuration file parsing failed, please check JSON format"
  ),

  /**
   * The message embeds Business.ASAP once, when the enum class is initialized.
   */
  INIT_CONFIG_NOT_ASAP_ERROR(1003, "Initialization failed, " + Business.ASAP + " configuration not found"),

  COMPONENT_INIT_ERROR(1020, "Component not initialized successfully or dependency library is missing"),
  BUSINESS_RPC_CLASS_ERROR(1200, "RPC call failed"),
  BUSINESS_RPC_NETWORK_ERROR(1201, "RPC call Server failed"),
  BUSINESS_PARAM_ERROR(1202, "RPC Parameter exception"),
  BUSINESS_RPC_CALL_ERROR(1203, "RPC return failed"),
  MINI_PROGRAM_BUSINESS_PARAM_ERROR(2, "Mini program parameter exception"),
  MINI_PROGRAM_BUSINESS_CODE_ERROR(1300, "Log no instance of businessCode found"),
  WIDGET_RENDER_ERROR(1400, "widget render error"),
  WIDGET_RENDER_BUSINESS_ERROR(1500, "business widget  parameter exception")
}
