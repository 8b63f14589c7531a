/*
 * Turns a content item's SPM configuration into click or exposure tracking parameters, and stores
 * user behavior records for content items. It is a stateless object. buildTrackingParams reads the
 * item's spmKey attribute, finds the matching SPM entry and returns a flat string map.
 * saveBehavior checks the item's scm for a space code and then hands the write to the NETWORK
 * executor. On that executor, writeBehaviorVO builds a BehaviorVO and passes it to
 * BehaviorDataStorage.
 */
package com.alipay.plus.android.asap.business.helper

import android.text.TextUtils
import com.alipay.plus.android.asap.base.businiess.BusinessActionType
import com.alipay.plus.android.asap.base.businiess.model.BehaviorVO
import com.alipay.plus.android.asap.base.businiess.model.ContentItem
import com.alipay.plus.android.asap.base.businiess.model.SPM
import com.alipay.plus.android.asap.base.common.datastorage.BehaviorDataStorage
import com.alipay.plus.android.asap.base.common.extension.AsapExtensionManager
import com.alipay.plus.android.asap.base.common.extension.AsapLoggerExtensionProxy
import com.alipay.plus.android.asap.base.common.tools.AsapExecutorUtils
import com.alipay.plus.android.asap.base.common.tools.ExecutorType

object SelfRenderingBehaviorTools {
    /**
     * 构造元素点击及曝光打点参数
     */
    @JvmStatic
    fun buildTrackingParams(
        type: BusinessActionType,
        spm: SPM?,
        cItem: ContentItem,
        spmIndex: Int?
    ): LinkedHashMap<String, String> {
        val logTag = "SelfRenderingBehaviorTools"
        val result = LinkedHashMap<String, String>()
        // With no SPM there is nothing to match against, so the empty map is returned and the call
        // is only logged.
        if (null == spm) {
            val loggerProxy = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
            loggerProxy?.d(logTag, "SPM is null")
            return result
        }
        // The item's spmKey attribute selects the SPM entry; a missing or empty attribute falls
        // back to the entry keyed "default".
        var spmKey: String? = ""
        if (cItem.attributes != null) {
            spmKey = cItem.attributes?.get("spmKey")
        }
        if (TextUtils.isEmpty(spmKey)) {
            spmKey = "default"
        }

        // forEach is inline, so each return inside exits the whole function: only the first entry
        // with a matching key is used, and with no match the empty map from the end is returned.
        spm.dItems?.forEach { item ->
            if (TextUtils.equals(item.key, spmKey)) {
                val eventType = item.eventType
                if (eventType.isNullOrEmpty()) {
                    val loggerProxy = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                    loggerProxy?.d(logTag, "eventType is null")
                    return result
                }

                // CLICKED looks for "click" and every other action type looks for "exposure", by
                // substring, so an eventType like "click,exposure" allows both.
                val searchEvent = if (type == BusinessActionType.CLICKED) "click" else "exposure"
                if (!eventType.contains(searchEvent)) {
                    val loggerProxy = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                    loggerProxy?.d(logTag, "No reported event $searchEvent found")
                    return result
                }

                // The scm entries go in first, so spmId, key, type and name written below
                // overwrite any scm entries of the same name.
                cItem.scm?.forEach {
                    result[it.key] = it.value ?: ""
                }
                var value: String? = item.value
                // The suffix is the 1-based position: value "d5" with spmIndex 0 becomes "d5_1"; a
                // null spmIndex leaves "d5".
                value = if (spmIndex != null && value != null) {
                    value + "_" + (spmIndex + 1)
                } else {
                    value
                }
                // Null parts are dropped, not joined: a="a1", b="b2", c=null and value "d5_1" give
                // "a1.b2.d5_1".
                val spmId = listOfNotNull(spm.a, spm.b, spm.c, value).joinToString(".")
                result["spmId"] = spmId
                result["key"] = item.key ?: ""
                result["type"] = item.type ?: ""
                result["name"] = item.name ?: ""
                return result
            }
        }
        return result
    }

    /**
     * 保存用户行为数据
     */
    @JvmStatic
    fun saveBehavior(type: BusinessActionType, cItem: ContentItem) {
        // Only the validation and the hand-off to the executor run inside this try; an exception
        // thrown later inside the queued write is not caught here.
        try {
            val logTag = "SelfRenderingBehaviorTools"
            val spaceCode = cItem.scm?.get("spaceCode") ?: ""
            // A record is written only when scm carries a non-empty spaceCode; otherwise the
            // failure is logged and nothing is stored.
            if (spaceCode.isEmpty() || cItem.scm == null || cItem.scm?.isEmpty() == true) {
                val loggerProxy = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                loggerProxy?.e(logTag, "Fatigue storage failure:spaceCode=${spaceCode},scm=${cItem.scm}")
                return
            }
            // The file write runs on the NETWORK executor, so the caller returns before the record
            // is stored.
            AsapExecutorUtils.getExecutor(ExecutorType.NETWORK).execute {
                writeBehaviorVO(spaceCode, cItem, type)
            }
        } catch (e: Exception) {
            val loggerProxy = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
            loggerProxy?.e("SelfRenderingBehaviorTools", "writeFatigueLog   error:${e.printStackTrace()}", e)
        }
    }

    /**
     * 写用户行为数据
     */
    private fun writeBehaviorVO(spaceCode: String, contentItem: ContentItem, actionType: BusinessActionType) {
        // The record gets the current time and the action type's toString() text.
        val vo = BehaviorVO()
        vo.spaceCode = spaceCode
        vo.actionTime = System.currentTimeMillis()
        // The scm is copied before "disableBehaviorReportWithSDK" is removed, so the item's own
        // map keeps that key.
        vo.contentScm =
            contentItem.scm?.let { LinkedHashMap(it).apply { remove("disableBehaviorReportWithSDK") } }
        vo.actionType = actionType.toString()
        BehaviorDataStorage.get().writeFile(vo)
    }
}
