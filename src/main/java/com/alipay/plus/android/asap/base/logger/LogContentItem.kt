/*
 * Builds the parameter map of one log entry: each setter stores a value under its LoggerConstant
 * key, setExtras adds arbitrary keys, and build hands the map to a LogContentItem whose params
 * reach ComponentLoggableInternal.log, as DiagnosticUtil does with a diagnostic item's params. A
 * key set twice keeps the last value, so call order decides whether a named setter or setExtras
 * wins.
 */
package com.alipay.plus.android.asap.base.logger

import java.util.concurrent.ConcurrentHashMap

class LogContentItem {
  /**
   * Exposed as a read-only Map, but it is the builder's ConcurrentHashMap itself.
   */
  val params: Map<String, String>

  private constructor(params: ConcurrentHashMap<String, String>) {
    this.params = params
  }

  class Builder {
    /**
     * A ConcurrentHashMap takes writes from several threads but rejects null keys and values,
     * which is why every setter takes non-null strings.
     */
    private val params: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    /** 添加空间Code日志内容 */
    fun setSpaceCode(spaceCode: String): Builder {
      params[LoggerConstant.SPACE_CODE] = spaceCode
      return this
    }

    /** 添加占位ID日志内容 */
    fun setPositionId(positionId: String): Builder {
      params[LoggerConstant.POSITION_ID] = positionId
      return this
    }

    /** 添加请求投放策略ID日志内容 */
    fun setDeliveryPlanId(deliveryPlanId: String): Builder {
      params[LoggerConstant.DELIVER_PLAN_ID] = deliveryPlanId
      return this
    }

    /** 添加请求场景ID日志内容 */
    fun setSceneId(sceneId: String): Builder {
      params[LoggerConstant.SCENE_ID] = sceneId
      return this
    }

    /** 添加内容元素类型日志内容 */
    fun setElementType(elementType: String): Builder {
      params[LoggerConstant.ELEMENT_TYPE] = elementType
      return this
    }

    /** 添加内容配置ID日志内容 */
    fun setContentConfigId(contentConfigId: String): Builder {
      params[LoggerConstant.CONTENT_CONFIG_ID] = contentConfigId
      return this
    }

    /** 添加内容ID日志内容 */
    fun setContentId(contentId: String): Builder {
      params[LoggerConstant.CONTENT_ID] = contentId
      return this
    }

    /** 添加traceCodeID日志内容 */
    fun setTraceCode(traceCode: String): Builder {
      params[LoggerConstant.TRACE_CODE] = traceCode
      return this
    }

    /** 添加空间ID日志内容 */
    fun setSpaceId(spaceId: String): Builder {
      params[LoggerConstant.SPACE_ID] = spaceId
      return this
    }

    /** 添加小程序Id日志内容 */
    fun setMiniProgramId(miniProgramId: String): Builder {
      params[LoggerConstant.MINI_PROGRAM_ID] = miniProgramId
      return this
    }

    /** 添加小程序版本日志内容 */
    fun setMiniProgramVersion(miniProgramVersion: String): Builder {
      params[LoggerConstant.MINI_PROGRAM_VERSION] = miniProgramVersion
      return this
    }

    /** 添加预算控制投放方式日志内容 */
    fun setBudgetControlDeliveryMode(budgetControlDeliveryMode: String): Builder {
      params[LoggerConstant.BUD_GET_CONTROL_DELIVER_MODE] = budgetControlDeliveryMode
      return this
    }

    /** 添加业务单元Code日志内容 */
    fun setBusinessUnitCode(businessUnitCode: String): Builder {
      params[LoggerConstant.BUSINESS_UNIT_CODE] = businessUnitCode
      return this
    }

    /** 添加投放任务ID日志内容 */
    fun setDeliveryTaskId(deliveryTaskId: String): Builder {
      params[LoggerConstant.DELIVERY_TASK_ID] = deliveryTaskId
      return this
    }

    /** 添加行业组织ID日志内容 */
    fun setIndustryOrgId(industryOrgId: String): Builder {
      params[LoggerConstant.INDUSTRY_ORG_ID] = industryOrgId
      return this
    }

    /** 添加 用户ID */
    fun setUserId(userId: String): Builder {
      params[LoggerConstant.USER_ID] = userId
      return this
    }

    /** 添加 Scm */
    fun setScmUUID(scmUUID: String): Builder {
      params[LoggerConstant.SCM_UUID] = scmUUID
      return this
    }

    /** 扩展内容 */
    fun setExtras(extras: Map<String, Any?>): Builder {
      for ((key, value) in extras) {
        // Values are turned into strings and null becomes an empty string, since the map cannot
        // hold null; example: {count=3, tag=null} stores count="3" and tag="".
        params[key] = value?.toString() ?: ""
      }
      return this
    }

    /**
     * Calling build twice returns two items sharing one map, so setters called after build also
     * change earlier items.
     */
    fun build(): LogContentItem {
      return LogContentItem(params)
    }
  }
}
