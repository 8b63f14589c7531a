/*
 * Checks a SpaceContent and converts it into a WidgetDataModel whose content map holds the space
 * fields and one grid element per content item. Each element carries a URL-encoded JSON tracking
 * block built from the matching SPM entry. The first item is also kept as a flattened copy, with
 * the position suffix stripped from its spmId. When there is only one item, that copy is merged
 * into the top level of the content. If the space properties give a grid item width ratio, the
 * processor also computes the column count, row count and root width and writes them into a new
 * spaceProperties map.
 */
package com.alipay.plus.android.asap.business.helper

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.plus.android.asap.base.businiess.ASAPBusinessException
import com.alipay.plus.android.asap.base.businiess.ProtocolSingleProcess
import com.alipay.plus.android.asap.base.businiess.model.SpaceContent
import com.alipay.plus.android.asap.base.businiess.model.TouchLandingInfo
import com.alipay.plus.android.asap.base.common.extension.AsapExtensionManager
import com.alipay.plus.android.asap.base.common.extension.AsapLoggerExtensionProxy
import com.alipay.plus.android.asap.base.common.tools.AsapUtils
import com.alipay.plus.android.asap.base.widget.WidgetDataModel
import java.io.UnsupportedEncodingException
import kotlin.math.ceil

/**
 * Builds a widget data model from a space content.
 */
class SpaceContentProcessor : ProtocolSingleProcess {

