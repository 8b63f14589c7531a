/*
 * Defines the fixed key names under which LogContentItem.Builder's named setters store log fields,
 * one constant per setter.
 */
package com.alipay.plus.android.asap.base.logger

class LoggerConstant {
  /**
   * Declared as const vals in a companion object, so they are compile-time constants read as
   * LoggerConstant.NAME without an instance; changing a value changes the key in every log entry
   * that uses it, and extras passed with the same string overwrite the setter's value.
   */
  companion object {
    /** 空间Code */
    const val SPACE_CODE: String = "spaceCode"
    /** 占位ID */
    const val POSITION_ID: String = "positionId"
    /** 请求投放策略ID */
    const val DELIVER_PLAN_ID: String = "deliveryPlanId"
    /** 请求场景ID */
    const val SCENE_ID: String = "sceneId"
    /** 内容元素类型 */
    const val ELEMENT_TYPE: String = "elementType"
    /** 内容配置ID */
    const val CONTENT_CONFIG_ID: String = "contentConfigId"
    /** 内容ID */
    const val CONTENT_ID: String = "contentId"
    /** traceCodeID */
    const val TRACE_CODE: String = "traceCode"
    /** 空间ID */
    const val SPACE_ID: String = "spaceId"
    /** 小程序Id */
    const val MINI_PROGRAM_ID: String = "miniProgramId"
    /** 小程序版本 */
    const val MINI_PROGRAM_VERSION: String = "miniProgramVersion"
    /** 预算控制投放方式 */
    const val BUD_GET_CONTROL_DELIVER_MODE: String = "budgetControlDeliveryMode"
    /** 业务单元Code */
    const val BUSINESS_UNIT_CODE: String = "businessUnitCode"
    /** 投放任务ID */
    const val DELIVERY_TASK_ID: String = "deliveryTaskId"
    /** 行业组织ID */
    const val INDUSTRY_ORG_ID: String = "industryOrgId"
    /** 用户ID */
    const val USER_ID: String = "userId"
    /** UUID */
    const val SCM_UUID: String = "scmUUID"
  }
}
