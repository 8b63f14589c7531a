package com.alipay.plus.android.asap.base.diagnostic

/** diagnostic logType数据 */
enum class DiagnosticLogType(val value: String) {
  /** ASAPBusiness初始化logType */
  ASAP_BUSINESS_INIT("ASAPBusiness_Init"),

  /** ASAPBusiness拉取配置数据logType */
  ASAP_BUSINESS_PULL("ASAPBusiness_Pull"),

  /** ASAPBusiness渲染logType */
  ASAP_BUSINESS_RENDER("ASAPBusiness_Render"),

  /** widget初始化logType */
  WIDGET_INIT("Widget_Init"),

  /** widget渲染logType */
  WIDGET_RENDER("Widget_Render"),

  /** 小程序初始化logType */
  MINI_PROGRAM_INIT("MiniProgram_Init"),

  /** 小程序Log logType */
  MINI_PROGRAM_LOG("MiniProgram_Log"),

  /** 小程序pull logType */
  MINI_PROGRAM_PULL("MiniProgram_Pull");
}