    /**
     * Throws ASAPBusinessException when contentItems is null or empty, when spaceCode is null or
     * empty, or when templateCode or templateVersion is missing or empty in spaceProperties.
     */
    @Throws(UnsupportedEncodingException::class)
    override fun process(spaceContents: SpaceContent): WidgetDataModel {

        // 校验SpaceContent
        if (spaceContents.contentItems == null || spaceContents.contentItems!!.isEmpty()) {
            throw ASAPBusinessException("ContentItems is invalid.", null)
        }
        if (spaceContents.spaceCode.isNullOrEmpty()) {
            throw ASAPBusinessException("SpaceCode is invalid.", null)
        }
        // The template checks run inside apply, so invalid input throws before any content is
        // built.
        val widgetDataModel = WidgetDataModel().apply {
            id = spaceContents.spaceCode
            templateCode = spaceContents.spaceProperties?.get("templateCode") ?: ""
            if (TextUtils.isEmpty(templateCode)) {
                throw ASAPBusinessException("TemplateCode is invalid.", null)
            }
            templateVersion = spaceContents.spaceProperties?.get("templateVersion") ?: ""
            if (TextUtils.isEmpty(templateVersion)) {
                throw ASAPBusinessException("TemplateVersion is invalid.", null)
            }
            // Both maps start empty and nothing below fills them.
            spmInfo = mutableMapOf()
            extendedInfo = mutableMapOf()
        }

        val content = mutableMapOf<String, Any>().apply {
            put("spaceCode", spaceContents.spaceCode ?: "")
        }

        // 转换spaceCode和spaceProperties
        val spaceProperties = spaceContents.spaceProperties ?: emptyMap()
        // This is the original map; it is replaced at the end only when a grid ratio is present.
        content["spaceProperties"] = spaceProperties

        // 添加其他字段
        spaceContents.hasMore?.let {
            content["hasMore"] = it
        }
        spaceContents.extendedAttributes?.let {
            content["extendedAttributes"] = it
        }
        spaceContents.isSuccess?.let {
            content["isSuccess"] = it
        }
        spaceContents.overallOffset?.let {
            content["overallOffset"] = it.toInt()
        }
        
        // 处理SPM信息
        val spm = spaceContents.spm

        val gridData = mutableListOf<Map<String, Any>>()

        var firstSPItemContent = LinkedHashMap<String, Any>()
        // Elements are added to gridData in input order, and the index feeds the 1-based spmId
        // suffix.
        for ((index, item) in spaceContents.contentItems!!.withIndex()) {
            val element = LinkedHashMap<String, Any>()

            element["attributes"] = item.attributes ?: LinkedHashMap<String, String>()
            // sdk_itemType chooses the item type, with "defaultItemType" when that attribute is
            // absent.
            element["itemType"] = item.attributes?.get("sdk_itemType") ?: "defaultItemType"
            element["extendInfo"] = item.extendInfo ?: LinkedHashMap<String, String>()

            element["touchLandingInfo"] = item.touchLandingInfo ?: TouchLandingInfo()

            // 处理trackInfos
            val trackInfoMap = mutableMapOf<String, Any>()
            var attributes = item.attributes ?: emptyMap()
            var spmKey = attributes["spmKey"]
            if (TextUtils.isEmpty(spmKey)) {
                spmKey = "default"
            }
            // Tracking data is filled only when an SPM entry matches the item's spmKey, which
            // falls back to "default"; without a match trackInfoMap stays empty and encodes as
            // "[{}]".
            spm?.dItems?.firstOrNull { TextUtils.equals(it.key, spmKey) }?.let { spmItem ->
                val eventType = spmItem.eventType
                if (eventType != null) {
                    trackInfoMap["shouldTrackExposure"] = eventType.contains("exposure")
                    trackInfoMap["shouldTrackClick"] = eventType.contains("click")
                } else {
                    trackInfoMap["shouldTrackExposure"] = false
                    trackInfoMap["shouldTrackClick"] = false
                }
                trackInfoMap["scm"] = item.scm ?: emptyMap<String, String>()

                val spmInfo = mutableMapOf<String, String>()
                // spmId suffix is the 1-based position of the item
                val spmId = spmItem.value?.let { "${it}_${index + 1}" }
                trackInfoMap["spmId"] =
                    listOfNotNull(spm.a, spm.b, spm.c, spmId).joinToString(".")
                spmInfo["key"] = spmItem.key ?: ""
                spmInfo["type"] = spmItem.type ?: ""
                spmInfo["name"] = spmItem.name ?: ""
                trackInfoMap["spm"] = spmInfo
            }
            // The map is wrapped in a one-element list, serialized with fastjson and then
            // URL-encoded.
            element["trackInfos"] = AsapUtils.encodeUrl(JSON.toJSONString(listOf(trackInfoMap)))

            // Every element has keys, so after the first copy this map is never empty again; only
            // the first item is copied.
            if (firstSPItemContent.isEmpty()) {
                element.forEach {
                    firstSPItemContent[it.key] = it.value
                }
                // apply changes trackInfoMap itself, but the element already holds its encoded
                // string, so only this copy loses the suffix: "a.b.c.d5_1" becomes "a.b.c.d5".
                firstSPItemContent["trackInfos"] = AsapUtils.encodeUrl(
                    JSON.toJSONString(
                        listOf(
                            trackInfoMap.apply {
                                (get("spmId") as? String)?.let {
                                    put(
                                        "spmId",
                                        it.replace(Regex("_[0-9]+$"), "")
                                    )
                                }
                            }
                        )
                    )
                )
            }

            gridData.add(element)
        }

        // Validation guarantees at least one item. A single item is exposed both flattened at the
        // top level and in gridData, while several items appear only in gridData.
        if (gridData.size == 1) {

            firstSPItemContent.forEach { content[it.key] = it.value }
            content["gridData"] = gridData

        } else if (gridData.size > 1) {
            content["gridData"] = gridData
        }

        // gridRowNum that is absent or not an integer leaves rowNum at 1. The finally block then
        // clamps it to the range from 1 to the item count.
        spaceProperties["gridItemScreenWidthRatio"]?.let { ratio ->
            try {
                var rowNum = 1
                try {
                    rowNum = spaceProperties["gridRowNum"]?.toInt() ?: 1
                } catch (ignored: Exception) {
                } finally {
                    if (rowNum > gridData.size) {
                        rowNum = gridData.size
                    }
                    if (rowNum < 1) {
                        rowNum = 1
                    }
                }

                // Five items with rowNum 2 give ceil(2.5) = 3 columns, and a ratio of "0.5" gives
                // a root width of 0.5 × 750 × 3 = 1125.
                val columnNum = ceil(gridData.size.toFloat() / rowNum).toFloat()
                // A ratio that is not a number throws here; the outer catch logs it, and content
                // keeps the original spaceProperties.
                val rootWidth = (ratio.toFloat() * 750 * columnNum).toInt()

                // 更新spaceProperties
                val updatedSpaceProperties = mutableMapOf<String, Any>()

                // 添加原有的spaceProperties
                spaceProperties.forEach { (key, value) ->
                    updatedSpaceProperties[key] = value
                }

                // 添加gridColNum和rootWidth
                updatedSpaceProperties["gridColNum"] = columnNum.toInt()
                // The string gridRowNum is replaced by the clamped integer value.
                updatedSpaceProperties["gridRowNum"] = rowNum
                updatedSpaceProperties["rootWidth"] = rootWidth

                // 更新content中的spaceProperties
                content["spaceProperties"] = updatedSpaceProperties

            } catch (ignored: Exception) {
                AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                    ?.e("ASAP_SDK", "gridItemScreenWidthRatio is invalid.")
            }
        }

        widgetDataModel.content = content

        return widgetDataModel
    }

}
